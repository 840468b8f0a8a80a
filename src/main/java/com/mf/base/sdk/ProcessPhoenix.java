package com.mf.base.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

/**
 * Restarts the app in a fresh process. It runs in a process of its own (see the manifest): the
 * caller's process is ended, and this activity then starts the next activity, which Android opens
 * in a new app process, and ends its own process.
 */
public class ProcessPhoenix extends Activity {
	public static final String KEY_RESTART_INTENT = "phoenix_restart_intent";

	/**
	 * Restarts into the app's launch activity.
	 */
	public static void triggerRebirth(Context context) {
		rebirth(context, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/**
	 * Restarts into the activity of the given class of this app.
	 */
	public static void triggerRebirth(Context context, String className) {
		rebirth(context, new Intent().setClassName(context, className));
	}

	private static void rebirth(Context context, Intent next) {
		// CLEAR_TASK with NEW_TASK drops the old task's activities, so the restarted app opens
		// with this one activity alone.
		next.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Intent intent = new Intent(context, ProcessPhoenix.class);
		// NEW_TASK lets the start work from a context that is not an Activity, such as the
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(KEY_RESTART_INTENT, next);
		context.startActivity(intent);
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
		// The start request is already with the system, so ending this process leaves the next
		// activity to open in a new one.
		Process.killProcess(Process.myPid());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Start the next activity before this process ends; after killProcess nothing more runs
		// here.
		Intent next = getIntent().getParcelableExtra(KEY_RESTART_INTENT);
		startActivity(next);
		finish();
		Process.killProcess(Process.myPid());
	}
}
