/*
 * Stand-in for the MiMo ad SDK (the ad service is not rebuilt here).
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;

/** A shown video starts, completes and rewards at once. */
public class RewardVideoAd {

    private boolean loaded;

    /**
     * Succeeds at once for any non-empty slot id, without a network request.
     */
    public void loadAd(String codeId, RewardVideoLoadListener listener) {
        if (AdViews.empty(codeId)) {
            listener.onAdLoadFailed(AdViews.EMPTY_SLOT, AdViews.EMPTY_SLOT_MSG);
            return;
        }
        loaded = true;
        listener.onAdRequestSuccess();
        listener.onAdLoadSuccess();
    }

    /**
     * Shows a magenta view, not a video, and never calls onAdDismissed.
     */
    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (!loaded) {
            listener.onAdFailed(AdViews.NOT_LOADED_MSG);
            return;
        }
        AdViews.show(AdViews.content(activity), Color.MAGENTA);
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String errMsg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }
}
