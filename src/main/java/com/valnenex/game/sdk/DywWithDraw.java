/*
 * Contract for the withdrawal plugin; SDKWithDraw implements it and returns false from cash when
 * no user is logged in.
 */
package com.valnenex.game.sdk;

import com.valnenex.game.sdk.connect.DywConnectSDK;

/**
 * 提现插件（类型 12）
 */
public interface DywWithDraw {

	boolean isSupportMethod(String methodName);

	boolean cash(DywCashParams params, DywConnectSDK.CheckDywCashListener listener);
}
