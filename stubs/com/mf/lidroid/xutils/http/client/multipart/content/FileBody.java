// Replacement for xUtils' file part: Apache httpmime's file body does the work.
package com.mf.lidroid.xutils.http.client.multipart.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {
	public FileBody(File file) {
		super(file);
	}
}
