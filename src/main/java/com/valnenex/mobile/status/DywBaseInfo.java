/*
 * Mutable static state shared across the SDK; login writes gSessionObj, and logout resets it to
 * null.
 */
package com.valnenex.mobile.status;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.valnenex.sdk.net.model.LoginResult;

/**
 * 平台的全局状态
 */
public class DywBaseInfo {

	public static String gAppId;
	public static String gAppKey;
	public static Context gContext;
	public static String gChannelId;
	/** 最近一次登录的应答 */
	public static LoginResult gSessionObj;
	public static boolean gIsRestartWhenSwitchAccount = false;
	/** SDK 界面的屏幕方向 */
	public static int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
}
