/*
 * Checks the withdrawal plugin in stages against the local DywServer. Before DywSDK is
 * initialised, the plugin supports nothing and refuses to cash. After init it supports "cash" but
 * not "pay", and it still refuses while no user is logged in. Once logged in, cash returns true at
 * once, while its answer reaches the listener later, so the test waits on the size of the answer
 * list.
 */
package com.valnenex.game.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valnenex.Wait;
import com.valnenex.game.sdk.DywCashParams;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.game.sdk.connect.DywConnectSDK;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.server.DywServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void cashGoesToTheServerForTheLoggedInUser() throws Exception {
        DywServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValneNexWithDraw withDraw = ValneNexWithDraw.getInstance();
        List<String> answers = new ArrayList<>();
        // Each answer is recorded as "code msg", so the results can be compared as plain strings.
        DywConnectSDK.CheckDywCashListener listener = (code, msg) -> answers.add(code + " " + msg);
        DywCashParams params = new DywCashParams();
        params.setAmount(100);
        assertFalse(withDraw.isSupport("cash"));
        assertFalse(withDraw.cash(params, listener));

        DywSDK.getInstance().init(activity);
        DywSDK.getInstance().setUToken(null);
        withDraw.init();
        assertTrue(withDraw.isSupport("cash"));
        assertFalse(withDraw.isSupport("pay"));
        assertFalse(withDraw.cash(params, listener));

        DywControlCenter.getInstance().login(activity);
        Wait.until(() -> DywControlCenter.getInstance().isLogin(activity));
        assertTrue(withDraw.cash(params, listener));
        Wait.until(() -> answers.size() == 1);
        assertEquals("0 ok", answers.get(0));
        // The server records the form as strings, so an amount of 100 arrives as "100".
        assertEquals("100", DywServer.received("cash").get(0).get("amount"));

        // An amount of 0 is still accepted by cash, which returns true; the refusal comes back
        // later through the listener as code 1.
        params.setAmount(0);
        assertTrue(withDraw.cash(params, listener));
        Wait.until(() -> answers.size() == 2);
        assertEquals("1 amount must be above zero", answers.get(1));
    }
}
