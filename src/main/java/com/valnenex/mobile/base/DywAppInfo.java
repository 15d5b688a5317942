/*
 * Immutable bundle of context, app ID, app key and channel ID; the Example test passes one of
 * these to DywControlCenter.inital.
 */
package com.valnenex.mobile.base;

import android.content.Context;

/**
 * 初始化参数
 */
public class DywAppInfo {

	private Context ctx;
	private String appId;
	private String appKey;
	private String channelId;

	public DywAppInfo(Context ctx, String appId, String appKey, String channelId) {
		this.ctx = ctx;
		this.appId = appId;
		this.appKey = appKey;
		this.channelId = channelId;
	}

	public Context getCtx() {
		return ctx;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getChannelId() {
		return channelId;
	}
}
