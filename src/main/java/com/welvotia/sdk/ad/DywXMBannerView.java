/*
 * Extends the Mimo BannerAd and wraps the caller's load and interaction listeners. Each callback
 * is forwarded unchanged, but a successful show also uploads an ad log through DywAPI. A load or
 * render failure uploads an error log. Both carry the slot id and the format "Banner". loadAd must
 * run before showAd, since it stores the codeId that the show callbacks report.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.miui.zeus.mimo.sdk.BannerAd;

public class DywXMBannerView extends BannerAd {

    /**
     * Used for the uploads and for building the TTAdInfo extension.
     */
    private Context context;
    private String codeId;
    public DywXMBannerView(Context context) {
        this.context = context;
    }
    @Override
    public void loadAd(String codeId, final BannerLoadListener bannerLoadListener) {
        // Kept in a field because the showAd callbacks run later and need the same slot id;
        // showing without loading first would report a null id.
        this.codeId = codeId;
        super.loadAd(this.codeId, new BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                bannerLoadListener.onBannerAdLoadSuccess();
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(DywXMBannerView.this.codeId);
                dywADSlot.setAdFormat("Banner");
                dywADSlot.setInfo(message);
                dywADSlot.setEvent("onAdLoadFailed");
                // The error log is uploaded before the caller's listener is told of the failure.
                DywAPI.getInstance().dywUploadADErrorLog(context,dywADSlot);
                bannerLoadListener.onAdLoadFailed(code, message);
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup container, final BannerInteractionListener bannerInteractionListener) {
        super.showAd(activity, container, new BannerInteractionListener() {
            @Override
            public void onAdClick() {
                bannerInteractionListener.onAdClick();
            }

            @Override
            public void onAdShow() {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(DywXMBannerView.this.codeId);
                dywADSlot.setAdFormat("Banner");
                dywADSlot.setEvent("onAdShow");
                TTAdInfo ttAdInfo = new TTAdInfo();
                // The extension string comes from a fresh TTAdInfo rendered with the constructor's
                // context.
                dywADSlot.setExtension(ttAdInfo.toString(context));
                DywAPI.getInstance().dywUploadADLog(context,dywADSlot);
                bannerInteractionListener.onAdShow();
            }

            @Override
            public void onAdDismiss() {
                bannerInteractionListener.onAdDismiss();
            }

            @Override
            public void onRenderSuccess() {
                bannerInteractionListener.onRenderSuccess();
            }

            @Override
            public void onRenderFail(int code, String msg) {

                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(DywXMBannerView.this.codeId);
                dywADSlot.setAdFormat("Banner");
                dywADSlot.setInfo(msg);
                dywADSlot.setEvent("onRenderFail");
                DywAPI.getInstance().dywUploadADErrorLog(context,dywADSlot);
                // Render failures are logged with the message as info, then passed on with the
                // original code.
                bannerInteractionListener.onRenderFail(code, msg);
            }


        });
    }
}
