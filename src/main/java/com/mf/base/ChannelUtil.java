package com.mf.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The channel the APK was built for, read from the manifest's CHANNEL meta-data entry.
 */
public class ChannelUtil {
	public static final String CHANNEL_KEY = "CHANNEL";

	/**
	 * Returns defaultChannel when the package lookup fails, the manifest has no meta-data, or
	 * CHANNEL is missing or not a string value.
	 */
	public static String getChannel(Context context, String defaultChannel) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data entries at all.
			String channel = info.metaData == null ? null : info.metaData.getString(CHANNEL_KEY);
			return channel == null ? defaultChannel : channel;
		} catch (PackageManager.NameNotFoundException e) {
			return defaultChannel;
		}
	}
}
