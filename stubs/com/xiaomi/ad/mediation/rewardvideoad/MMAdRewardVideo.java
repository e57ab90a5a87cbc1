// Stand-in for the ad SDK's reward video loader (the ad SDK is not rebuilt): an ad id fills at
// once, an empty one answers a load error.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String adId;

    public MMAdRewardVideo(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {}

    /**
     * The SDK answers load only after fetching an ad; this stub calls the listener before load
     * returns.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adId)) {
            listener.onRewardVideoAdLoadError(new MMAdError(-100, "no ad id"));
        } else {
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
        }
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
