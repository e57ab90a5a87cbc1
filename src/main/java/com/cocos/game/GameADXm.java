/*
 * Rewarded-video ad backed by the Xiaomi mediation SDK. createRewardAd builds the config and the
 * SDK loader. loadRewardAd requests an ad, keeps it in rewardAd and sets isLoadSuccess.
 * rewardAdShow attaches a listener that maps the shown, error, closed and reward events to show
 * states 1 to 4. createRewardAd must run before loadRewardAd, because loading uses the
 * _rewardVideo and _adConfig that it sets.
 */
package com.cocos.game;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * 小米
 */
public class   GameADXm extends BaseAD {
    private MMAdRewardVideo _rewardVideo;
    private MMAdConfig _adConfig;
    /**
     * Loaded ad that is ready to show; it is null until a load delivers one and again after
     * destroy, and iscreate tests exactly this.
     */
    private MMRewardVideoAd rewardAd;

    @Override
    public void createRewardAd(String adid) {
        Log.i("GameAD=", "createRewardAd-adID=" + adid);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.setRewardVideoActivity(AppActivity.getAppActivity());// activity is context reference
        _adConfig = adConfig;
        isLoadSuccess = false;
        _rewardVideo = new MMAdRewardVideo(AppActivity.getAppActivity(), adid);
        _rewardVideo.onCreate();
    }

    @Override
    public void destroy() {
        // Clearing rewardAd makes iscreate false, so playRewardAd ignores calls until another load
        // succeeds.
        if (rewardAd != null)
            rewardAd = null;
    }

    @Override
    public boolean isLoaded() {
        return isLoadSuccess;
    }


    @Override
    public boolean iscreate() {
        return rewardAd != null;
    }

    @Override
    public void loadRewardAd() {
        _rewardVideo.load(_adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                // A load can report success with a null ad (no fill); both branches still call
                // loadAdCallBack, so the script always hears back, with false in the empty case.
                if (ad != null) {
                    isLoadSuccess = true;
                    rewardAd = ad;
                    loadAdCallBack();
                } else {
                    isLoadSuccess = false;
                    Log.e("GameAD", "广告请求成功，但无填充");
                    loadAdCallBack();
                }

            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Log.e("GameAD", "" + mmAdError.toString());
                isLoadSuccess = false;
                loadAdCallBack();
            }
        });
    }

    @Override
    public void rewardAdShow() {
        // Guard for direct calls, since playRewardAd already checks iscreate.
        if (rewardAd == null)
            return;
        Log.i("playRewardAd", "rewardAdShow=>");
        // Click, skip and completion events are ignored; only the four mapped events reach
        // showAdCallBack, where state 3 (closed) also destroys the ad.
        rewardAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                showAdCallBack(1);
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                showAdCallBack(2);
            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                showAdCallBack(3);
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                showAdCallBack(4);
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {

            }
        });
        rewardAd.showAd(AppActivity.getAppActivity());
    }

}
