package com.valnenex.game.sdk;

public class DywAddNewCallBack {

	/**
	 * 拿到平台 token 后回调
	 */
	public interface GetTokenData {
		void onGetTokenData();
	}
}
