/*
 * Withdrawal plugin that DywPluginFactory can build through its Activity constructor. cash checks
 * the DywSDK token, then posts the user ID, token and amount on the shared pool. It passes the
 * server's ret and msg to the listener, or -100 with a null msg when no reply comes, and this
 * happens on the pool thread.
 */
package com.welvotia.sdk;

import android.app.Activity;

import com.valnenex.game.sdk.DywCashParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUToken;
import com.valnenex.game.sdk.DywWithDraw;
import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.game.sdk.utils.DywArrays;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.valnenex.mobile.utils.DywThreadManager;

import org.json.JSONObject;

/**
 * 提现插件（meta-data DYW_PLUGIN_12）：把已登录用户的提现请求发给平台服务器
 */
public class SDKWithDraw implements DywWithDraw {

    /**
     * isSupportMethod reports true only for "cash".
     */
    private String[] supportedMethods = new String[]{"cash"};
    private Activity activity;

    public SDKWithDraw(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return DywArrays.contain(supportedMethods, methodName);
    }

    /**
     * 没有登录时返回 false；否则在线程池里请求，listener 得到服务器的 ret 和 msg
     */
    @Override
    public boolean cash(final DywCashParams params, final DywConnectSDK.CheckDywCashListener listener) {
        // The token is captured now, so a logout while the request is running does not change what
        // is sent.
        final DywUToken token = DywSDK.getInstance().getUToken();
        if (token == null || token.getUserID() == 0) {
            return false;
        }
        DywThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject json = DywHttpUtils.post(activity, "cash", "user_id", "" + token.getUserID(),
                        "token", token.getToken(), "amount", "" + params.getAmount());
                if (json == null) {
                    listener.onCashResult(-100, null);
                } else {
                    listener.onCashResult(json.optInt("ret"), json.optString("msg"));
                }
            }
        });
        // true only means the request was queued; the outcome arrives later through the listener.
        return true;
    }
}
