/*
 * Checks what happens when Robolectric creates the application: the app object is registered with
 * both DywPlatformApplication and DywSDK, the Xiaomi platform receives its app id and key, and a
 * battery broadcast is stored as an int preference.
 */
package com.welvotia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.DywPlatformApplication;
import com.valnenex.mobile.utils.ImageUtils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartInitsXiaomiWithStrippedIdsAndKeepsBattery() {
        Application app = RuntimeEnvironment.getApplication();
        // assertSame checks identity, so both must hold the very Application that Robolectric
        // created.
        assertSame(app, DywPlatformApplication.getApp());
        assertSame(app, DywSDK.getInstance().getApplication());
        MiAppInfo info = MiCommplatform.getInstance().getAppInfo();
        assertEquals("2882303761517000001", info.getAppId());
        assertEquals("5721700000001", info.getAppKey());

        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        // The broadcast is delivered on the main looper, so idling lets the receiver store the
        // level, 57, before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(57, ImageUtils.getIntKeyForValue(app, "valnenex_phone_battery"));
    }
}
