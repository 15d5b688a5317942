/*
 * Stand-in for the Xiaomi game SDK (sign-in and billing are not rebuilt here).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Init keeps the app info and starts a new signed-out session. Login fails (-1) before Init and
 * otherwise signs in one account with a new session. Pay answers -102 before login and unpaid
 * (-18003) unless a test sets another code. Exit always confirms (0).
 */
public class MiCommplatform {

    private static final MiCommplatform instance = new MiCommplatform();
    private MiAppInfo appInfo;
    private String uid;
    private MiAccountInfo account;
    private int payResult;

    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        instance.appInfo = info;
        instance.account = null;
        instance.payResult = -18003;
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public void login(Activity activity, OnLoginProcessListener listener) {
        if (appInfo == null) {
            listener.finishLoginProcess(-1, null);
            return;
        }
        if (uid == null) {
            uid = String.valueOf(System.currentTimeMillis());
        }
        account = new MiAccountInfo(uid, UUID.randomUUID().toString());
        listener.finishLoginProcess(0, account);
    }

    public void setPayResult(int code) {
        payResult = code;
    }

    public void pay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(account == null ? -102 : payResult);
    }

    public void exit(Activity activity, OnExitListener listener) {
        listener.onExit(0);
    }
}
