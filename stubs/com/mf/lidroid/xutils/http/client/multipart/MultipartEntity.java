// Replacement for xUtils' multipart entity: Apache httpmime's entity does the work.
package com.mf.lidroid.xutils.http.client.multipart;

import java.nio.charset.Charset;

@SuppressWarnings("deprecation")
public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {

	public MultipartEntity() {
		super();
	}

	public MultipartEntity(HttpMultipartMode mode) {
		super(mode.toMime());
	}

	public MultipartEntity(HttpMultipartMode mode, String boundary, Charset charset) {
		super(mode.toMime(), boundary, charset);
	}
}
