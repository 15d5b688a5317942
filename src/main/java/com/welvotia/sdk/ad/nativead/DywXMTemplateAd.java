/*
 * Adds the same reporting to the Mimo template ad: a failed load sends an error log and a shown ad
 * sends an impression log, each before the caller's listener runs. The code id saved by load is
 * reused in show, so calling show first would report a null slot id. Clicks, dismissals and render
 * failures are only passed on.
 */
package com.welvotia.sdk.ad.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.miui.zeus.mimo.sdk.TemplateAd;

public class DywXMTemplateAd extends TemplateAd {
    private Context context;
    private String codeId;


    public DywXMTemplateAd(Context context) {
        super();
        this.context = context;
    }

    public void load(final String codeId, final TemplateAdLoadListener templateAdLoadListener){
        this.codeId = codeId;
        super.load(codeId, new TemplateAdLoadListener(){

            @Override
            public void onAdLoaded() {
                templateAdLoadListener.onAdLoaded();
            }

            @Override
            public void onAdLoadFailed(int errorCode, String message) {
                // Template failures are logged with the format string Native, the same value the
                // native wrapper uses.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat("Native");
                slot.setInfo(message);
                slot.setEvent("onAdLoadFailed");
                DywAPI.getInstance().dywUploadADErrorLog(context, slot);
                templateAdLoadListener.onAdLoadFailed(errorCode, message);
            }
        });
    }

    public void show(ViewGroup viewGroup, final TemplateAdInteractionListener templateAdInteractionListener){
        super.show(viewGroup, new TemplateAdInteractionListener(){

            @Override
            public void onAdShow() {
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat("Native");
                // As in the native wrapper, the extension JSON comes from an empty TTAdInfo and
                // holds only defaults plus the context's channel ids.
                slot.setExtension(new TTAdInfo().toString(context));
                DywAPI.getInstance().dywUploadADLog(context, slot);
                templateAdInteractionListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                templateAdInteractionListener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                templateAdInteractionListener.onAdDismissed();
            }

            // Render failures are forwarded without any log upload, unlike load failures.
            @Override
            public void onAdRenderFailed(int errorCode, String message) {
                templateAdInteractionListener.onAdRenderFailed(errorCode, message);
            }
        });
    }
}
