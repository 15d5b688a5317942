/*
 * Wraps the Mimo native ad so that load failures and impressions are reported through DywAPI
 * before the caller's listener is told. load stores the code id that the impression report reads
 * later, so load has to run before registerAdView, or the impression log goes out with a null slot
 * id.
 */
package com.welvotia.sdk.ad.nativead;

import android.content.Context;
import android.view.View;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

public class DywXMNativeAd extends NativeAd{
    private Context context;
    private String codeId;

    public DywXMNativeAd(Context context) {
        super();
        this.context = context;
    }

    public void load(String codeId, NativeAdLoadListener nativeAdLoadListener){
        this.codeId = codeId;
        super.load(codeId, new NativeAdLoadListener(){

            @Override
            public void onAdLoadSuccess(NativeAdData nativeAdData) {
                nativeAdLoadListener.onAdLoadSuccess(nativeAdData);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String message) {
                // The failure report uses the code id passed to this call, the format Native, the
                // network's message and the event name. It then forwards the same error code and
                // message unchanged.
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat("Native");
                slot.setInfo(message);
                slot.setEvent("onAdLoadFailed");
                DywAPI.getInstance().dywUploadADErrorLog(context, slot);
                nativeAdLoadListener.onAdLoadFailed(errorCode, message);
            }
        });
    }

    public void registerAdView(View view, NativeAdInteractionListener nativeAdInteractionListener){
        super.registerAdView(view, new NativeAdInteractionListener(){

            @Override
            public void onAdClick() {
                nativeAdInteractionListener.onAdClick();
            }

            @Override
            public void onAdShow() {
                DywADSlot slot = new DywADSlot();
                slot.setSlotID(codeId);
                slot.setAdFormat("Native");
                // The extension is built from a fresh TTAdInfo, so it carries only the default
                // currency and country, zeros, and the context's channel ids, with nothing
                // specific to this ad.
                slot.setExtension(new TTAdInfo().toString(context));
                DywAPI.getInstance().dywUploadADLog(context, slot);
                nativeAdInteractionListener.onAdShow();
            }
        });
    }

}
