/*
 * Typed get and set pairs over the private SharedPreferences file "valnenex". Writes use apply, so
 * later reads see them at once while the disk write happens in the background.
 */
package com.valnenex.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的本地存储（SharedPreferences "valnenex"）
 */
public class ImageUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("valnenex", Context.MODE_PRIVATE);
	}

	/**
	 * A missing key reads as null here, as false from the boolean getter and as 0 from the int
	 * getter.
	 */
	public static String getStringKeyForValue(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static void setStringKeyForValue(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static boolean getStringKeyForBoolValue(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	public static void setStringKeyForBoolValue(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static int getIntKeyForValue(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public static void setIntKeyForValue(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}
}
