/*
 * Tests the Xiaomi channel through SDKUser and XIAOMISDK, on top of the platform account code and
 * the local server. setUp resets the channel instance, initialises the platform with app id 42 and
 * channel "mi" and waits for its resources, then initialises DywSDK without a token. The cases
 * cover the login, role, logout and exit cycle, a login asked for before init, no network, a
 * single progress dialog, and the toasts for pay results.
 */
package com.welvotia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.valnenex.Wait;
import com.valnenex.game.sdk.DywPayParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.DywUserExtraData;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.mobile.base.DywAppInfo;
import com.valnenex.mobile.base.DywR;
import com.valnenex.server.DywServer;
import com.welvotia.sdk.control.XIAOMIPayCallback;
import com.welvotia.sdk.control.XIAOMISDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    private XIAOMISDK sdk;
    private final DywControlCenter center = DywControlCenter.getInstance();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh channel singleton: a deferred login left by another case would log in again.
        Field instance = XIAOMISDK.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // instance is a static field, so null serves as the target object.
        instance.set(null, null);
        sdk = XIAOMISDK.getInstance();
        DywServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        center.inital(new DywAppInfo(activity, "42", "key", "mi"));
        // The progress dialog checked below finds its text view through DywR ids, which are set
        // only after this wait.
        Wait.until(() -> DywR.layout_dyw_progress_dialog != 0);
        DywSDK.getInstance().init(activity);
        DywSDK.getInstance().setUToken(null);
    }

    private void loginAndWait(SDKUser user) {
        user.login();
        Wait.until(sdk::isLogined);
    }

    @Test
    public void userLogsInSubmitsRoleLogsOutAndExits() {
        SDKUser user = new SDKUser(activity);
        assertTrue(sdk.isInited());
        user.login();
        // login shows a progress dialog at once; it must be gone by the time the channel reports
        // logged in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Wait.until(sdk::isLogined);
        assertFalse(dialog.isShowing());
        assertTrue(center.isLogin(activity));

        DywUserExtraData data = new DywUserExtraData();
        data.setRoleName("剑客");
        user.submitExtraData(data);
        assertEquals("剑客", center.getGameRoleName(activity));

        // The channel flag clears at once, while the platform logout finishes later, hence the
        // wait.
        user.logout();
        assertFalse(sdk.isLogined());
        Wait.until(() -> !center.isLogin(activity));

        boolean[] exited = { false };
        // exit is expected to run the exit callback and finish the activity before it returns.
        center.setOnExitPlatform(() -> exited[0] = true);
        user.exit();
        assertTrue(exited[0]);
        assertTrue(activity.isFinishing());

        assertTrue(user.isSupportMethod("exit"));
        assertFalse(user.isSupportMethod("pay"));
    }

    @Test
    public void loginBeforeInitWaitsForInit() {
        // Before any SDKUser exists, loginSDK neither logs in nor shows a dialog; creating an
        // SDKUser must then carry out the deferred login.
        sdk.loginSDK();
        assertFalse(sdk.isLogined());
        assertNull(ShadowDialog.getLatestDialog());
        new SDKUser(activity);
        Wait.until(sdk::isLogined);
    }

    @Test
    public void noLoginWithoutNetwork() {
        // With no active network, login leaves the state at StateInited and shows no dialog.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new SDKUser(activity).login();
        assertEquals(BaseSDK.SDKState.StateInited, sdk.state);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void oneProgressDialogAtATime() {
        sdk.showProgressDialog(activity, "first");
        // A second call while the first dialog is showing neither adds a dialog nor replaces its
        // text.
        sdk.showProgressDialog(activity, "second");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("first", ((TextView) dialog.findViewById(DywR.id_dyw_progress_msg)).getText().toString());
        sdk.hideProgressDialog(activity);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void payGoesToXiaomiAndToastsTheResult() {
        DywPayParams params = new DywPayParams();
        params.setOrderID("order-1");
        params.setPrice(600);
        // Before login, pay only shows the not-logged-in toast. After login, the Xiaomi pay result
        // picks the toast: it fails until the result is set to 0.
        sdk.paySDK(params);
        assertToast("您还没有登录，请先登录");

        loginAndWait(new SDKUser(activity));
        sdk.paySDK(params);
        assertToast("购买失败");
        MiCommplatform.getInstance().setPayResult(0);
        sdk.paySDK(params);
        assertToast("购买成功");
    }

    @Test
    public void payCodesMapToToasts() {
        XIAOMIPayCallback callback = new XIAOMIPayCallback();
        // The pay codes map to toasts directly, with no login needed.
        callback.finishPayProcess(-18004);
        assertToast("取消购买");
        callback.finishPayProcess(-18006);
        assertToast("正在执行，不要重复操作");
    }

    private static void assertToast(String text) {
        // Toasts are posted to the main looper, so it is idled before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
