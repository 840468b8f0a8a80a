// Stand-in for the Facebook SDK (the service is not rebuilt here): nothing to set up.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	/**
	 * Does nothing here; the real method sets up the SDK.
	 */
	public static void sdkInitialize(Context context) {
	}
}
