// Replacement for xUtils' text part: Apache httpmime's string body does the work.
package com.mf.lidroid.xutils.http.client.multipart.content;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("deprecation")
public class StringBody extends org.apache.http.entity.mime.content.StringBody {
	public StringBody(String text) throws UnsupportedEncodingException {
		super(text);
	}
}
