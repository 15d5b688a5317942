/*
 * Wraps android.util.Log; i always logs under the tag valnenex.
 */
package com.valnenex.mobile.log;

public class Log {

	public static void i(String msg) {
		android.util.Log.i("valnenex", msg);
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
