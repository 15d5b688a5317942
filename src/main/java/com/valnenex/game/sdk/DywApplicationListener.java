/*
 * Lifecycle hooks that DywPlatformApplication forwards to a channel proxy: attachBaseContext
 * first, then onCreate, then each configuration change.
 */
package com.valnenex.game.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * DywPlatformApplication 把生命周期转给渠道的代理 Application
 */
public interface DywApplicationListener {

	void onProxyAttachBaseContext(Context context);

	void onProxyCreate();

	void onProxyConfigurationChanged(Configuration configuration);
}
