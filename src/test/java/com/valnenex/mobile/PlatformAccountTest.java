/*
 * Exercises DywControlCenter's account flow against the local DywServer: initialisation, a first
 * login that registers a random account and saves it, later logins that reuse it, a wrong
 * password, retries while the server is down, and logout. setUp clears the static session and
 * token and replaces the static login handler. That handler collects each login message's what
 * code on the main looper, so the cases wait on the size of that list. Server-side effects are
 * read from the forms DywServer recorded for each action.
 */
package com.valnenex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valnenex.Wait;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.base.CommonFunctionUtils;
import com.valnenex.mobile.base.DywAppInfo;
import com.valnenex.mobile.base.DywR;
import com.valnenex.mobile.status.DywBaseInfo;
import com.valnenex.mobile.utils.ImageUtils;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.server.DywServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlatformAccountTest {

    private final DywControlCenter center = DywControlCenter.getInstance();
    /**
     * The cases expect 0 for success, 2 for a wrong password and -100 for a failed request.
     */
    private final List<Integer> codes = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        DywServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the static session and the token makes each case start logged out, whatever an
        // earlier case left behind.
        DywBaseInfo.gSessionObj = null;
        DywSDK.getInstance().setUToken(null);
        DywCallBackListener.mOnLoginProcessListener = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        };
    }

    /**
     * Returns the newest form for the action; if none was recorded, the index becomes -1 and get
     * fails.
     */
    private static Map<String, String> last(String action) {
        List<Map<String, String>> forms = DywServer.received(action);
        return forms.get(forms.size() - 1);
    }

    /**
     * Blocks until the callback has filled in the uid, the third slot, then returns account,
     * password and uid in that order; the array lets the lambda write its results back.
     */
    private String[] randomAccount() {
        String[] got = new String[3];
        center.getRandomAccount(activity, (account, password, uid) -> {
            got[0] = account;
            got[1] = password;
            got[2] = uid;
        });
        Wait.until(() -> got[2] != null);
        return got;
    }

    @Test
    public void initalRefusesMissingArgumentsAndUploadsDeviceInfo() {
        DywBaseInfo.gAppId = "before";
        // "before" is planted so that any write by a refused call would show; each missing
        // argument must give -5 and leave gAppId unchanged.
        assertEquals(-5, center.inital(null));
        assertEquals(-5, center.inital(new DywAppInfo(null, "1", "k", "c")));
        assertEquals(-5, center.inital(new DywAppInfo(activity, null, "k", "c")));
        assertEquals(-5, center.inital(new DywAppInfo(activity, "1", null, "c")));
        assertEquals("before", DywBaseInfo.gAppId);

        // Counting the info forms first lets the wait below look for exactly one more upload, even
        // with valnenex_is_upload already set to true.
        int infos = DywServer.received("info").size();
        ImageUtils.setStringKeyForBoolValue(activity, "valnenex_is_upload", true);
        assertEquals(0, center.inital(new DywAppInfo(activity, "42", "key", "mi")));
        assertEquals("42", DywBaseInfo.gAppId);
        assertEquals("mi", DywBaseInfo.gChannelId);
        // The layout id becomes nonzero only after inital has returned, so it is awaited together
        // with the upload.
        Wait.until(() -> DywR.layout_dyw_progress_dialog != 0 && DywServer.received("info").size() == infos + 1);
    }

    @Test
    public void loginRegistersThenLogsInAndLaterUsesTheSavedAccount() {
        List<RegInfo> registered = new ArrayList<>();
        center.setRegisterListener((code, info) -> registered.add((RegInfo) info));
        center.login(activity);
        Wait.until(() -> codes.size() == 1);

        assertEquals(Integer.valueOf(0), codes.get(0));
        Wait.until(() -> !DywServer.received("behavior").isEmpty());
        assertEquals("5", DywServer.received("behavior").get(0).get("step"));
        RegInfo info = registered.get(0);
        // The saved account is user and password joined by "-": user "abc" with password "xyz" is
        // stored as "abc-xyz".
        assertEquals(info.getU() + "-" + info.getP(), CommonFunctionUtils.getAccount(activity));
        assertEquals(info.getU(), center.getAccount(activity));
        assertTrue(center.isLogin(activity));
        assertNotNull(center.getSessionId(activity));
        Map<String, String> login = last("login");
        assertEquals(info.getU(), login.get("account"));
        assertEquals(Build.MODEL, login.get("model"));
        assertEquals("1.0", login.get("game_version"));

        // The register count must not grow on the second login, which shows that the saved account
        // is reused instead of a new one being registered.
        int registers = DywServer.received("register").size();
        center.login(activity);
        Wait.until(() -> codes.size() == 2);
        assertEquals(Integer.valueOf(0), codes.get(1));
        assertEquals(registers, DywServer.received("register").size());
    }

    @Test
    public void randomAccountGoesToTheListenerAlsoAfterAFailedRequest() {
        String[] got = randomAccount();
        assertNotNull(got[0]);
        assertEquals(got[0] + "-" + got[1], CommonFunctionUtils.getAccount(activity));

        // A null result delivered for the register listener tag must still reach the
        // random-account callback, which is seen when the uid is filled in again.
        got[2] = null;
        center.onDywRequestFinished("DYW_REGISTER_LISTENER", null);
        Wait.until(() -> got[2] != null);
    }

    @Test
    public void wrongPasswordIsRefused() {
        // A real, registered account name is paired with a wrong password, so the refusal comes
        // from the password check.
        CommonFunctionUtils.setAccount(activity, randomAccount()[0], "wrong");
        center.login(activity);
        Wait.until(() -> codes.size() == 1);
        assertEquals(Integer.valueOf(2), codes.get(0));
        assertFalse(center.isLogin(activity));
        assertNull(center.getSessionId(activity));
    }

    @Test
    public void failedLoginRetriesTwiceThenStops() throws Exception {
        // With the server stopped, the login is expected to report -100 three times: the first try
        // plus two retries. The sleep and the final idle give a fourth attempt time to show up, so
        // the exact list proves that it stops.
        CommonFunctionUtils.setAccount(activity, "someone", "secret");
        DywServer.stop();
        try {
            center.login(activity);
            Wait.until(() -> codes.size() == 3);
            Thread.sleep(300);
            Wait.until(() -> true);
            assertEquals(Arrays.asList(-100, -100, -100), codes);
        } finally {
            // Restarting in finally keeps a failed assertion from leaving the server down for the
            // cases that follow.
            DywServer.start();
        }
    }

    @Test
    public void failedRegisterDoesNotBlockTheNextLogin() throws Exception {
        // The 300 ms sleep lets the register attempt fail while the server is down before the
        // second login, which must still succeed.
        DywServer.stop();
        center.login(activity);
        Thread.sleep(300);
        DywServer.start();
        center.login(activity);
        Wait.until(() -> codes.contains(0));
    }

    @Test
    public void logoutEndsTheSession() {
        center.login(activity);
        Wait.until(() -> codes.size() == 1);
        String session = center.getSessionId(activity);
        // result starts at 1, so the wait ends only once logout reports 0.
        int[] result = { 1 };
        center.logout(activity, (code, obj) -> result[0] = code);
        Wait.until(() -> result[0] == 0);
        assertFalse(center.isLogin(activity));
        assertNull(DywBaseInfo.gSessionObj);
        // Logout must send the session id that was held before it.
        assertEquals(session, last("logout").get("sessionid"));
    }
}
