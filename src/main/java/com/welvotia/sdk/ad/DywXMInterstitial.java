/*
 * Extends the Mimo InterstitialAd and wraps the caller's listeners. Every callback is passed
 * through, with DywAPI uploads added at three points: an error log on load failure, an error log
 * on render failure, and an ad log when the ad shows. Uploads carry the slot id saved by loadAd
 * and the format "Interstitial", so loadAd must run before show for the records to name the slot.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;
import android.content.Context;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.miui.zeus.mimo.sdk.InterstitialAd;

public class DywXMInterstitial extends InterstitialAd {
    /**
     * Set by loadAd and read by the show callbacks, which have no id parameter of their own.
     */
    private String codeId;
    private Context context;
    public DywXMInterstitial(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd(String codeId, final InterstitialAdLoadListener interstitialAdLoadListener) {
        this.codeId = codeId;
        // The parameter and the field hold the same id here; the field is what the later callbacks
        // read.
        super.loadAd(codeId, new InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                interstitialAdLoadListener.onAdLoadSuccess();
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(DywXMInterstitial.this.codeId);
                dywADSlot.setAdFormat("Interstitial");
                dywADSlot.setInfo(msg);
                dywADSlot.setEvent("onAdLoadFailed");
                DywAPI.getInstance().dywUploadADErrorLog(context,dywADSlot);
                interstitialAdLoadListener.onAdLoadFailed(code, msg);
            }
        });
    }

    @Override
    public void show(Activity activity,final InterstitialAdInteractionListener interstitialAdInteractionListener) {
        super.show(activity, new InterstitialAdInteractionListener() {
            @Override
            public void onAdClick() {
                interstitialAdInteractionListener.onAdClick();
            }

            @Override
            public void onAdShow() {
                // Unlike the failure records and the banner's show record, this one sets no event
                // name; it carries the TTAdInfo extension instead.
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(DywXMInterstitial.this.codeId);
                dywADSlot.setAdFormat("Interstitial");
                TTAdInfo ttAdInfo = new TTAdInfo();
                dywADSlot.setExtension(ttAdInfo.toString(context));
                DywAPI.getInstance().dywUploadADLog(context,dywADSlot);
                interstitialAdInteractionListener.onAdShow();
            }

            @Override
            public void onAdClosed() {
                interstitialAdInteractionListener.onAdClosed();
            }

            @Override
            public void onRenderFail(int code, String msg) {


                // Render failures go to the error log with the message as info, then to the caller
                // with the original code.
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(DywXMInterstitial.this.codeId);
                dywADSlot.setAdFormat("Interstitial");
                dywADSlot.setInfo(msg);
                dywADSlot.setEvent("onRenderFail");
                DywAPI.getInstance().dywUploadADErrorLog(context,dywADSlot);

                interstitialAdInteractionListener.onRenderFail(code, msg);
            }

            @Override
            public void onVideoStart() {
                // Video lifecycle callbacks here and below are forwarded without any upload.
                interstitialAdInteractionListener.onVideoStart();
            }

            @Override
            public void onVideoPause() {
                interstitialAdInteractionListener.onVideoPause();
            }

            @Override
            public void onVideoResume() {
                interstitialAdInteractionListener.onVideoResume();
            }

            @Override
            public void onVideoEnd() {
                interstitialAdInteractionListener.onVideoEnd();
            }
        });
    }
}
