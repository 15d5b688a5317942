package com.valnenex.game.sdk.connect;

public class DywConnectSDK {

	/**
	 * 提现结果：服务器的 ret 和 msg，请求失败时 code 为 -100
	 */
	public interface CheckDywCashListener {
		void onCashResult(int code, String msg);
	}
}
