/*
 * Thin accessors over the SDK preferences and the manifest: the saved account, the app version
 * name and two meta-data IDs.
 */
package com.valnenex.mobile.base;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.utils.ImageUtils;

public class CommonFunctionUtils {

	/**
	 * 本地保存的账号，格式为 "账号-密码"
	 */
	public static String getAccount(Context context) {
		return ImageUtils.getStringKeyForValue(context, "valnenex_local_account");
	}

	public static void setAccount(Context context, String account, String password) {
		// Example: account "u1" with password "p" is saved as "u1-p"; the bare account is also
		// kept under valnenex_account.
		ImageUtils.setStringKeyForValue(context, "valnenex_local_account", account + "-" + password);
		ImageUtils.setStringKeyForValue(context, "valnenex_account", account);
	}

	public static void setAccountID(Context context, String uid) {
		ImageUtils.setStringKeyForValue(context, "valnenex_account_id", uid);
	}

	public static String getDywGameVersion(Context context) {
		try {
			// Returns the manifest versionName, or "" when the package lookup fails.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getAgentId(Context context) {
		return DywHttpUtils.getStringFromMateData(context, "DYW_AGENT_ID");
	}

	public static String getSiteId(Context context) {
		return DywHttpUtils.getStringFromMateData(context, "DYW_SITE_ID");
	}
}
