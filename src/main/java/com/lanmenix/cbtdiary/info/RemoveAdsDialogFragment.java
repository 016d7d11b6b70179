/*
 * Ad-free support screen with a store link to the support app and a button that plays a rewarded
 * ad. addViews first wires the views and hides the button behind a progress bar, then starts an
 * asynchronous ad load whose success callback keeps the ad in mRewardedAd and reveals the button.
 * A tap shows that ad; on reward, the ad-free date is advanced when the support app is not
 * purchased, "support" points are saved, and the next ad is loaded. mRewardedAd is the shared
 * state: the load sets it, and failure callbacks clear it.
 */
package com.lanmenix.cbtdiary.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.ads.AdUtils;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RemoveAdsDialogFragment extends BaseDialogFragment {

    private RewardedAd mRewardedAd;
    private ProgressBar progressBar;
    private Button supportBtn;
    private TextView watchAdTV;

    private boolean earnedReward;

    @Override
    public void addViews(final View view) {
        setUpExtendedFab();
        setLink(view);
        // This assigns progressBar, supportBtn and watchAdTV, which onAdLoaded later reveals, so
        // it has to run before the load starts.
        setSupportButton(view);
        loadRewardedAd();
        setRewardedAdCallBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setRewardedAdCallBack(){
        // The callback is attached only if an ad is already held when this runs; the load started
        // just before is asynchronous.
        if (mRewardedAd != null) {
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    mRewardedAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    mRewardedAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                }

                @Override
                public void onAdClicked() {
                    // Called when ad is clicked.

                }
            });
        }
    }

    private void loadRewardedAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        FragmentActivity fa = getActivity();
        if (fa != null) {
            RewardedAd.load(fa, "YOUR_REWARDED_AD_UNIT_ID",
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error.
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;
                            // The button only becomes visible once an ad exists to show, so a tap
                            // always has something to play.
                            progressBar.setVisibility(View.INVISIBLE);
                            supportBtn.setVisibility(View.VISIBLE);
                            watchAdTV.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    private void setLink(final View view){
        String googlePlay = "https://play.google.com/store/apps/details?id=com.lanmenix.support";
        final SpannableString googlePlayLink = new SpannableString("Sample Vendor Ad-Free Support");
        // 29 is the length of "Sample Vendor Ad-Free Support" (6 + 1 + 6 + 1 + 7 + 1 + 7), so the
        // whole label opens the store page.
        googlePlayLink.setSpan(new URLSpan(googlePlay),0,29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView googlePlayTextView = view.findViewById(R.id.txt_support_link);
        googlePlayTextView.setText(googlePlayLink);
        Linkify.addLinks(googlePlayTextView, Linkify.WEB_URLS);
        googlePlayTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setSupportButton(final View view) {
        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        supportBtn = view.findViewById(R.id.support_button);
        // The button starts hidden and the progress bar visible until onAdLoaded swaps them.
        supportBtn.setVisibility(View.INVISIBLE);
        watchAdTV = view.findViewById(R.id.watch_ad);
        supportBtn.setOnClickListener(v -> {
            if (mRewardedAd != null) {
                FragmentActivity fa = getActivity();
                if (fa != null) {
                    mRewardedAd.show(fa, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // Handle the reward.
                            if (AdUtils.supportAppNotPurchased(fa)) {
                                AdUtils.updateAdfreeDate(fa, 1);
                                Util.openOKDialog(R.string.txtthankyou, R.string.adfree_message, fa);
                            }
                            savePoints(categoryPoints(), numPoints(), pointsArray());
                            // The ad just played is not reused, so a fresh one is loaded for the
                            // next tap.
                            loadRewardedAd();
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the "use_ads" preference, which defaults to true, but turns it off for good when the
     * support package is installed. Example: preference unset and package installed gives true,
     * then false is committed and false is returned. Without a context, the result is false.
     */
    private boolean removeAds(){
        Context context = getContext();
        boolean showAds = false;
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            showAds = prefs.getBoolean("use_ads", true);
            if (showAds && isPackageInstalled(context)) {
                PrefUtil.commitBooleanPrefs("use_ads", false, getActivity());
                showAds = false;
            }
        }
        return showAds;
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
     * is what gives the false result.
     */
    private static boolean isPackageInstalled(final Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.lanmenix.support", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean supportAppNotPurchased(){
        // A true result means ads are still on and the support package was not found.
        return removeAds();
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.remove_ads;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.remove_ads;
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_support_points;
    }

    @Override
    public int numPoints() {
        return 10;
    }

    @Override
    public String categoryPoints() {
        return "support";
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return false;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }
}
