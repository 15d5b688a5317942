package com.valnenex.statistics.util;

import android.content.Context;
import android.provider.Settings;

public class Util {

	/**
	 * 设备 id。没有 MSA SDK 时用 ANDROID_ID
	 */
	public static String getMSADeviceParams(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
