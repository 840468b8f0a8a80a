// Stand-in for the Facebook SDK's app-event logger (the service is not rebuilt here): each event is
// written to the Android log under the tag "AppEventsLogger".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
	public static final String TAG = "AppEventsLogger";

	public static void activateApp(Context context) {
		Log.i(TAG, "activateApp " + context.getPackageName());
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String eventName, double valueToSum, Bundle parameters) {
		StringBuilder text = new StringBuilder("logEvent " + eventName + " " + valueToSum);
		// Null parameters throw here; the real logger accepts them.
		for (String key : parameters.keySet()) {
			text.append(' ').append(key).append('=').append(parameters.get(key));
		}
		Log.i(TAG, text.toString());
	}
}
