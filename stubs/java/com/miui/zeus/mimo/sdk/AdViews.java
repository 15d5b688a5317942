/*
 * Stand-in for the MiMo ad SDK (the ad service is not rebuilt here).
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** What every stand-in ad shares: a slot id must not be empty, and an ad is a solid colour view. */
final class AdViews {

    static final int EMPTY_SLOT = -1;
    static final String EMPTY_SLOT_MSG = "empty slot id";
    static final int NOT_LOADED = -2;
    static final String NOT_LOADED_MSG = "ad not loaded";

    static boolean empty(String codeId) {
        return codeId == null || codeId.isEmpty();
    }

    static void show(ViewGroup container, int color) {
        View view = new View(container.getContext());
        view.setBackgroundColor(color);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static ViewGroup content(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }
}
