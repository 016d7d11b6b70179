/*
 * Base for main-screen fragments that share the activity's floating buttons, the ad banner and the
 * points total. onCreateView inflates the subclass layout and looks up the activity's FAB.
 * onViewCreated then observes the shared show-ad flag to create, resume or pause the banner,
 * observes the total to label the FAB, and reads the totals once to decide on reward and rate-app
 * dialogs. Reward progress is kept in preferences under total_points_at_last_reward,
 * ad_rewards_on_update, ad_rewards_updated, rated and rate_count. The AdView is paused, resumed
 * and destroyed along with the fragment.
 */
package com.lanmenix.cbtdiary.basefragments;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.ads.AdUtils;
import com.lanmenix.cbtdiary.ads.AdsViewModel;
import com.lanmenix.cbtdiary.fab.FabExtensionAnimator;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.points.PointsViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.SetDP;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.Random;

public abstract class BaseFragment extends Fragment {

    /**
     * Category keys that subclasses pass to savePoints to tag the points they save.
     */
    public static final String REVIEW_POINTS = "review";
    public static final String TEST_POINTS = "test";
    public static final String ACTIVITY_POINTS = "activities";
    public static final String MOOD_POINTS = "mood";
    public static final String DIARY_POINTS = "diary";

    public static final String RANDOM_POINTS = "random";

    protected ExtendedFloatingActionButton fab;

    /**
     * Non-null during the five-second statement animation; savePoints checks it to avoid starting
     * overlapping animations.
     */
    private FabExtensionAnimator fabExtensionAnimator;
    /**
     * Weeks granted by the one-time catch-up in onLoadPoints(int, int); while it is non-zero,
     * loadAdfreeDialog skips its 1000-point reward for this instance.
     */
    private int mNumberOfWeeksPreviouslyEarned;

    protected abstract void addInitialView(final View view);

    protected abstract int getLayoutId();

    /**
     * Created lazily by showAds, one for each view.
     */
    private AdView mAdView;

    protected abstract String[] getStatementsForPoints();

    protected PointsViewModel mPointsViewModel;

    /**
     * Saved state from the latest onCreateView; null on first creation.
     */
    public Bundle mSavedInstanceState;

    public AdsViewModel mAdsViewModel;

    @Override
    public void onResume() {
        super.onResume();
        if(mAdView != null){
            mAdView.resume();
        }

        // Re-applied on every resume, since the FAB and the custom button belong to the activity
        // and setUpFab sets them to 16 and 50 dp.
        setBottomMarginForFab();
    }

