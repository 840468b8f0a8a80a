/*
 * Checks the facts LuaInterface hands Lua about the app, the device and the network, and its
 * hand-offs to other apps. Each check first puts a Robolectric shadow (telephony, connectivity,
 * wifi, the activity's started-activity list) into a known state, then reads LuaInterface's
 * answer.
 */
package com.mf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;

public class DeviceFactsTest extends LuaTestBase {

	@Test
	public void appAndDeviceFacts() throws Exception {
		JSONObject info = new JSONObject(LuaInterface.getAppInfo());
		assertEquals("1.00.005", info.getString("appVer"));
		assertEquals("Game", info.getString("appName"));
		assertEquals("com.quatazo.rb", info.getString("packageName"));
		assertEquals("google", info.getString("channel"));
		// The macAddr field is expected to hold ProjectManager's local IP address, not a hardware
		// address.
		assertEquals(manager().getLocalIpAddress(), info.getString("macAddr"));
		assertEquals("google", LuaInterface.getChannel());
		assertEquals(3, LuaInterface.IsThirdSDK());
		assertEquals(activity.getFilesDir().getAbsolutePath(), LuaInterface.GetAppPath());
		assertTrue(new File(LuaInterface.GetAppPackPath()).isFile());

		ShadowTelephonyManager phone = shadowOf(activity.getSystemService(TelephonyManager.class));
		phone.setDeviceId("356938035643809");
		phone.setReadPhoneStatePermission(false);
		// Without the phone-state permission the device id comes back empty rather than throwing.
		assertEquals("", LuaInterface.getDeviceId());
		phone.setReadPhoneStatePermission(true);
		assertEquals("356938035643809", LuaInterface.getDeviceId());
	}

	@Test
	public void networkFacts() {
		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("wifi", LuaInterface.getCurrentNetType());
		assertTrue(LuaInterface.isConnected(activity));
		// With no active network, the type is "none" and isConnected is false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals("none", LuaInterface.getCurrentNetType());
		assertFalse(LuaInterface.isConnected(activity));

		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setRssi(-55);
		shadowOf(activity.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
		// An RSSI of -55 dBm is expected back without its sign, as "55".
		assertEquals("55", LuaInterface.getWifiRsii());
	}

	@Test
	public void clipboardGivesTheTextBack() {
		LuaInterface.copyToClipboard("invite-123");
		assertEquals("invite-123", LuaInterface.getCopyClipboard());
		assertEquals("invite-123", LuaInterface.getCopyURLClipboard());
	}

	@Test
	public void handOffsToOtherApps() {
		LuaInterface.callPhone("10086");
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// callPhone opens the dialer with the number filled in rather than placing the call.
		assertEquals(Uri.parse("tel:10086"), dial.getData());

		// OpenFile returns 0 once it starts the viewer; the file's URI and MIME type are passed
		// through, and the file need not exist.
		assertEquals(0, LuaInterface.OpenFile("/sdcard/readme.txt", Intent.ACTION_VIEW, "text/plain"));
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.fromFile(new File("/sdcard/readme.txt")), open.getData());
		assertEquals("text/plain", open.getType());

		LuaInterface.openSetting();
		assertEquals("com.android.settings", shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getPackageName());

		// checkActivities(true) makes starting an activity nothing resolves fail; openSetting and
		// startWx are then expected to show exactly one toast between them.
		shadowOf(activity.getApplication()).checkActivities(true);
		LuaInterface.openSetting();
		LuaInterface.startWx("");
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
