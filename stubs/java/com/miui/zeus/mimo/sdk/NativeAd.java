/*
 * Stand-in for the MiMo ad SDK (the ad service is not rebuilt here).
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.view.View;

/** The game's own view shows a loaded native ad; before a load, nothing is shown. */
public class NativeAd {

    private NativeAdData data;

    public void load(String codeId, NativeAdLoadListener listener) {
        if (AdViews.empty(codeId)) {
            listener.onAdLoadFailed(AdViews.EMPTY_SLOT, AdViews.EMPTY_SLOT_MSG);
            return;
        }
        data = new NativeAdData();
        listener.onAdLoadSuccess(data);
    }

    public void registerAdView(View view, NativeAdInteractionListener listener) {
        if (data == null) {
            return;
        }
        view.setBackgroundColor(Color.CYAN);
        listener.onAdShow();
    }

    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData nativeAdData);

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }
}
