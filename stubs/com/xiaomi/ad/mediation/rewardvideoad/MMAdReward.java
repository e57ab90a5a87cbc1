// Stand-in for the ad SDK's reward (the ad SDK is not rebuilt).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
