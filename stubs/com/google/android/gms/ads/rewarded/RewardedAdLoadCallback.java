// Stand-in for the AdMob rewarded-ad load callback.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(final RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(final LoadAdError loadAdError) {
    }
}
