/*
 * Checks the play reminder and battery reporting, which both depend on whether the game's process
 * is in front, and that package broadcasts are logged. setForeground replaces the process list the
 * ActivityManager shadow reports with one entry named after the package, so code matching the
 * process by name, as SysTools.TaskIsRuning does, sees it either in front or cached.
 */
package com.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;

import com.mf.base.BootReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

public class BootReceiverTest extends LuaTestBase {

	private void setForeground(boolean foreground) {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = activity.getPackageName();
		process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf(activity.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
	}

	@Test
	public void playReminderIsPostedOnlyWhileTheGameIsNotInFront() throws Exception {
		// setNotification takes minutes: 5 gives an alarm interval of 5 × 60 × 1000 = 300,000 ms.
		LuaInterface.setNotification(5);
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(5 * 60 * 1000L, alarm.interval);
		PendingIntent tick = alarm.operation;
		ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));

		// Fired before any process list is set, the alarm is expected to post nothing.
		tick.send();
		idle();
		assertEquals(0, notifications.size());

		setForeground(false);
		tick.send();
		idle();
		// The reminder is posted with id 1, and tapping it opens AppActivity.
		Notification reminder = notifications.getNotification(1);
		Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
		assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());

		LuaInterface.cancelNotification();
		assertEquals(0, notifications.size());
	}

	@Test
	public void batteryLevelReachesLuaWhileTheGameIsInFront() {
		// Level 37 on a scale of 50 is reported as 37 / 50 × 100 = "74.0".
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 37)
				.putExtra(BatteryManager.EXTRA_SCALE, 50));
		idle();
		assertEquals("74.0", LuaInterface.getBattery());

		setForeground(false);
		// Once the game is not in front, a new level is ignored and the last value stays.
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 10));
		idle();
		assertEquals("74.0", LuaInterface.getBattery());
	}

	@Test
	public void packageEventsAreLogged() {
		// Robolectric's broadcasts drop the manifest filter's data scheme, so the receiver that
		// Android resolves for these intents gets them directly.
		new BootReceiver().onReceive(activity, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.added")));
		new BootReceiver().onReceive(activity, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.removed")));
		// Both added and removed packages are expected in the log under their package: data URI.
		assertTrue(logged("BootReceiver", "package:com.example.added"));
		assertTrue(logged("BootReceiver", "package:com.example.removed"));
	}
}
