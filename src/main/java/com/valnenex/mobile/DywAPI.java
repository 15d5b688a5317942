/*
 * Fire-and-forget reporting: each upload hands a form POST to the shared pool and returns at once,
 * and the server reply is discarded. An ad slot supplies its own key-value pairs through toParams.
 */
package com.valnenex.mobile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.utils.DywThreadManager;
import com.valnenex.sdk.net.model.DywADSlot;

/**
 * 行为和广告日志上报（在线程池里发送），以及 SDK 需要的危险权限
 */
public class DywAPI {

	private static DywAPI instance;

	public static DywAPI getInstance() {
		if (instance == null) {
			instance = new DywAPI();
		}
		return instance;
	}

	public void dywUploadSDKBehavior(Activity activity, int step) {
		upload(activity, "behavior", "step", "" + step);
	}

	public void dywUploadADLog(Context context, DywADSlot slot) {
		upload(context, "adlog", slot.toParams());
	}

	public void dywUploadADErrorLog(Context context, DywADSlot slot) {
		upload(context, "aderrorlog", slot.toParams());
	}

	/**
	 * Builds a new array on each call; PermissionsChecker can scan it for the first permission not
	 * granted.
	 */
	public String[] getDywPermissions() {
		return new String[] { Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE };
	}

	private void upload(final Context context, final String action, final String... params) {
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				// Runs on a pool thread; a failure is only logged, inside post.
				DywHttpUtils.post(context, action, params);
			}
		});
	}
}
