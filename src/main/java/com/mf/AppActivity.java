/*
 * Game activity: after base setup it keeps the screen awake, locks to sensor-chosen landscape,
 * then gives itself and the Sdk class to ProjectManager, which builds and starts the platform
 * modules.
 */
package com.mf;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.mf.base.ProjectManager;
import com.mf.base.sdk.BaseActivity;

public class AppActivity extends BaseActivity {
	private static native boolean nativeIsLandScape();
	private static native boolean nativeIsDebug();

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		ProjectManager.onCreate(this, Sdk.class);

	}
}
