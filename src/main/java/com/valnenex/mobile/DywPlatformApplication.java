/*
 * Application subclass that loads the channel proxy named by the DYW_APPLICATION_PROXY_NAME
 * meta-data. It forwards attachBaseContext, onCreate and configuration changes to that proxy, and
 * stores the latest battery level in the SDK preferences. It also publishes itself as the static
 * instance that DywSDK.getApplication returns.
 */
package com.valnenex.mobile;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.BatteryManager;

import com.valnenex.game.sdk.DywApplicationListener;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.log.Log;
import com.valnenex.mobile.utils.ImageUtils;

/**
 * 游戏的 Application：创建 meta-data DYW_APPLICATION_PROXY_NAME 指定的渠道代理并转发生命周期，
 * 记录电量
 */
public class DywPlatformApplication extends Application {

	private static DywPlatformApplication app;
	private DywApplicationListener proxy;

	public static DywPlatformApplication getApp() {
		return app;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Set before the proxy is loaded, so getApp is non-null even if loading fails.
		app = this;
		try {
			// The proxy class needs a public no-argument constructor. A missing key, an unknown
			// class or a wrong type is logged and leaves proxy null, and the forwards below then
			// skip.
			proxy = (DywApplicationListener) Class.forName(DywHttpUtils.getStringFromMateData(
					this, "DYW_APPLICATION_PROXY_NAME")).newInstance();
			proxy.onProxyAttachBaseContext(base);
		} catch (Exception e) {
			Log.i("no application proxy : " + e);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (proxy != null) {
			proxy.onProxyCreate();
		}
		// Battery-changed is a sticky broadcast, so registering delivers the current level at once
		// and then every change; the level defaults to 0 when absent.
		registerReceiver(new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				ImageUtils.setIntKeyForValue(context, "valnenex_phone_battery",
						intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0));
			}
		}, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (proxy != null) {
			proxy.onProxyConfigurationChanged(newConfig);
		}
	}
}
