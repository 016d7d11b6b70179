/*
 * Converts a fixed set of density-independent sizes into whole pixel counts for one context's
 * screen density, and exposes each result as a public int field named after its dp value. The
 * constructor runs every conversion at once, so all fields hold pixel values as soon as the object
 * exists.
 */
package com.lanmenix.cbtdiary.utilities;

import android.content.Context;

public class SetDP {
    public int dp0;
    public int dp3;
    public int dp5;
    public int dp8;
    public int dp10;
    public int dp12;
    public int dp15;
    public int dp16;
    public int dp20;
    public int dp22;
    public int dp24;
    public int dp25;
    public int dp26;
    public int dp30;
    public int dp35;
    public int dp40;
    public int dp42;
    public int dp50;
    public int dp60;
    public int dp70;
    public int dp80;
    public int dp90;
    public int dp200;
    public int dpminus60;



    public SetDP(Context context) {
        setDps(context);
    }

    /**
     * The density is read from the context at construction time only, so these values do not
     * follow a later density change unless a new instance is created.
     */
    private void setDps(Context context) {
        dp0 = setPixelInDp(0, context);
        dp3 = setPixelInDp(3, context);
        dp5 = setPixelInDp(5, context);
        dp8 = setPixelInDp(8, context);
        dp10 = setPixelInDp(10, context);
        dp12 = setPixelInDp(12, context);
        dp15 = setPixelInDp(15, context);
        dp16 = setPixelInDp(16, context);
        dp20 = setPixelInDp(20, context);
        dp22 = setPixelInDp(22, context);
        dp24 = setPixelInDp(24, context);
        dp25 = setPixelInDp(25, context);
        dp26 = setPixelInDp(26, context);
        dp30 = setPixelInDp(30, context);
        dp35 = setPixelInDp(35, context);
        dp40 = setPixelInDp(40, context);
        dp42 = setPixelInDp(42, context);
        dp50 = setPixelInDp(50, context);
        dp60 = setPixelInDp(60, context);
        dp70 = setPixelInDp(70, context);
        dp80 = setPixelInDp(80, context);
        dp90 = setPixelInDp(90, context);
        dp200 = setPixelInDp(200, context);
        dpminus60 = setPixelInDp(-60, context);

    }

    /**
     * Adding 0.5 before the int cast truncates, so positive values round to the nearest pixel: 25
     * dp at density 1.5 gives 37.5 + 0.5 = 38.0, which becomes 38.
     */
    private int setPixelInDp(int dpVal, Context context) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
