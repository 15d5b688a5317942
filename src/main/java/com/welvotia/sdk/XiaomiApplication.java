/*
 * Hooks into the host application's lifecycle. At attach it installs MultiDex and, through
 * reflection, marks the hidden-API warning as already shown. At create it reads the Xiaomi app id
 * and key from manifest metadata, trims them and starts MiCommplatform with them. The resulting
 * MiAppInfo is kept in a public static field for other code to read.
 */
package com.welvotia.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.valnenex.game.sdk.DywApplicationListener;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.utils.DywHttpUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class XiaomiApplication implements DywApplicationListener {
    public static MiAppInfo appInfo;

    @Override
    public void onProxyAttachBaseContext(Context context) {
        Log.i("valnenex","Dyw--onProxyAttachBaseContext");
        // MultiDex.install runs first so classes in secondary dex files can load before the rest
        // of the app uses them.
        MultiDex.install(context);
        closeAndroidPDialog();
    }

    @Override
    public void onProxyConfigurationChanged(Configuration configuration) {
        Log.i("valnenex","Dyw--onProxyConfigurationChanged");

    }
    @Override
    public void onProxyCreate() {
        Log.i("valnenex","Dyw--onProxyCreate");
        String appId = DywHttpUtils.getStringFromMateData(DywSDK.getInstance().getApplication().getApplicationContext(),"XIAOMI_APPID");
        String appKey = DywHttpUtils.getStringFromMateData(DywSDK.getInstance().getApplication().getApplicationContext(),"XIAOMI_APPKEY");
        appInfo = new MiAppInfo();
        // 去掉元数据值的最后一个字符
        appInfo.setAppId(appId.substring(0,appId.length()-1));
        appInfo.setAppKey(appKey.substring(0,appKey.length()-1));
        MiCommplatform.Init(DywSDK.getInstance().getApplication().getApplicationContext(), appInfo, new OnInitProcessListener() {

            @Override
            public void finishInitProcess(List<String> unCompletedInitItems, int errorCode)
            {
                // Logs the same message whatever errorCode and unCompletedInitItems hold.
                Log.i("valnenex","Init success");
            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }
    /**
     * 关闭 Android P 的隐藏 API 警告弹窗
     */
    private void closeAndroidPDialog(){
        // The two reflective steps have separate try blocks, so a failure in the first doesn't
        // skip the second; any exception is printed and swallowed.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, hence invoke(null); the returned instance is the
            // one whose field is set below.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Setting mHiddenApiWarningShown to true on the current ActivityThread is how this
            // method suppresses the dialog.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