    @Override
    public void onPause() {
        if(mAdView != null){
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(mAdView != null){
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if(mAdView != null){
            mAdView.destroy();
            // The next view gets a new AdView in its own container.
            mAdView = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View result = inflater.inflate(getLayoutId(), container, false);
        mSavedInstanceState = savedInstanceState;
        if(getActivity() != null) {
            // The FAB belongs to the activity rather than to this layout, so it is looked up
            // there; it stays null when the fragment is detached.
            fab = getActivity().findViewById(R.id.fab);
        }
        addInitialView(result);
        return result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if(activity != null) {
            // The subclass layout is expected to contain ad_view_container; showAds ignores a null
            // layout.
            FrameLayout layout = view.findViewById(R.id.ad_view_container);
            mAdsViewModel = new ViewModelProvider(activity).get(AdsViewModel.class);
            // Dialogs change this activity-wide flag, and each change shows or hides the banner
            // here.
            mAdsViewModel.getShowAdLiveData().observe(getViewLifecycleOwner(), (show) -> {
                showAds(show, layout);
            });
            mPointsViewModel = new ViewModelProvider(this).get(PointsViewModel.class);
            // Observed with the view lifecycle, so the observer goes with the view.
            mPointsViewModel.getTotalPoints().observe(getViewLifecycleOwner(),this::onLoadPoints);
            // The pair's first value is the total and its second the support points, as
            // onLoadPointsOnce reads them; the reward and rate checks run on every view creation.
            onLoadPointsOnce(mPointsViewModel.getPointsOnce());
        }
    }

    protected void showAds(final boolean showAds, final FrameLayout layout){
        FragmentActivity activity = getActivity();
        if (activity != null && layout != null) {
            if (showAds) {
                setBottomMarginForFab();
                if (mAdView == null) {
                    mAdView = new AdView(activity);
                    AdUtils.checkToSetAds(mAdView, layout, fabExtensionAnimator, activity);
                } else {
                    mAdView.resume();
                }
                layout.setVisibility(View.VISIBLE);
            } else {
                if (mAdView != null) {
                    mAdView.pause();
                    layout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onLoadPointsOnce(final Pair<Integer, Integer> totalpoints) {
        // A null half of the pair counts as zero.
        int total = 0;
        int support = 0;
        if(totalpoints.first!=null) {
            total = totalpoints.first;
        }
        if(totalpoints.second!=null) {
            support = totalpoints.second;
        }
        loadAdfreeDialog(total, support);
        loadRateAppDialog(total);
    }

    private void onLoadPoints(final Integer points){
        fab.setText(String.valueOf(points));

    }

    private void loadAdfreeDialog(final int totalPoints, final int supportPoints){
        FragmentActivity activity = getActivity();
        // Rewards apply only when AdUtils reports that the support app has not been purchased.
        if (AdUtils.supportAppNotPurchased(activity)) {
            // The catch-up runs first, because it may set mNumberOfWeeksPreviouslyEarned and the
            // stored last-reward total that the check below reads.
            adRewardsOnUpdate(totalPoints, supportPoints);
            int pointsAtLastReward = PrefUtil.getIntPrefs("total_points_at_last_reward", activity);
            // One week is granted when the total is at least 1000 above the last reward; for
            // example, a last reward at 2000 and a total of 3050 grant a week and store 3050 as
            // the new base.
            if (mNumberOfWeeksPreviouslyEarned == 0 && totalPoints - pointsAtLastReward >= 1000) {
                AdUtils.updateAdfreeDate(activity, 1);
                Util.openOKDialog(R.string.congratulations, R.string.earned_adfree, activity);
                PrefUtil.commitIntPrefs("total_points_at_last_reward", totalPoints, activity);
            }
        }
    }

    private void adRewardsOnUpdate(final int totalPoints, final int supportPoints){
        if(getActivity() == null) return;
        boolean adRewardSet = PrefUtil.getBooleanPrefs("ad_rewards_on_update", getActivity());
        boolean updateCheckOn = PrefUtil.getBooleanPrefs("ad_rewards_updated", getActivity());
        // The catch-up runs only when ad_rewards_on_update is set and ad_rewards_updated is not;
        // ad_rewards_updated is then set whatever happened, so the catch-up is tried at most once.
        if (adRewardSet && !updateCheckOn) {
            //update rewards here
            onLoadPoints(supportPoints, totalPoints);
        }
        PrefUtil.commitBooleanPrefs("ad_rewards_updated", true, getActivity());
    }

    private void onLoadPoints(final int supportPoints, final int totalPoints){
        int pointsAtLastReward = PrefUtil.getIntPrefs("total_points_at_last_reward", getActivity());
        // The catch-up applies only while the stored reward base is 0.
        if(pointsAtLastReward == 0){
            // One week for every 10 support points plus one for every 1000 total points; for
            // example, support 25 and total 3400 give 2 + 3 = 5 weeks.
            int pointsForAdRewardOnSupportApp = supportPoints / 10;
            int pointsForAdRewardOnTotalPoints = totalPoints / 1000;

            mNumberOfWeeksPreviouslyEarned = pointsForAdRewardOnSupportApp + pointsForAdRewardOnTotalPoints;
            if(mNumberOfWeeksPreviouslyEarned > 0){
                AdUtils.updateAdfreeDate(getActivity(), mNumberOfWeeksPreviouslyEarned);
                Util.openOKDialogDynamicText(R.string.congratulations, getString(R.string.earned_on_update) +
                        " " + mNumberOfWeeksPreviouslyEarned, getActivity());
                // The base is rounded down to the last full thousand, 3000 in the example, so the
                // remaining 400 count toward the next 1000-point reward.
                PrefUtil.commitIntPrefs("total_points_at_last_reward", pointsForAdRewardOnTotalPoints * 1000, getActivity());
            }
        }
    }

    /**
     * statements must be non-empty, because nextInt throws on zero; unlike the dialog version, a
     * zero amount is still saved.
     */
    public void savePoints(final int points, final String category, final String[] statements){
        PointsViewModel pointsViewModel = new ViewModelProvider(this).get(PointsViewModel.class);
        pointsViewModel.savePoints(category, points);
        BackupManager bm = new BackupManager(getActivity());
        // Tells the backup service that app data changed.
        bm.dataChanged();
        Random r = new Random();
        int statementNumber = r.nextInt(statements.length);

        PrefUtil.commitStringPrefs("most_recent_points", statements[statementNumber], getActivity());

        if (getActivity()!= null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            boolean switchPoints = pref.getBoolean("points_switch", true);
            // The activity's fab_custom button shows the chosen statement.
            MaterialButton button = getActivity().findViewById(R.id.fab_custom);
            button.setVisibility(View.VISIBLE);
            // While an animation is running, the button is made visible but keeps its current
            // text.
            if(fabExtensionAnimator != null) return;
            fabExtensionAnimator = new FabExtensionAnimator(button);
            fabExtensionAnimator.updateGlyphs(FabExtensionAnimator.newState(statements[statementNumber]));
            fabExtensionAnimator.setExtended(switchPoints);
            Handler handler = new Handler();
            // After 5000 ms the button collapses and the guard is cleared for the next save.
            handler.postDelayed(() -> {
                fabExtensionAnimator.setExtended(false);
                fabExtensionAnimator = null;
            }, 5000);
        }
    }

    /**
     * Puts the FAB 16 dp and the custom button 50 dp from the bottom, the layout used without a
     * banner; showAds and onResume move both to 70 dp.
     */
    protected void setUpFab(){
        if(getActivity() != null) {
            fab = getActivity().findViewById(R.id.fab);
            SetDP setDP = new SetDP(getContext());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fab.getLayoutParams();
            layoutParams.bottomMargin = setDP.dp16;
            MaterialButton button = getActivity().findViewById(R.id.fab_custom);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) button.getLayoutParams();
            layoutParams2.bottomMargin = setDP.dp50;
            fab.setVisibility(View.VISIBLE);
            // A click asks the activity-wide navigation model for the points screen.
            fab.setOnClickListener(view -> {
                NavigationCommand.FragmentId id = NavigationCommand.FragmentId.POINTS;
                if (getActivity()!= null) {
                    NavigationCommand navigationCommand = new NavigationCommand(id);
                    NavigationViewModel navigationViewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
                    navigationViewModel.updateCurrentFragment(navigationCommand);
                }
            });
        }
    }

    protected void setBottomMarginForFab(){
        Activity activity = getActivity();
        if (activity != null) {
            SetDP setDP = new SetDP(activity);
            ExtendedFloatingActionButton fab = activity.findViewById(R.id.fab);
            if(fab != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fab.getLayoutParams();
                layoutParams.bottomMargin = setDP.dp70;

            }
            MaterialButton button = activity.findViewById(R.id.fab_custom);
            if(button != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
                layoutParams.bottomMargin = setDP.dp70;
            }
        }
    }

    /**
     * Shows the FAB with the same points-screen click but leaves its margins unchanged.
     */
    protected void setDiaryFab() {
        if (getActivity() != null) {
            ExtendedFloatingActionButton fab = getActivity().findViewById(R.id.fab);
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(view -> {
                NavigationCommand.FragmentId id = NavigationCommand.FragmentId.POINTS;
                if (getActivity() != null) {
                    NavigationCommand navigationCommand = new NavigationCommand(id);
                    NavigationViewModel navigationViewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
                    navigationViewModel.updateCurrentFragment(navigationCommand);
                }
            });
        }
    }

    protected void hideFAB(){
        if (getActivity() != null) {
            ExtendedFloatingActionButton fab = getActivity().findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
        }
    }

    private void loadRateAppDialog(final Integer totalpoints) {
        boolean rated = PrefUtil.getBooleanPrefs("rated", getActivity());
        if (!rated) {
            int rateCount = PrefUtil.getIntPrefs("rate_count", getActivity());
            // A rate_count of 5000 or less, including 0, is replaced by 5000, which also keeps the
            // division below from dividing by zero.
            if (rateCount <= 5000) {
                rateCount = 5000;
            }
            // With 5000 as the divisor, 4999 points give 0 sets and no prompt, while 5000 or more
            // prompt the user.
            int numberOfPromptSets = totalpoints / rateCount;
            if (numberOfPromptSets >= 1) {
                openRateDialog();
            }
        }
    }

    private void openRateDialog() {
        if(getActivity() == null) return;

        String first = getString(R.string.txt_rate_app);
        String second = getString(R.string.new_app_title);
        String next = first + "\n\n" + second;
        SpannableString htmlText = new SpannableString(next);
        // Only the second paragraph, the new-app title, becomes a link, spanning from the end of
        // the first string to the end of the text.
        htmlText.setSpan(new URLSpan("https://play.google.com/store/apps/details?id=com.lanmenix.cbtdiary"), first.length(), next.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setPositiveButton(getString(R.string.btnok), (dialogInterface, which) -> {
                    // Every way out of the dialog (OK, Not now or cancel) sets rated, so
                    // loadRateAppDialog never prompts again.
                    PrefUtil.commitBooleanPrefs("rated", true, getActivity());
                    dialogInterface.dismiss();
                })
                .setNegativeButton(getString(R.string.txtnotnow), (dialogInterface, which) -> {
                    PrefUtil.commitBooleanPrefs("rated", true, getActivity());
                    dialogInterface.dismiss();
                })
                .setOnCancelListener(dialogInterface -> {
                    PrefUtil.commitBooleanPrefs("rated", true, getActivity());
                    dialogInterface.dismiss();
                })
                .setIcon(R.drawable.excelicon)
                .setMessage(htmlText)
                .setTitle(R.string.settingsrate)
                .create();
        dialog.show();
        // The link becomes clickable only after show, when the message view exists and receives a
        // LinkMovementMethod.
        TextView textView = dialog.findViewById(android.R.id.message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
