/*
 * Extends the Mimo RewardVideoAd and wraps the caller's listeners, so each callback is forwarded
 * and some also report to DywAPI under the format "RewardedVideo". Load failures and play failures
 * upload error logs with distinct event names. The ad log is uploaded when the video starts, not
 * when the ad is presented. All records use the slot id saved by loadAd, so loadAd has to precede
 * showAd.
 */
package com.welvotia.sdk.ad;

import android.app.Activity;
import android.content.Context;

import com.valnenex.mobile.DywAPI;
import com.valnenex.sdk.net.model.DywADSlot;
import com.welvotia.sdk.ad.bean.TTAdInfo;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

public class DywXMRewardVideoAd extends RewardVideoAd {

    private String codeId;
    private Context context;
    public DywXMRewardVideoAd(Context context) {
        this.context = context;
    }
    @Override
    public void loadAd(String codeId, final RewardVideoLoadListener rewardVideoLoadListener) {
        this.codeId = codeId;
        super.loadAd(codeId, new RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                // A successful request and a completed load are separate callbacks; both pass
                // through without any upload.
                rewardVideoLoadListener.onAdRequestSuccess();
            }

            @Override
            public void onAdLoadSuccess() {
                rewardVideoLoadListener.onAdLoadSuccess();
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(DywXMRewardVideoAd.this.codeId);
                dywADSlot.setAdFormat("RewardedVideo");
                dywADSlot.setInfo(msg);
                // Uses its own event name rather than the "onAdLoadFailed" the other wrappers
                // send, and it also differs from the play-failure name below.
                dywADSlot.setEvent("onRewardedVideoAdFailed");
                DywAPI.getInstance().dywUploadADErrorLog(context,dywADSlot);
                rewardVideoLoadListener.onAdLoadFailed(code, msg);
            }
        });
    }

    @Override
    public void showAd(Activity activity,final RewardVideoInteractionListener rewardVideoInteractionListener) {
        super.showAd(activity, new RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
                rewardVideoInteractionListener.onAdPresent();
            }

            @Override
            public void onAdClick() {
                rewardVideoInteractionListener.onAdClick();
            }

            @Override
            public void onAdDismissed() {
                rewardVideoInteractionListener.onAdDismissed();
            }

            // This failure carries only a message; no code reaches the log or the caller.
            @Override
            public void onAdFailed(String errMsg) {
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(DywXMRewardVideoAd.this.codeId);
                dywADSlot.setAdFormat("RewardedVideo");
                dywADSlot.setInfo(errMsg);
                dywADSlot.setEvent("onRewardedVideoAdPlayFailed");
                DywAPI.getInstance().dywUploadADErrorLog(context,dywADSlot);
                rewardVideoInteractionListener.onAdFailed(errMsg);
            }

            @Override
            public void onVideoStart() {
                // The ad log is uploaded here on video start, so an ad that presents but never
                // starts playing produces no ad log.
                DywADSlot dywADSlot = new DywADSlot();
                dywADSlot.setSlotID(DywXMRewardVideoAd.this.codeId);
                dywADSlot.setAdFormat("RewardedVideo");
                TTAdInfo ttAdInfo = new TTAdInfo();
                dywADSlot.setExtension(ttAdInfo.toString(context));
                DywAPI.getInstance().dywUploadADLog(context,dywADSlot);
                rewardVideoInteractionListener.onVideoStart();
            }

            @Override
            public void onVideoPause() {
                rewardVideoInteractionListener.onVideoPause();
            }

            // Completion, picture-ad end and pause are forwarded without any upload.
            @Override
            public void onVideoComplete() {
                rewardVideoInteractionListener.onVideoComplete();
            }

            @Override
            public void onPicAdEnd() {
                rewardVideoInteractionListener.onPicAdEnd();
            }

            @Override
            public void onReward() {
                // The reward callback is forwarded without an upload of its own.
                rewardVideoInteractionListener.onReward();
            }
        });
    }
}
