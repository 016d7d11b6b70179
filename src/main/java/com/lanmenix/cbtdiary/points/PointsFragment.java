/*
 * Shows the user's points screen. It sums the stored points rows per category into the circle
 * labels and lets each category's description panel open one at a time. Calendar and shortcut
 * buttons send commands to other screens through the activity-wide NavigationViewModel, and a
 * rewarded ad is offered as a way to support the app. addInitialView wires the views, starts the
 * ad load and subscribes to PointsViewModel, and every LiveData emission reruns onLoadPoints. The
 * ad lives in mRewardedAd: loadRewardedAd fills it asynchronously and reveals the support button,
 * while the show and dismissal paths clear it and start the next load.
 */
package com.lanmenix.cbtdiary.points;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.ads.AdUtils;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.OnBackPressListener;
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

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Points screen fragment. BaseFragment drives the hooks overridden here. This class is the click
 * listener for the navigation and section buttons, and it handles back presses by dropping the
 * pending banner update.
 */
public class PointsFragment extends BaseFragment implements View.OnClickListener, OnBackPressListener {

    /**
     * Scoped to this fragment through ViewModelProvider(this); its getAllPoints LiveData feeds
     * onLoadPoints.
     */
    private PointsViewModel mPointsViewModel;
    /**
     * Section toggles, each paired with one panel on the next line, plus supportBtn, which shows
     * the rewarded ad. A toggle's background switches between an up arrow while its panel is open
     * and an add icon while it is closed.
     */
    private Button supportViewBtn, diaryViewBtn, testViewBtn, readViewBtn, randomViewBtn, supportBtn, totalViewBtn, reviewViewBtn, activityViewBtn,
        moodViewBtn;
    /**
     * Collapsible description panels. Opening any one of these nine through onClick hides the
     * other eight.
     */
    private LinearLayout totalLL, supportLL, diaryLL, testLL, readLL, randomLL, reviewLL, activityLL, moodLL;
    /**
     * Number circles filled by onLoadPoints. watchAdTV is shown with the support button once an ad
     * loads. recentPointsTV is the sliding banner with the latest points message.
     */
    private TextView totalPointsTV, supportPointsTV, diaryPointsTV, testPointsTV, readPointsTV, randomPointsTV, watchAdTV, recentPointsTV,
        reviewPointsTV, activityPointsTV, moodPointsTV;
    /**
     * Visible while no rewarded ad is ready. onAdLoaded hides it, and showing an ad brings it back
     * while the next ad loads.
     */
    private ProgressBar progressBar;
    /**
     * Read in onAdShowedFullScreenContent to decide whether the message and ad-free extension run
     * there.
     */
    private boolean earnedReward;
    /**
     * The loaded rewarded ad, or null when none is ready. A support click does nothing while it is
     * null. Load failure, show failure and dismissal each set it back to null.
     */
    private RewardedAd mRewardedAd;

    /**
     * Shared by the delayed banner in onViewCreated, onBackPressed and onDestroyView, so the
     * pending banner update can be cancelled when the user leaves.
     */
    private final Handler mHandler = new Handler();

    //BaseFragment
    @Override
    protected int getLayoutId() {
        return R.layout.points_fragment;
    }

    @Override
    protected String[] getStatementsForPoints() {
        // Returns an empty array, so this screen hands BaseFragment no statements.
        return new String[0];
    }

