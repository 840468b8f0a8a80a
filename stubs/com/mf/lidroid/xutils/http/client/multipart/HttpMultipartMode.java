// Replacement for xUtils' multipart mode: names Apache httpmime's mode of the same name.
package com.mf.lidroid.xutils.http.client.multipart;

public enum HttpMultipartMode {
	STRICT, BROWSER_COMPATIBLE;

	org.apache.http.entity.mime.HttpMultipartMode toMime() {
		return org.apache.http.entity.mime.HttpMultipartMode.valueOf(name());
	}
}
