/*
 * Extends the Mimo SplashAd and wraps the caller's listener in a single loadAndShow call. Every
 * callback is forwarded; in addition, a DywAPI ad log is uploaded when the ad shows and an error
 * log when loading fails, both with format "Splash". The activity given at construction serves as
 * the context for these uploads.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.miui.zeus.mimo.sdk.SplashAd;

public class DywXMSplashAd extends SplashAd {
    private Activity activity;

    public DywXMSplashAd(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadAndShow(ViewGroup container, final String codeId, final SplashAdListener splashAdListener) {
        // codeId is a final parameter captured by the anonymous listener, so this class keeps no
        // field for it, unlike the wrappers that load and show in separate calls.
        super.loadAndShow(container, codeId, new SplashAdListener() {
            @Override
            public void onAdShow() {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(codeId);
                dywADSlot.setAdFormat("Splash");
                TTAdInfo ttAdInfo = new TTAdInfo();
                dywADSlot.setExtension(ttAdInfo.toString(activity));
                DywAPI.getInstance().dywUploadADLog(activity,dywADSlot);
                splashAdListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                splashAdListener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                splashAdListener.onAdDismissed();
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(codeId);
                dywADSlot.setAdFormat("Splash");
                dywADSlot.setInfo(msg);
                dywADSlot.setEvent("onAdLoadFailed");
                // The load-failure record holds the message as info; the code goes only to the
                // caller.
                DywAPI.getInstance().dywUploadADErrorLog(activity,dywADSlot);
                splashAdListener.onAdLoadFailed(code, msg);
            }

            @Override
            public void onAdLoaded() {
                splashAdListener.onAdLoaded();
            }

            @Override
            public void onAdRenderFailed() {
                // Render failure carries no code or message and is forwarded without an upload,
                // unlike the load failure above.
                splashAdListener.onAdRenderFailed();
            }
        });
    }
}
