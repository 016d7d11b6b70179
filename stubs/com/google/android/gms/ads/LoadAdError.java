// Stand-in for the AdMob load error that the stand-in RewardedAd reports for every load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(final int code, final String message) {
        super(code, message);
    }
}
