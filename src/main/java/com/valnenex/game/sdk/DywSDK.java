/*
 * Singleton that holds the game Activity, the current platform token and a token callback. init
 * must run before onLoginResult, because the request uses the stored Activity as its context.
 * onLoginResult trades the channel uid and session for a DywUToken on a pool thread, stores the
 * token, then posts tokenCallBack to the main thread. DywLoginControl also writes this token at
 * platform login and clears it at logout.
 */
package com.valnenex.game.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.DywPlatformApplication;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.DywThreadManager;

import org.json.JSONObject;

/**
 * 平台入口：游戏第一步调用 init，渠道登录成功后在这里换取平台 token。
 */
public class DywSDK {

	private static DywSDK instance;

	private Activity context;
	private DywSDKParams sdkParams = new DywSDKParams();
	private DywUToken uToken;
	private DywAddNewCallBack.GetTokenData tokenCallBack;

	private DywSDK() {
	}

	public static DywSDK getInstance() {
		if (instance == null) {
			instance = new DywSDK();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.context = activity;
	}

	public Activity getContext() {
		return context;
	}

	public Application getApplication() {
		return DywPlatformApplication.getApp();
	}

	public DywSDKParams getSDKParams() {
		return sdkParams;
	}

	public DywUToken getUToken() {
		return uToken;
	}

	public void setUToken(DywUToken uToken) {
		this.uToken = uToken;
	}

	public void setTokenCallBack(DywAddNewCallBack.GetTokenData callBack) {
		this.tokenCallBack = callBack;
	}

	/**
	 * 渠道登录成功：在线程池里向服务器换取平台 token，成功后在主线程回调
	 */
	public void onLoginResult(final String uid, final String session) {
		DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {

			@Override
			public void run() {
				JSONObject json = DywHttpUtils.post(context, "token", "uid", uid,
						"session", session);
				// A missing reply or a nonzero ret keeps the earlier token and fires no callback.
				if (json == null || json.optInt("ret") != 0) {
					Log.i("get token failed : " + json);
					return;
				}
				uToken = new DywUToken(json.optInt("user_id"), json.optString("token"));
				// The token is set before the post, so the callback can read it through getUToken.
				// The callback goes through the main looper because this code is running on a pool
				// thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {

					@Override
					public void run() {
						if (tokenCallBack != null) {
							tokenCallBack.onGetTokenData();
						}
					}
				});
			}
		});
	}
}
