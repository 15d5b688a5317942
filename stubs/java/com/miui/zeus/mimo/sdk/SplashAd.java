/*
 * Stand-in for the MiMo ad SDK (the ad service is not rebuilt here).
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.view.ViewGroup;

public class SplashAd {

    /**
     * Shows a blue view at once, fetches nothing, never calls onAdDismissed.
     */
    public void loadAndShow(ViewGroup container, String codeId, SplashAdListener listener) {
        if (AdViews.empty(codeId)) {
            listener.onAdLoadFailed(AdViews.EMPTY_SLOT, AdViews.EMPTY_SLOT_MSG);
            return;
        }
        listener.onAdLoaded();
        AdViews.show(container, Color.BLUE);
        listener.onAdShow();
    }

    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int code, String msg);

        void onAdLoaded();

        void onAdRenderFailed();
    }
}
