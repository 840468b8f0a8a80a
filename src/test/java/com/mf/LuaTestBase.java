package com.mf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import com.mf.base.ProjectManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game as Android does, on a device with an accelerometer; reads what Lua is told. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaTestBase {
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(AppActivity.class);
		// The sensor is added before setup() so it exists when the activity is created.
		SensorManager sensors = (SensorManager) controller.get().getSystemService(SensorManager.class);
		shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		activity = controller.setup().get();
	}

	/** Answers the screen that the game opened last, as Android hands back an activity result. */
	protected Intent answer(int resultCode, Intent result) {
		// Each call takes one recorded start for a result, so every answer needs its own earlier
		// start.
		Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(screen, resultCode, result);
		// Runs what the result posted to the main looper, so Lua calls are logged before the
		// asserts.
		idle();
		return screen;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The values that Lua's global function was called with, oldest first. */
	protected static List<String> lua(String function) {
		List<String> values = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			// The bridge logs "Name(value)"; "SDKAdCallback(close)" gives "close".
			if (item.msg.startsWith(function + "(")) {
				values.add(item.msg.substring(function.length() + 1, item.msg.length() - 1));
			}
		}
		return values;
	}

	protected static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// A substring match, so tests can check one fragment of a longer message.
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	protected static ProjectManager manager() {
		return ProjectManager.getInstance();
	}
}
