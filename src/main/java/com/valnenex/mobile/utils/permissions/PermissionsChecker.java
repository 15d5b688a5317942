/*
 * Checks permissions against the application context and returns the first one not granted.
 */
package com.valnenex.mobile.utils.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsChecker {

	private final Context mContext;

	public PermissionsChecker(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * 返回第一个没有授予的权限，全部授予时返回 null
	 */
	public String lacksPermissions(String[] permissions) {
		// Order decides the result: with READ_PHONE_STATE denied, that permission comes back even
		// if others are also denied; an empty array gives null.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
				return permission;
			}
		}
		return null;
	}
}
