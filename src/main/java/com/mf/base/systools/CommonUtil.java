package com.mf.base.systools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mf.base.ChannelUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class CommonUtil {

	public static String packJson(Map<String, String> map) {
		return new JSONObject(map).toString();
	}

	/**
	 * Gives "" rather than null when the manifest has no CHANNEL entry.
	 */
	public static String getChannelId(Context context) {
		return ChannelUtil.getChannel(context, "");
	}

	/**
	 * The folder that holds the path, or null for a path without one.
	 */
	public static String GetDir(String path) {
		// For example "a/b/c.txt" gives "a/b", and "c.txt" gives null.
		return new File(path).getParent();
	}

	/**
	 * The asset decoded as a bitmap, or null when it is missing or not a picture.
	 */
	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		// The stream is closed even when decoding fails; decodeStream returns null for bytes that
		// are not an image.
		try (InputStream is = context.getAssets().open(fileName)) {
			return BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			return null;
		}
	}
}
