/*
 * Static slots where the game registers its callbacks. The shown code reads mLogoutListener after
 * logout and mExitPlatformListener after a confirmed exit, and calls each only when it is
 * non-null.
 */
package com.valnenex.mobile;

import android.os.Handler;

/**
 * 游戏设置的回调
 */
public class DywCallBackListener {

	public static OnExitPlatformListener mExitPlatformListener;
	public static OnCallbackListener mLogoutListener;
	public static OnCallbackListener mRegisterListener;
	/** 登录结果：what 为结果码，0 表示成功 */
	public static Handler mOnLoginProcessListener;

	public interface OnExitPlatformListener {
		void onExitPlatform();
	}

	public interface OnCallbackListener {
		void callback(int code, Object obj);
	}
}
