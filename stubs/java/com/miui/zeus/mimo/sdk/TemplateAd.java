/*
 * Stand-in for the MiMo ad SDK (the ad service is not rebuilt here).
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.view.ViewGroup;

public class TemplateAd {

    private boolean loaded;

    /**
     * Succeeds at once for any non-empty slot id, without a network request.
     */
    public void load(String codeId, TemplateAdLoadListener listener) {
        if (AdViews.empty(codeId)) {
            listener.onAdLoadFailed(AdViews.EMPTY_SLOT, AdViews.EMPTY_SLOT_MSG);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        if (!loaded) {
            listener.onAdRenderFailed(AdViews.NOT_LOADED, AdViews.NOT_LOADED_MSG);
            return;
        }
        AdViews.show(container, Color.rgb(0, 150, 136));
        listener.onAdShow();
    }

    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int errorCode, String message);
    }
}
