/*
 * Resolves the SDK's layout and view IDs by resource name at run time. init must run before
 * DywProgressDialog reads them; before init, or when the resource is missing, the IDs are 0.
 */
package com.valnenex.mobile.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * 按名字查找 SDK 自己的资源 id
 */
public class DywR {

	public static int layout_dyw_progress_dialog;
	public static int id_dyw_progress_msg;

	public static void init(Context context) {
		Resources res = context.getResources();
		String pkg = context.getPackageName();
		layout_dyw_progress_dialog = res.getIdentifier("dyw_progress_dialog", "layout", pkg);
		id_dyw_progress_msg = res.getIdentifier("dyw_progress_msg", "id", pkg);
	}
}
