/*
 * Checks what starting AppActivity sets up and how it reacts afterwards: its registration with
 * ProjectManager, screen flags and orientation, the repeating play reminder, lifecycle forwarding
 * to the SDK, accelerometer pitch and banner views. Each test starts from the activity LuaTestBase
 * has already set up.
 */
package com.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

public class AppActivityTest extends LuaTestBase {

	@Test
	public void startSetsUpTheGameAndThePlayReminder() {
		assertSame(activity, manager().getProjectActivity());
		assertTrue(manager().getSDK() instanceof Sdk);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		// The reminder repeats every 72 hours: 72 × 60 × 60 × 1000 = 259,200,000 ms.
		assertEquals(72 * 60 * 60 * 1000L, alarms.peekNextScheduledAlarm().interval);
	}

	@Test
	public void lifecycleEventsReachTheSdk() {
		// Cleared so only the transitions below count; log lines from setup would otherwise
		// satisfy the checks.
		ShadowLog.clear();
		controller.pause().stop().restart().start().resume().pause().stop().destroy();
		for (String event : new String[] {"onPause", "onStop", "onStart", "onResume", "onDestroy"}) {
			assertTrue(event, logged("SDK", "=" + event + "="));
		}
	}

	@Test
	public void accelerometerReadingSetsThePitch() {
		SensorManager sensors = activity.getSystemService(SensorManager.class);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {0f, -4.9f, 8.487f}).build());
		// The reading is chosen so its y part is half its size: sqrt(4.9² + 8.487²) ≈ 9.8, and
		// asin(4.9 / 9.8) = 30°, the pitch expected within 0.1.
		assertEquals(30f, LuaInterface.getPitch(), 0.1f);
	}

	@Test
	public void screenOrientationAndBanners() {
		// A flag of 1 asks for sensor portrait and 0 for sensor landscape.
		LuaInterface.setLandscape(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
		LuaInterface.setLandscape(0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

		FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
		// Banners are added to the game's own container, the first child of the content frame.
		frame = (FrameLayout) frame.getChildAt(0);
		int before = frame.getChildCount();
		LuaInterface.setScreenTopAndBottomView(40, 600, "banner.png", "banner.png");
		// Top and bottom banners each arrive as a LinearLayout holding one ImageView with the
		// asset's bitmap.
		assertEquals(before + 2, frame.getChildCount());
		for (int i = before; i < before + 2; i++) {
			ImageView banner = (ImageView) ((LinearLayout) frame.getChildAt(i)).getChildAt(0);
			assertNotNull(((BitmapDrawable) banner.getDrawable()).getBitmap());
		}
	}
}
