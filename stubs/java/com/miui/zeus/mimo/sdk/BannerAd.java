/*
 * Stand-in for the MiMo ad SDK (the ad service is not rebuilt here).
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

/**
 * Any non-empty slot id loads instantly without a request; shown ads are orange views, not fetched
 * MiMo ads.
 */
public class BannerAd {

    private boolean loaded;

    public void loadAd(String codeId, BannerLoadListener listener) {
        if (AdViews.empty(codeId)) {
            listener.onAdLoadFailed(AdViews.EMPTY_SLOT, AdViews.EMPTY_SLOT_MSG);
            return;
        }
        loaded = true;
        listener.onBannerAdLoadSuccess();
    }

    public void showAd(Activity activity, ViewGroup container, BannerInteractionListener listener) {
        if (!loaded) {
            listener.onRenderFail(AdViews.NOT_LOADED, AdViews.NOT_LOADED_MSG);
            return;
        }
        AdViews.show(container, Color.rgb(255, 152, 0));
        listener.onRenderSuccess();
        listener.onAdShow();
    }

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