    @Override
    protected void addInitialView(View view) {
        // Everything below needs the host activity. When the fragment is detached, no view is
        // looked up, no listener is set and no observer is registered.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((MainActivity) activity).setLogoUrl("https://www.diary-app.example/support.htm#contribution");
            TextView headerTV = view.findViewById(R.id.headerTV);
            headerTV.setText(getString(R.string.points_log));
            totalPointsTV = view.findViewById(R.id.points_circle);
            supportPointsTV = view.findViewById(R.id.support_points_circle);
            diaryPointsTV = view.findViewById(R.id.diary_entry_points_circle);
            randomPointsTV = view.findViewById(R.id.random_points_circle);
            testPointsTV = view.findViewById(R.id.test_points_circle);
            readPointsTV = view.findViewById(R.id.read_points_circle);
            reviewPointsTV = view.findViewById(R.id.history_points_circle);
            activityPointsTV = view.findViewById(R.id.activities_points_circle);
            moodPointsTV = view.findViewById(R.id.mood_points_circle);

            // This fragment listens to all navigation and section buttons; onClick dispatches on
            // the view id.
            view.findViewById(R.id.home_button).setOnClickListener(this);
            view.findViewById(R.id.calendar).setOnClickListener(this);
            view.findViewById(R.id.activities_calendar).setOnClickListener(this);

            view.findViewById(R.id.diary_entry_button).setOnClickListener(this);
            view.findViewById(R.id.diary_calendar).setOnClickListener(this);

            view.findViewById(R.id.home_button2).setOnClickListener(this);
            view.findViewById(R.id.test_button).setOnClickListener(this);
            view.findViewById(R.id.test_calendar).setOnClickListener(this);

            view.findViewById(R.id.read_button).setOnClickListener(this);
            view.findViewById(R.id.read_calendar).setOnClickListener(this);
            view.findViewById(R.id.history_button).setOnClickListener(this);
            view.findViewById(R.id.history_calendar).setOnClickListener(this);

            view.findViewById(R.id.random_calendar).setOnClickListener(this);
            view.findViewById(R.id.support_calendar).setOnClickListener(this);
            view.findViewById(R.id.activities_button).setOnClickListener(this);
            view.findViewById(R.id.mood_calendar).setOnClickListener(this);
            view.findViewById(R.id.mood_button).setOnClickListener(this);

            // Each toggle is kept in a field next to its panel so onClick and hideDescription can
            // change both together.
            totalViewBtn = view.findViewById(R.id.total_view_button);
            totalViewBtn.setOnClickListener(this);
            totalLL = view.findViewById(R.id.ll);

            supportViewBtn = view.findViewById(R.id.support_view_button);
            supportViewBtn.setOnClickListener(this);
            supportLL = view.findViewById(R.id.support_ll);

            diaryViewBtn = view.findViewById(R.id.diary_entry_view_button);
            diaryViewBtn.setOnClickListener(this);
            diaryLL = view.findViewById(R.id.diary_entry_ll);

            randomViewBtn = view.findViewById(R.id.random_view_button);
            randomViewBtn.setOnClickListener(this);
            randomLL = view.findViewById(R.id.random_ll);

            testViewBtn = view.findViewById(R.id.test_view_button);
            testViewBtn.setOnClickListener(this);
            testLL = view.findViewById(R.id.test_ll);

            readViewBtn = view.findViewById(R.id.read_view_button);
            readViewBtn.setOnClickListener(this);
            readLL = view.findViewById(R.id.read_ll);

            reviewViewBtn = view.findViewById(R.id.history_view_button);
            reviewViewBtn.setOnClickListener(this);
            reviewLL = view.findViewById(R.id.history_ll);

            activityViewBtn = view.findViewById(R.id.activity_view_button);
            activityViewBtn.setOnClickListener(this);
            activityLL = view.findViewById(R.id.activity_ll);

            moodViewBtn = view.findViewById(R.id.mood_view_button);
            moodViewBtn.setOnClickListener(this);
            moodLL = view.findViewById(R.id.mood_ll);

            // The banner runs slide_right now. The delayed runnable in onViewCreated later fills
            // in its text and runs slide_left.
            recentPointsTV = view.findViewById(R.id.fab_points_text);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_right);
            recentPointsTV.startAnimation(animation);

            // Must run before loadRewardedAd: it looks up progressBar, supportBtn and watchAdTV,
            // which onAdLoaded changes.
            setSupportButton(view);

            loadRewardedAd();

            // Attaches the full-screen callback only when mRewardedAd is already non-null at the
            // moment of this call; the load just started finishes asynchronously.
            setRewardedAdCallBack();
            // Records in preferences that the points screen has been opened.
            PrefUtil.commitBooleanPrefs("points_viewed", true, activity);

