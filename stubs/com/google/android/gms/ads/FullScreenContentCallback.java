// Stand-in for the AdMob full-screen callback; the stand-in never shows an ad, so none is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(final AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
