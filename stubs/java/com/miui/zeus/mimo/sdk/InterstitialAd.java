/*
 * Stand-in for the MiMo ad SDK (the ad service is not rebuilt here).
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;

/**
 * Any non-empty slot id loads instantly without a request; shown ads are green views, not fetched
 * MiMo ads.
 */
public class InterstitialAd {

    private boolean loaded;

    public void loadAd(String codeId, InterstitialAdLoadListener listener) {
        if (AdViews.empty(codeId)) {
            listener.onAdLoadFailed(AdViews.EMPTY_SLOT, AdViews.EMPTY_SLOT_MSG);
            return;
        }
        loaded = true;
        listener.onAdLoadSuccess();
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        if (!loaded) {
            listener.onRenderFail(AdViews.NOT_LOADED, AdViews.NOT_LOADED_MSG);
            return;
        }
        AdViews.show(AdViews.content(activity), Color.GREEN);
        listener.onAdShow();
    }

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClosed();

        void onRenderFail(int code, String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }
}