            // The observer is tied to the view lifecycle, so emissions stop with this view and
            // resume for a new one. A null list is skipped and leaves the circles unchanged.
            mPointsViewModel = new ViewModelProvider(this).get(PointsViewModel.class);
            mPointsViewModel.getAllPoints().observe(getViewLifecycleOwner(), allPoints -> {
                if (allPoints != null) {
                    onLoadPoints(allPoints);
                }
            });
        }
    }

    /**
     * After 2000 ms, shows the text stored under "most_recent_points" with the rounded background
     * and slides it in. onBackPressed or onDestroyView drops this runnable if the user leaves
     * first.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Activity activity = getActivity();
        if(activity != null && getContext() != null) {
            mHandler.postDelayed(() -> {
                // Reads the message that showMessage saves under the same key.
                String points = PrefUtil.getStringPrefs("most_recent_points", activity);
                // ColorSetter chooses the rounded background drawable id for the activity, and
                // that id is resolved against the activity's resources here.
                recentPointsTV.setBackground(activity.getResources().getDrawable(ColorSetter.setBackgroundRoundedCorners(activity)));
                recentPointsTV.setText(points);
                Animation mediumAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_left);
                recentPointsTV.startAnimation(mediumAnimation);
            }, 2000);
        }
    }

    /**
     * The delayed banner goes with the view, whichever way the user leaves the screen.
     */
    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Puts the support controls into the waiting state, with the spinner shown and the button
     * hidden, and installs the click that shows the rewarded ad. A click is ignored while
     * mRewardedAd is null or the fragment is detached.
     */
    private void setSupportButton(final View view) {
        progressBar = view.findViewById(R.id.progress_bar);
        // Stays visible until onAdLoaded swaps it for the button. If no activity is attached, no
        // ad request is made and it is left showing.
        progressBar.setVisibility(View.VISIBLE);
        supportBtn = view.findViewById(R.id.support_button);
        supportBtn.setVisibility(View.INVISIBLE);
        watchAdTV = view.findViewById(R.id.watch_ad);
        supportBtn.setOnClickListener(v -> {
            if (mRewardedAd != null) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    mRewardedAd.show(activity, new OnUserEarnedRewardListener() {

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            // The ad-free extension and thank-you dialog apply only while AdUtils
                            // reports the support app as not purchased.
                            if(AdUtils.supportAppNotPurchased(activity)) {
                                AdUtils.updateAdfreeDate(activity, 1);
                                Util.openOKDialog(R.string.txtthankyou, R.string.adfree_message,  activity);
                            }
                            // Points are saved on every earned reward, whether or not the app is
                            // purchased. The inherited savePoints gets 10 in the support category
                            // along with the support snackbar strings.
                            savePoints(10, "support",
                                PointsFragment.this.getActivity().getResources().getStringArray(R.array.snackbar_support_points));
                            // Starts loading the next ad so the support button can come back.
                            loadRewardedAd();
                        }
                    });
                }
            }
        });
    }

    /**
     * Picks a random support message and stores it under most_recent_points, so the delayed banner
     * in onViewCreated shows it next time. It also slides the message in now. The string array
     * must be non-empty, because Random.nextInt(0) throws IllegalArgumentException. Example: with
     * four strings, nextInt(4) returns an index from 0 to 3.
     */
    private void showMessage(FragmentActivity activity) {
        String[] pointsText = getResources().getStringArray(R.array.snackbar_support_points);
        int index = (new Random()).nextInt(pointsText.length);
        PrefUtil.commitStringPrefs("most_recent_points", pointsText[index], activity);
        recentPointsTV.setText(pointsText[index]);
        Animation slideLeftAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_left);
        recentPointsTV.startAnimation(slideLeftAnimation);
    }

    /**
     * Adds up each category across all rows and writes the sums to the circles. The total circle
     * shows the sum of each row's stored totalPoints, not the sum of the category circles.
     * Example: rows with supportPoints 10 and 5 and totalPoints 12 and 7 give support 15 and total
     * 19. An empty list writes 0 to every circle.
     */
    private void onLoadPoints(List<Points> allPoints){

        int totalPoints = 0, supportPoints = 0, diaryPoints = 0, readPoints = 0, reviewPoints = 0, testPoints = 0,
            randomPoints = 0, activityPoints = 0, moodPoints = 0;
        for(Points points: allPoints){
            supportPoints += points.supportPoints;
            diaryPoints += points.diaryPoints;
            readPoints += points.readPoints;
            reviewPoints += points.reviewPoints;
            testPoints += points.testPoints;
            randomPoints += points.randomPoints;
            activityPoints += points.activityPoints;
            moodPoints += points.moodPoints;
            totalPoints += points.totalPoints;
        }
        totalPointsTV.setText(String.valueOf(totalPoints));
        supportPointsTV.setText(String.valueOf(supportPoints));
        diaryPointsTV.setText(String.valueOf(diaryPoints));
        randomPointsTV.setText(String.valueOf(randomPoints));
        testPointsTV.setText(String.valueOf(testPoints));
        readPointsTV.setText(String.valueOf(readPoints));
        reviewPointsTV.setText(String.valueOf(reviewPoints));
        activityPointsTV.setText(String.valueOf(activityPoints));
        moodPointsTV.setText(String.valueOf(moodPoints));
    }

    /**
     * Sets the callback on the ad object held at this moment and does nothing when the field is
     * null. A callback belongs to one RewardedAd instance, so an ad loaded afterwards does not
     * carry it.
     */
    private void setRewardedAdCallBack(){
        if (mRewardedAd != null) {
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    progressBar.setVisibility(View.VISIBLE);
                    supportBtn.setVisibility(View.INVISIBLE);
                    watchAdTV.setVisibility(View.GONE);
                    loadRewardedAd();
                    // showMessage and the ad-free extension run here only when earnedReward is
                    // true.
                    if (earnedReward) {
                        FragmentActivity activity = getActivity();
                        showMessage(activity);
                        if(AdUtils.supportAppNotPurchased(activity)) {
                            AdUtils.updateAdfreeDate(activity, 1);
                            Util.openOKDialog(R.string.txtthankyou, R.string.adfree_message, activity);
                        }
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when ad fails to show.
                    mRewardedAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                }

                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mRewardedAd = null;
                }
            });
        }
    }

    /**
     * Requests a rewarded ad asynchronously, and the callbacks below store the result in
     * mRewardedAd. With no activity attached, nothing is requested and the controls keep their
     * current state.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        final FragmentActivity activity = getActivity();
        if(activity != null) {
            RewardedAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On failure the spinner and hidden button stay as they are; nothing here
                        // retries the load.
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // Stores the ad and swaps the spinner for the support button and its
                        // caption. setSupportButton must already have looked these views up.
                        mRewardedAd = rewardedAd;
                        progressBar.setVisibility(View.INVISIBLE);
                        supportBtn.setVisibility(View.VISIBLE);
                        watchAdTV.setVisibility(View.VISIBLE);
                    }
                });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        FragmentActivity activity = getActivity();
        if(activity != null) {
            // Scoped to the activity, so this fragment and the host share one instance, and each
            // command goes to whatever observes it there.
            NavigationViewModel navigationViewModel = new ViewModelProvider(activity).get(NavigationViewModel.class);
            // Ids ending in calendar open that category's calendar screen; the plain buttons open
            // the category's own screen.
            if (id == R.id.calendar) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.CALENDAR_POINTS;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            } else if (id == R.id.activities_calendar) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.CALENDAR_ACTIVITY_POINTS;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            } else if (id == R.id.support_calendar) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.CALENDAR_SUPPORT_POINTS;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            } else if (id == R.id.diary_calendar) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.CALENDAR_DIARY_POINTS;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            } else if (id == R.id.read_calendar) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.CALENDAR_READ_POINTS;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            } else if (id == R.id.history_calendar) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.CALENDAR_REVIEW_POINTS;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            } else if (id == R.id.random_calendar) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.CALENDAR_RANDOM_POINTS;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            } else if (id == R.id.test_calendar) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.CALENDAR_TEST_POINTS;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            } else if (id == R.id.mood_calendar) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.CALENDAR_MOOD_POINTS;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            }
            else if (id == R.id.diary_entry_button) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.DIARY_ENTRY;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            }
            else if (id == R.id.test_button) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.QUIZ_LIST;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            }
            else if (id == R.id.read_button) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.ARTICLE_LIST;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            }
            else if (id == R.id.history_button) {
                NavigationCommand command = new NavigationCommand(NavigationCommand.FragmentId.DIARY_HISTORY_LIST);
                // The history list opens for the span from the start-of-day value for time 0 to
                // the end of today, with typeOfView -1 passed on unchanged.
                command.dateInMillisStart = DateTransform.getStartOfDay(0l);
                command.dateInMillisEnd = DateTransform.getEndOfDay(Calendar.getInstance().getTimeInMillis());
                command.typeOfView = -1;
                navigationViewModel.updateCurrentFragment(command);
            }
            else if (id == R.id.activities_button) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.SUGGESTION_LIST;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            }
            else if (id == R.id.mood_button) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.MOOD_PAGER;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            }
            else if (id == R.id.home_button || id == R.id.home_button2) {
                NavigationCommand.FragmentId fragmentId = NavigationCommand.FragmentId.MAIN;
                navigationViewModel.updateCurrentFragment(new NavigationCommand(fragmentId));
            } else if (id == R.id.total_view_button) {
                // Every section toggle follows one pattern. It flips the panel between VISIBLE and
                // GONE; if the panel is now on screen it shows the up arrow and collapses the
                // other eight, otherwise it shows the add icon. isShown also needs every ancestor
                // to be visible, so a panel set VISIBLE inside a hidden parent takes the closed
                // branch.
                totalLL.setVisibility(totalLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (totalLL.isShown()) {
                    totalViewBtn.setBackground(activity.getDrawable(R.drawable.btn_up_arrow_ripple));
                    hideDescription(supportLL, supportViewBtn, activity);
                    hideDescription(diaryLL, diaryViewBtn, activity);
                    hideDescription(randomLL, randomViewBtn, activity);
                    hideDescription(testLL, testViewBtn, activity);
                    hideDescription(readLL, readViewBtn, activity);
                    hideDescription(reviewLL, reviewViewBtn, activity);
                    hideDescription(activityLL, activityViewBtn, activity);
                    hideDescription(moodLL, moodViewBtn, activity);
                } else {
                    totalViewBtn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
                }
            } else if (id == R.id.support_view_button) {
                supportLL.setVisibility(supportLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (supportLL.isShown()) {
                    supportViewBtn.setBackground(activity.getDrawable(R.drawable.btn_up_arrow_ripple));
                    hideDescription(totalLL, totalViewBtn, activity);
                    hideDescription(diaryLL, diaryViewBtn, activity);
                    hideDescription(randomLL, randomViewBtn, activity);
                    hideDescription(testLL, testViewBtn, activity);
                    hideDescription(readLL, readViewBtn, activity);
                    hideDescription(reviewLL, reviewViewBtn, activity);
                    hideDescription(activityLL, activityViewBtn, activity);
                    hideDescription(moodLL, moodViewBtn, activity);
                } else {
                    supportViewBtn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
                }
            } else if (id == R.id.diary_entry_view_button) {
                diaryLL.setVisibility(diaryLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (diaryLL.isShown()) {
                    diaryViewBtn.setBackground(activity.getDrawable(R.drawable.btn_up_arrow_ripple));
                    hideDescription(totalLL, totalViewBtn, activity);
                    hideDescription(supportLL, supportViewBtn, activity);
                    hideDescription(randomLL, randomViewBtn, activity);
                    hideDescription(testLL, testViewBtn, activity);
                    hideDescription(readLL, readViewBtn, activity);
                    hideDescription(reviewLL, reviewViewBtn, activity);
                    hideDescription(activityLL, activityViewBtn, activity);
                    hideDescription(moodLL, moodViewBtn, activity);
                } else {
                    diaryViewBtn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
                }
            } else if (id == R.id.random_view_button) {
                randomLL.setVisibility(randomLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (randomLL.isShown()) {
                    randomViewBtn.setBackground(activity.getDrawable(R.drawable.btn_up_arrow_ripple));
                    hideDescription(totalLL, totalViewBtn, activity);
                    hideDescription(supportLL, supportViewBtn, activity);
                    hideDescription(diaryLL, diaryViewBtn, activity);
                    hideDescription(testLL, testViewBtn, activity);
                    hideDescription(readLL, readViewBtn, activity);
                    hideDescription(reviewLL, reviewViewBtn, activity);
                    hideDescription(activityLL, activityViewBtn, activity);
                    hideDescription(moodLL, moodViewBtn, activity);
                } else {
                    randomViewBtn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
                }
            } else if (id == R.id.test_view_button) {
                testLL.setVisibility(testLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (testLL.isShown()) {
                    testViewBtn.setBackground(activity.getDrawable(R.drawable.btn_up_arrow_ripple));
                    hideDescription(totalLL, totalViewBtn, activity);
                    hideDescription(supportLL, supportViewBtn, activity);
                    hideDescription(diaryLL, diaryViewBtn, activity);
                    hideDescription(randomLL, randomViewBtn, activity);
                    hideDescription(readLL, readViewBtn, activity);
                    hideDescription(reviewLL, reviewViewBtn, activity);
                    hideDescription(activityLL, activityViewBtn, activity);
                    hideDescription(moodLL, moodViewBtn, activity);
                } else {
                    testViewBtn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
                }
            } else if (id == R.id.read_view_button) {
                readLL.setVisibility(readLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (readLL.isShown()) {
                    readViewBtn.setBackground(activity.getDrawable(R.drawable.btn_up_arrow_ripple));
                    hideDescription(totalLL, totalViewBtn, activity);
                    hideDescription(supportLL, supportViewBtn, activity);
                    hideDescription(diaryLL, diaryViewBtn, activity);
                    hideDescription(randomLL, randomViewBtn, activity);
                    hideDescription(testLL, testViewBtn, activity);
                    hideDescription(reviewLL, reviewViewBtn, activity);
                    hideDescription(activityLL, activityViewBtn, activity);
                    hideDescription(moodLL, moodViewBtn, activity);
                } else {
                    readViewBtn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
                }
            } else if (id == R.id.history_view_button) {
                reviewLL.setVisibility(reviewLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (reviewLL.isShown()) {
                    reviewViewBtn.setBackground(activity.getDrawable(R.drawable.btn_up_arrow_ripple));
                    hideDescription(totalLL, totalViewBtn, activity);
                    hideDescription(supportLL, supportViewBtn, activity);
                    hideDescription(diaryLL, diaryViewBtn, activity);
                    hideDescription(randomLL, randomViewBtn, activity);
                    hideDescription(testLL, testViewBtn, activity);
                    hideDescription(readLL, readViewBtn, activity);
                    hideDescription(activityLL, activityViewBtn, activity);
                    hideDescription(moodLL, moodViewBtn, activity);
                } else {
                    reviewViewBtn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
                }
            } else if (id == R.id.activity_view_button) {
                activityLL.setVisibility(activityLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (activityLL.isShown()) {
                    activityViewBtn.setBackground(activity.getDrawable(R.drawable.btn_up_arrow_ripple));
                    hideDescription(totalLL, totalViewBtn, activity);
                    hideDescription(supportLL, supportViewBtn, activity);
                    hideDescription(diaryLL, diaryViewBtn, activity);
                    hideDescription(randomLL, randomViewBtn, activity);
                    hideDescription(testLL, testViewBtn, activity);
                    hideDescription(readLL, readViewBtn, activity);
                    hideDescription(reviewLL, reviewViewBtn, activity);
                    hideDescription(moodLL, moodViewBtn, activity);
                } else {
                    activityViewBtn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
                }
            } else if (id == R.id.mood_view_button) {
                // The mood toggle is the last branch. An id that matches none of the branches
                // falls through with no effect.
                moodLL.setVisibility(moodLL.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (moodLL.isShown()) {
                    moodViewBtn.setBackground(activity.getDrawable(R.drawable.btn_up_arrow_ripple));
                    hideDescription(totalLL, totalViewBtn, activity);
                    hideDescription(supportLL, supportViewBtn, activity);
                    hideDescription(diaryLL, diaryViewBtn, activity);
                    hideDescription(randomLL, randomViewBtn, activity);
                    hideDescription(testLL, testViewBtn, activity);
                    hideDescription(readLL, readViewBtn, activity);
                    hideDescription(reviewLL, reviewViewBtn, activity);
                    hideDescription(activityLL, activityViewBtn, activity);
                } else {
                    moodViewBtn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
                }
            }
        }
    }

    /**
     * Collapses one panel and resets its toggle to the add icon. It does nothing once the fragment
     * is detached, even though an activity is passed in.
     */
    private void hideDescription(final LinearLayout ll, final Button btn, final FragmentActivity activity){
        if(getActivity() != null) {
            ll.getVisibility();
            ll.setVisibility(View.GONE);
            btn.setBackground(activity.getDrawable(R.drawable.btn_add_ripple));
        }
    }

    @Override
    public boolean onBackPressed() {
        // mHandler is final and set when the fragment is built, so this branch is always taken.
        // The method drops the pending banner update and returns true.
        if(mHandler !=null) {
            mHandler.removeCallbacksAndMessages(null);
            return true;
        }
        return false;
    }
}
