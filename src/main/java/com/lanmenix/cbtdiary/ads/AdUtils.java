/*
 * Decides whether a banner ad is shown, and loads one sized to its container. Ads appear only
 * while the "use_ads" preference is on and the ad-free date stored under "adfree_date" has passed;
 * earned rewards push that date forward. checkToSetAds is the entry point. It either goes through
 * setUpAds to loadBanner, which asks getAdSize for an adaptive size, or empties and hides the
 * container.
 */
package com.lanmenix.cbtdiary.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.lanmenix.cbtdiary.fab.FabExtensionAnimator;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class AdUtils {

    public static final boolean TEST_ADS = false;
    public static final String AD_UNIT_TEST_ID = "ca-app-pub-3940256099942544/6300978111";

    public final static String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String REWARDED_AD = "YOUR_REWARDED_AD_UNIT_ID";

    public static final String REWARDED_TEST_AD = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Adds whole weeks to the ad-free date. It starts from now if the date is unset (0) or already
     * past, so weeks only stack onto time not yet used. Example: with 2 weeks and a past date, the
     * result is now + 1,209,600,000 ms.
     */
    public static void updateAdfreeDate(Activity activity, int numberOfWeeksEarned){
        long currentAdfreeDate = PrefUtil.getLongPrefs("adfree_date", activity);
        long now = Calendar.getInstance().getTimeInMillis();

        if (currentAdfreeDate == 0 || (currentAdfreeDate < now)){
            currentAdfreeDate = now;
        }
        // The 7L makes the product a long, so large week counts do not overflow int arithmetic.
        currentAdfreeDate = currentAdfreeDate + (numberOfWeeksEarned * 7L * 24 * 60 * 60 * 1000);

        PrefUtil.commitLongPrefs("adfree_date", currentAdfreeDate, activity);
    }

    /**
     * This method will check if the ads need to be placed in the view,
     * or will remove the views of the empty Adview and AdContainerView
     */
    public static void checkToSetAds(final AdView adView, final FrameLayout adContainerView, final FabExtensionAnimator fab,
                                     final FragmentActivity fragmentActivity){
        if (supportAppNotPurchased(fragmentActivity) && !removeAdsEarned(fragmentActivity)){
            setUpAds(adView,adContainerView, fab, fragmentActivity);
        } else if (adContainerView != null){
            adContainerView.removeAllViews();
            adContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the ad container and loads the banner. When a fab animator is passed in,
     * the banner is loaded after a delay; otherwise it is loaded right away.
     */
    private static void setUpAds(final AdView adView, final FrameLayout adContainerView,
                                 final FabExtensionAnimator fab,
                                 final FragmentActivity fragmentActivity){
        // If either argument is null, nothing happens and the container is left as it was.
        if(fragmentActivity != null && adContainerView != null){
            adContainerView.setVisibility(View.VISIBLE);
            if (fab != null) {
                // The no-argument Handler binds to the calling thread's looper, so this must run
                // on a thread that has one, such as the main thread.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    adContainerView.post(() -> loadBanner(adView, adContainerView, fragmentActivity));
                }, 5000); // Delay in milliseconds (5000 ms = 5 seconds)

            } else {
                adContainerView.post(() -> loadBanner(adView, adContainerView, fragmentActivity));
            }
        }
    }

    /**
     * Don't show any advertising if we have purchased the supportApp
     */
    private static boolean removeAds(final FragmentActivity fragmentActivity){

        // Returns the stored preference, which defaults to true. When it is true and the companion
        // package is installed, false is written, so later calls return false while this call
        // still returns true.
        boolean useAds = false;
        if (fragmentActivity != null) {
            useAds = PreferenceManager.getDefaultSharedPreferences(fragmentActivity).getBoolean("use_ads", true);
            if (useAds && isPackageInstalled(fragmentActivity)) {
                PrefUtil.commitBooleanPrefs("use_ads", false, fragmentActivity);
            }
        }
        return useAds;
    }

    private static boolean removeAdsEarned(final FragmentActivity fragmentActivity ){
        long adFreeDate = PrefUtil.getLongPrefs("adfree_date", fragmentActivity);
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // Ad-free while now is at or before the stored date; an unset date of 0 always counts as
        // past.
        return now <= adFreeDate;
    }

    private static boolean isPackageInstalled(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        boolean installed;
        try {
            // A NameNotFoundException from this lookup is what marks the package as not installed.
            pm.getPackageInfo("com.lanmenix.support", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Returns true while ads should still be used, i.e. the "use_ads" preference is set.
     */
    public static boolean supportAppNotPurchased(final FragmentActivity fragmentActivity){
        return removeAds(fragmentActivity) ;
    }

    private static void loadBanner(final AdView adView,
                                 final FrameLayout adContainerView, final FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
                // The unit id and the container contents are reset on every load, so the same
                // AdView is not added twice.
                adView.setAdUnitId(AD_UNIT_ID);
                // Clear the container before adding the ad view.
                adContainerView.removeAllViews();
                adContainerView.addView(adView);


            // Initiate a generic request to load it with an ad
            AdSize adSize = getAdSize(adContainerView, fragmentActivity);
            adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    private static AdSize getAdSize(final FrameLayout adContainerView, final FragmentActivity fragmentActivity) {
        AdSize adSize = null;
        if (fragmentActivity != null) {
            final Display display = fragmentActivity.getWindowManager().getDefaultDisplay();
            final DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            final float density = outMetrics.density;

            // Is 0 before the container has been laid out; in that case the full screen width is
            // used instead.
            float adWidthPixels = adContainerView.getWidth();

            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }
            // Converts pixels to dp for the adaptive size call; 1080 px at density 2.625 gives
            // 411.43, which is cast down to 411.
            final int adWidth = (int) (adWidthPixels / density);

            // Get Adaptive ad size
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(fragmentActivity, adWidth);
        }
        // Null only when the activity is null, and loadBanner calls this only with a non-null
        // activity.
        return adSize;
    }
}
