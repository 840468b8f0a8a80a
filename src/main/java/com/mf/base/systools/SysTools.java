/*
 * Reports device and app facts: network kind, install and data paths, uptime, received bytes,
 * foreground state, local IPv4 address, a browser hand-off and a file's MD5. Most static helpers
 * have no Context argument and take one from the activity ProjectManager holds, through
 * activity(); TaskIsRuning and getFileMD5String work only on their arguments.
 */
package com.mf.base.systools;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.SystemClock;

import com.mf.base.ProjectBase;
import com.mf.base.ProjectManager;
import com.mf.base.sdk.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

/**
 * Device and app facts for Lua. The static helpers work on the activity that ProjectManager holds,
 * which is the running one.
 */
public class SysTools extends ProjectBase {

	public SysTools(BaseActivity activity) {
	}

	/**
	 * Looked up on every call rather than stored, so each helper uses whichever activity
	 * ProjectManager holds at that moment.
	 */
	private static BaseActivity activity() {
		return ProjectManager.getInstance().getProjectActivity();
	}

	/**
	 * "wifi" or "mobile" for the active network, "other" for another kind, "none" without one.
	 */
	public static String getCurrentNetType() {
		ConnectivityManager cm = (ConnectivityManager) activity().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service, no active network and a network that is not yet connected all end as
		// "none".
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "none";
		}
		// Only the wifi and mobile type constants are told apart, so any other connection type
		// reports "other".
		switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return "wifi";
			case ConnectivityManager.TYPE_MOBILE:
				return "mobile";
			default:
				return "other";
		}
	}

	public static String GetAppPackPath() {
		return activity().getApplicationInfo().sourceDir;
	}

	public static String GetAppPath() {
		return activity().getFilesDir().getAbsolutePath();
	}

	public static String GetSystemClock() {
		return String.valueOf(SystemClock.elapsedRealtime());
	}

	public static long getTotalRxBytes() {
		long bytes = TrafficStats.getTotalRxBytes();
		// TrafficStats returns UNSUPPORTED on devices without counters; it becomes 0 so callers
		// never get a negative count.
		return bytes == TrafficStats.UNSUPPORTED ? 0 : bytes;
	}

	/**
	 * True while the app's own process is in the foreground.
	 */
	public static boolean TaskIsRuning(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// A null list, or no process named exactly after the package, gives false. The first
		// process with that name decides, so processes named package:suffix are never looked at.
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(context.getPackageName())) {
					return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		return false;
	}

	/**
	 * The first IPv4 address of the device that is not a loopback one, or null.
	 */
	public static String getHostIpAddress() {
		try {
			// Interfaces and addresses are walked in the order the platform lists them, so with
			// several networks up the first IPv4 address found wins.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void GotoBrowser(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity().startActivity(intent);
	}

	public static String getFileMD5String(File file) throws IOException, NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("MD5");
		try (InputStream in = new FileInputStream(file)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				md.update(buffer, 0, n);
			}
		}
		// Signum 1 keeps a digest with its top bit set positive, and %032x restores leading zeros:
		// a digest whose first byte is 0x0a prints as "0a…", so the result is always 32 hex
		// digits.
		return String.format("%032x", new BigInteger(1, md.digest()));
	}
}
