// Stand-in for the AdMob banner view (com.google.android.gms.ads.AdView), which no registry
// here serves. It is an empty view: it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(final Context context) {
        super(context);
    }

    // No ad is ever loaded, so the banner takes no room, as an AdView without an ad.
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(final String adUnitId) {
    }

    public void setAdSize(final AdSize adSize) {
    }

    public void loadAd(final AdRequest adRequest) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
