/*
 * Lazily created singleton that wraps the withdrawal plugin returned by the plugin factory and
 * forwards support checks and cash requests to it. init() must run first. Until it has stored a
 * plugin, or if the factory returned null, isSupport and cash return false without calling
 * anything.
 */
package com.valnenex.game.sdk.plugin;

import com.valnenex.game.sdk.DywCashParams;
import com.valnenex.game.sdk.DywPluginFactory;
import com.valnenex.game.sdk.DywWithDraw;
import com.valnenex.game.sdk.connect.DywConnectSDK;

public class ValneNexWithDraw {

	private DywWithDraw withDrawPlugin;

	private static ValneNexWithDraw instance;

	private ValneNexWithDraw() {

	}

	public static ValneNexWithDraw getInstance() {
		if (instance == null) {
			instance = new ValneNexWithDraw();
		}

		return instance;
	}

	public void init() {

		// 12 为提现插件类型
		withDrawPlugin = (DywWithDraw) DywPluginFactory.getInstance()
				.initPlugin(12);

	}

	public boolean isSupport(String type) {

		if (withDrawPlugin == null) {
			return false;
		}

		return withDrawPlugin.isSupportMethod(type);
	}

	public boolean cash(DywCashParams data,
			DywConnectSDK.CheckDywCashListener listener) {

		if (withDrawPlugin == null) {
			return false;
		}

		return withDrawPlugin.cash(data, listener);
	}

}
