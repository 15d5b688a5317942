/*
 * Builds a plugin by reflection. It reads a class name from the application meta-data key
 * DYW_PLUGIN_ followed by the type number, then calls that class's constructor that takes one
 * Activity, passing the Activity given to DywSDK.init.
 */
package com.valnenex.game.sdk;

import android.app.Activity;

import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.log.Log;

/**
 * 按 meta-data DYW_PLUGIN_<类型> 里的类名创建插件，构造参数是当前的 Activity
 */
public class DywPluginFactory {

	private static DywPluginFactory instance;

	public static DywPluginFactory getInstance() {
		if (instance == null) {
			instance = new DywPluginFactory();
		}
		return instance;
	}

	public Object initPlugin(int type) {
		Activity activity = DywSDK.getInstance().getContext();
		String name = activity == null ? null : DywHttpUtils.getStringFromMateData(activity,
				"DYW_PLUGIN_" + type);
		// The result is null when DywSDK.init has not run or the key is absent, and also when any
		// reflection step fails, so callers must treat null as no plugin.
		if (name == null) {
			return null;
		}
		try {
			return Class.forName(name).getConstructor(Activity.class).newInstance(activity);
		} catch (Exception e) {
			Log.i("init plugin " + type + " failed : " + e);
			return null;
		}
	}
}
