/*
 * Mi game center channel built on BaseSDK. login goes to MiCommplatform; on success it shows a
 * progress dialog and hands the Mi uid and session to DywSDK.onLoginResult, and getTokenSuccess
 * then closes the dialog and marks the state logged in. Each call uses the Activity given to
 * DywSDK.init, so init must run first. Pay, exit and role submission map the DywSDK types onto the
 * Mi SDK or onto the preferences.
 */
package com.welvotia.sdk.control;

import android.app.Activity;

import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywSDKParams;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.mobile.utils.ImageUtils;
import com.welvotia.sdk.BaseSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * 小米渠道：登录、支付、退出都交给小米游戏 SDK
 */
public class XIAOMISDK extends BaseSDK {

    private static XIAOMISDK instance;

    public static XIAOMISDK getInstance() {
        if (instance == null) {
            instance = new XIAOMISDK();
        }
        return instance;
    }

    private Activity activity() {
        // Reads the Activity on every call instead of keeping a copy, so a later DywSDK.init takes
        // effect.
        return DywSDK.getInstance().getContext();
    }

    @Override
    protected void getParams(DywSDKParams dywSDKParams) {
        // 小米的 id 由 XiaomiApplication 从 meta-data 读取
    }

    @Override
    protected void init() {
        // MiCommplatform.Init 已在 XiaomiApplication 里完成
        state = SDKState.StateInited;
    }

    @Override
    protected void login() {
        MiCommplatform.getInstance().login(activity(), new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                // Code 0 starts the token exchange; any other code puts the state back to
                // StateInited.
                if (code == 0) {
                    showProgressDialog(activity(), "正在登录…");
                    DywSDK.getInstance().onLoginResult(accountInfo.getUid(), accountInfo.getSessionId());
                } else {
                    state = SDKState.StateInited;
                }
            }
        });
    }

    @Override
    protected void getTokenSuccess() {
        // Closes the dialog opened in login before marking the state logged in.
        hideProgressDialog(activity());
        state = SDKState.StateLogined;
    }

    @Override
    protected void logout() {
        // Delegates to DywControlCenter.logout with no listener, then sets the state back to
        // inited.
        DywControlCenter.getInstance().logout(activity(), null);
        state = SDKState.StateInited;
    }

    @Override
    protected void pay(DywPayParams dywPayParams) {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(dywPayParams.getOrderID());
        // The price is passed through unchanged as the Mi amount.
        buyInfo.setAmount(dywPayParams.getPrice());
        MiCommplatform.getInstance().pay(activity(), buyInfo, new XIAOMIPayCallback());
    }

    @Override
    protected void exit() {
        MiCommplatform.getInstance().exit(activity(), new OnExitListener() {
            @Override
            public void onExit(int code) {
                // Only exit code 0 notifies the game's exit listener, if one is set, and finishes
                // the Activity; other codes do nothing here.
                if (code == 0) {
                    if (DywCallBackListener.mExitPlatformListener != null) {
                        DywCallBackListener.mExitPlatformListener.onExitPlatform();
                    }
                    activity().finish();
                }
            }
        });
    }

    @Override
    protected void submitExtraData(DywUserExtraData submitData) {
        // Only the role name is kept, under game_role in the SDK preferences.
        ImageUtils.setStringKeyForValue(activity(), "game_role", submitData.getRoleName());
    }
}
