/*
 * Formats the display size in pixels: 1080 wide by 2340 high gives "1080x2340".
 */
package com.valnenex.statistics.util;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {

	/**
	 * 分辨率 "宽x高"
	 */
	public static String getScreenResolution(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		return dm.widthPixels + "x" + dm.heightPixels;
	}
}
