/*
 * Runs each Dyw ad wrapper (splash, reward video, interstitial, banner, native, template) over the
 * MiMo ad classes and checks three things: the order of the callbacks it passes on, the views it
 * adds, and the logs it sends to the local server, "adlog" after a show and "aderrorlog" on a
 * failure. Listeners are dynamic proxies that record method names in calls, which each case
 * compares as a whole list. Logs arrive in the background, so logged polls the server until a
 * matching form appears.
 */
package com.welvotia.sdk.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.valnenex.Wait;
import com.valnenex.server.DywServer;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.welvotia.sdk.ad.nativead.DywXMNativeAd;
import com.welvotia.sdk.ad.nativead.DywXMTemplateAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final List<String> calls = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        DywServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The container becomes the content view's only child, so an ad added to content() makes
        // two children, the container and the ad.
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /** A listener of any type that records the callbacks it gets. */
    private <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> calls.add(method.getName()) ? null : null));
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** Waits for the server to hold the log of this slot and returns it. */
    private static Map<String, String> logged(String action, String slot, String format) throws Exception {
        List<Map<String, String>> found = new ArrayList<>();
        Wait.until(() -> {
            for (Map<String, String> form : DywServer.received(action)) {
                // Objects.equals lets a null slot match forms that carry no slot_id, as the reward
                // play failure does.
                if (Objects.equals(slot, form.get("slot_id")) && format.equals(form.get("ad_format"))) {
                    found.add(form);
                }
            }
            // found stays empty until the pass that ends the wait, so it holds only that pass's
            // matches, in recorded order.
            return !found.isEmpty();
        });
        if (action.equals("adlog")) {
            // Every shown-ad log carries a JSON extension whose channel must be "1001".
            assertEquals("1001", new JSONObject(found.get(0).get("extension")).getString("channel"));
        }
        return found.get(0);
    }

    private void assertLoadFailureLogged(String format) throws Exception {
        // An empty slot id makes the load fail with "empty slot id", which the wrapper must
        // forward in the info field.
        assertEquals("empty slot id", logged("aderrorlog", "", format).get("info"));
    }

    @Test
    public void splash() throws Exception {
        new DywXMSplashAd(activity).loadAndShow(container, "splash-1", listener(SplashAd.SplashAdListener.class));
        // The calls are checked as soon as loadAndShow returns, so load and show must call back
        // synchronously.
        assertEquals(asList("onAdLoaded", "onAdShow"), calls);
        assertEquals(1, container.getChildCount());
        logged("adlog", "splash-1", "Splash");

        new DywXMSplashAd(activity).loadAndShow(container, "", listener(SplashAd.SplashAdListener.class));
        // Index 2 follows the two callbacks of the first ad, since calls is not cleared between
        // the two ads.
        assertEquals("onAdLoadFailed", calls.get(2));
        assertLoadFailureLogged("Splash");
    }

    @Test
    public void rewardVideo() throws Exception {
        DywXMRewardVideoAd ad = new DywXMRewardVideoAd(activity);
        RewardVideoAd.RewardVideoInteractionListener show = listener(RewardVideoAd.RewardVideoInteractionListener.class);
        ad.showAd(activity, show);
        // Showing before any load must fail and log onRewardedVideoAdPlayFailed with no slot id.
        assertEquals("onRewardedVideoAdPlayFailed", logged("aderrorlog", null, "RewardedVideo").get("event"));

        // calls is cleared so that the failed show's callbacks do not enter the list compared
        // below.
        calls.clear();
        ad.loadAd("reward-1", listener(RewardVideoAd.RewardVideoLoadListener.class));
        ad.showAd(activity, show);
        assertEquals(asList("onAdRequestSuccess", "onAdLoadSuccess", "onAdPresent", "onVideoStart",
                "onVideoComplete", "onReward"), calls);
        // The video is added to the activity content next to the container, giving two children.
        assertEquals(2, content().getChildCount());
        logged("adlog", "reward-1", "RewardedVideo");

        new DywXMRewardVideoAd(activity).loadAd("", listener(RewardVideoAd.RewardVideoLoadListener.class));
        assertEquals("onRewardedVideoAdFailed", logged("aderrorlog", "", "RewardedVideo").get("event"));
    }

    @Test
    public void interstitial() throws Exception {
        DywXMInterstitial ad = new DywXMInterstitial(activity);
        ad.loadAd("inter-1", listener(InterstitialAd.InterstitialAdLoadListener.class));
        ad.show(activity, listener(InterstitialAd.InterstitialAdInteractionListener.class));
        assertEquals(asList("onAdLoadSuccess", "onAdShow"), calls);
        // As with the video, the interstitial is added to the content, not to the container.
        assertEquals(2, content().getChildCount());
        logged("adlog", "inter-1", "Interstitial");

        new DywXMInterstitial(activity).loadAd("", listener(InterstitialAd.InterstitialAdLoadListener.class));
        assertLoadFailureLogged("Interstitial");
    }

    @Test
    public void banner() throws Exception {
        DywXMBannerView ad = new DywXMBannerView(activity);
        ad.loadAd("banner-1", listener(BannerAd.BannerLoadListener.class));
        ad.showAd(activity, container, listener(BannerAd.BannerInteractionListener.class));
        assertEquals(asList("onBannerAdLoadSuccess", "onRenderSuccess", "onAdShow"), calls);
        // The banner goes into the given container, so the container now has one child.
        assertEquals(1, container.getChildCount());
        assertEquals("onAdShow", logged("adlog", "banner-1", "Banner").get("event"));

        new DywXMBannerView(activity).loadAd("", listener(BannerAd.BannerLoadListener.class));
        assertLoadFailureLogged("Banner");
    }

    @Test
    public void nativeAndTemplate() throws Exception {
        DywXMNativeAd nativeAd = new DywXMNativeAd(activity);
        nativeAd.load("native-1", listener(NativeAd.NativeAdLoadListener.class));
        nativeAd.registerAdView(new View(activity), listener(NativeAd.NativeAdInteractionListener.class));
        DywXMTemplateAd template = new DywXMTemplateAd(activity);
        template.load("template-1", listener(TemplateAd.TemplateAdLoadListener.class));
        template.show(container, listener(TemplateAd.TemplateAdInteractionListener.class));
        // The four entries are the load and show of the native ad, then the load and show of the
        // template.
        assertEquals(asList("onAdLoadSuccess", "onAdShow", "onAdLoaded", "onAdShow"), calls);
        assertEquals(1, container.getChildCount());
        logged("adlog", "native-1", "Native");
        // The template also logs under the format "Native".
        logged("adlog", "template-1", "Native");

        new DywXMNativeAd(activity).load("", listener(NativeAd.NativeAdLoadListener.class));
        new DywXMTemplateAd(activity).load("", listener(TemplateAd.TemplateAdLoadListener.class));
        // Both empty-slot failures log with the format "Native", so the wait counts two such
        // forms.
        Wait.until(() -> DywServer.received("aderrorlog").stream().filter(f -> "Native".equals(f.get("ad_format"))).count() == 2);
    }

    @Test
    public void adInfoLeavesOutAnEmptyScenarioAndRepeatsTheChannel() throws Exception {
        // No scenario is set, so the JSON must omit scenario_id entirely; custom_rule repeats the
        // top-level channel and adds sub_channel "2002".
        JSONObject info = new JSONObject(new TTAdInfo().toString(activity));
        assertFalse(info.has("scenario_id"));
        assertEquals("CNY", info.getString("currency"));
        JSONObject rule = info.getJSONObject("custom_rule");
        assertEquals(info.getString("channel"), rule.getString("channel"));
        assertEquals("2002", rule.getString("sub_channel"));
    }
}
