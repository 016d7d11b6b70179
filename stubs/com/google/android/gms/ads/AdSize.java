// Stand-in for the AdMob banner size: a width and a fixed banner height in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int mWidth;

    private AdSize(final int width) {
        mWidth = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(final Context context, final int width) {
        return new AdSize(width);
    }

    public int getWidth() {
        return mWidth;
    }
}
