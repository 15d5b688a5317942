/*
 * Names the connected network type as ConnectivityManager reports it, or NONE when nothing is
 * connected; DywLoginControl sends this value as net.
 */
package com.valnenex.statistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

	/**
	 * 当前网络类型名（WIFI、MOBILE…），没有网络时为 "NONE"
	 */
	public static String getNetworkStateName(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected() ? info.getTypeName() : "NONE";
	}
}
