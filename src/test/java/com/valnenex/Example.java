/*
 * Robolectric test that walks the start-up path. It starts DywServer, builds an Activity, and
 * initializes DywControlCenter with an app ID, key and channel. It then logs in through the
 * platform, logs in through the Mi channel via DywSDK and SDKUser, and finally loads and shows a
 * banner, waiting until the server has recorded an ad log.
 */
package com.valnenex;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.valnenex.game.sdk.DywSDK;
import com.valnenex.mobile.DywCallBackListener;
import com.valnenex.mobile.DywControlCenter;
import com.valnenex.mobile.base.DywAppInfo;
import com.valnenex.sdk.net.model.RegInfo;
import com.valnenex.server.DywServer;
import com.welvotia.sdk.SDKUser;
import com.welvotia.sdk.ad.DywXMBannerView;
import com.welvotia.sdk.control.XIAOMISDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: a game's part, with Android (Robolectric) hosting it and the stand-in
 * server answering. Run with: mvn test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Started first so the requests made below have a server to answer them.
        DywServer.start();
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final DywControlCenter center = DywControlCenter.getInstance();

        System.out.println("inital: " + center.inital(new DywAppInfo(activity, "10001", "demo-key", "xiaomi")));
        center.setRegisterListener((code, info) -> System.out.println("registered: " + ((RegInfo) info).getU()));
        // Installed before login so the login result code reaches this main-looper handler.
        DywCallBackListener.mOnLoginProcessListener = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                System.out.println("platform login code: " + msg.what);
            }
        };
        center.login(activity);
        // The login finishes asynchronously, so the test polls until isLogin is true before it
        // reads the account and session.
        Wait.until(() -> center.isLogin(activity));
        System.out.println("account: " + center.getAccount(activity) + ", session: " + center.getSessionId(activity));

        // Must come before the channel login, because XIAOMISDK and DywSDK.onLoginResult both use
        // the Activity stored here.
        DywSDK.getInstance().init(activity);
        new SDKUser(activity).login();
        // Polls until XIAOMISDK reports logged in; getUToken then holds the token from the latest
        // exchange.
        Wait.until(() -> XIAOMISDK.getInstance().isLogined());
        System.out.println("Xiaomi login, platform user " + DywSDK.getInstance().getUToken().getUserID());

        // The banner is shown inside this container, which becomes the Activity's content view.
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        DywXMBannerView banner = new DywXMBannerView(activity);
        banner.loadAd("demo-banner", new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                System.out.println("banner loaded");
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                System.out.println("banner failed: " + message);
            }
        });
        banner.showAd(activity, container, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
                System.out.println("banner shown, views in container: " + container.getChildCount());
            }

            @Override
            public void onAdDismiss() {
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail(int code, String msg) {
                System.out.println("banner render failed: " + msg);
            }
        });
        // Polls until the server has recorded at least one adlog request, then prints the first
        // one.
        Wait.until(() -> !DywServer.received("adlog").isEmpty());
        System.out.println("server holds ad log: " + DywServer.received("adlog").get(0));
    }
}
