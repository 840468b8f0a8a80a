// Stand-in for the AppsFlyer attribution SDK (the service is not rebuilt here): no attribution
// server is reached, so tracking answers the listener that no conversion data came, and each
// event is written to the Android log under the tag "AppsFlyer".
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
	public static final String TAG = "AppsFlyer";
	private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
	private AppsFlyerConversionListener listener;

	public static AppsFlyerLib getInstance() {
		return INSTANCE;
	}

	public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
		this.listener = listener;
		return this;
	}

	public void startTracking(Application application) {
		Log.i(TAG, "startTracking " + application.getPackageName());
		if (listener != null) {
			// Fails at once; the real SDK answers later, from its server.
			listener.onConversionDataFail("no attribution service");
		}
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.i(TAG, "trackEvent " + eventName + " " + eventValues);
	}
}
