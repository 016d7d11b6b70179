/*
 * Base for full-screen themed dialogs. onCreate picks a style from the stored colour theme.
 * onCreateView chooses one of three layouts from the title and the scroll hook, wires the toolbar
 * back arrow and the optional Done button, and then hands the root to the subclass's addViews. The
 * subclass hooks supply the content layout, the title and the points data. setUpExtendedFab awards
 * points through savePoints, labels the extended FAB with the running total and sends its click to
 * the points screen. onViewCreated sets the activity-shared show-ad flag to true; cancel either
 * backgrounds the task when the app lock flag is set, or dismisses and sets the flag back to
 * false.
 */
package com.lanmenix.cbtdiary.basefragments;

import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.ads.AdUtils;
import com.lanmenix.cbtdiary.ads.AdsViewModel;
import com.lanmenix.cbtdiary.fab.FabExtensionAnimator;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.points.PointsViewModel;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.SetDP;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.Random;

public abstract class BaseDialogFragment extends DialogFragment {

    public abstract int getDialogStyle();

    public abstract boolean hasDoneOptionInToolbar();

    /**
     * Called last in onCreateView with the inflated root, after the toolbar is wired and, when
     * hasNestedScrollView is true, after the content layout has been inserted, so subclasses can
     * find their own content views in it.
     */
    public abstract void addViews(final View view);

    /**
     * When hasNestedScrollView is false this layout is inflated as the root itself, so it must
     * contain toolbar_dialog, because the toolbar is used without a null check; otherwise it is
     * inflated into the scroll container of the shared done layout.
     */
    public abstract int getContentLayoutResourceId();

    /**
     * Its string is compared case-insensitively with the articles and diary example titles to
     * decide whether the article layout is used.
     */
    public abstract int getToolbarTitleResourceId();

    /**
     * Category, amount and string-array resource that setUpExtendedFab passes to savePoints; the
     * category "support" skips saving entirely, and a numPoints of zero makes savePoints do
     * nothing.
     */
    public abstract String categoryPoints();

    public abstract int numPoints();

    /**
     * The array must be non-empty, because savePoints draws an index with nextInt(length), which
     * throws on zero.
     */
    public abstract int pointsArray();

    public abstract boolean hasNestedScrollView();

    /**
     * Button that shows a random statement after points are saved; it is null when the layout
     * lacks fab_custom_dialog.
     */
    protected MaterialButton button;

    /**
     * Non-null only during the five-second window after a save; savePoints checks it so that
     * overlapping saves don't start a second animation.
     */
    protected FabExtensionAnimator fabExtensionAnimator;

    protected Toolbar toolbar;
    protected ExtendedFloatingActionButton fab;

    /**
     * Activity-scoped, so this dialog and the fragments of the same activity share one show-ad
     * flag.
     */
    protected AdsViewModel mAdsViewModel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored theme name, "blue" by default, is mapped to a dialog style id here, before
        // the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, ColorSetter.setDialogStyleId(PrefUtil.getStringPrefsDefault("color_theme", "blue", getContext())));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View result;
        String title = getString(getToolbarTitleResourceId());
        // Matching is done on the localized title text, so any dialog whose title equals one of
        // these strings takes the article layout and shows no title.
        if ((title.equalsIgnoreCase(getString(R.string.txtnavarticles)))||
                (title.equalsIgnoreCase(getString(R.string.txt_diary_example)))){
            result = inflater.inflate(R.layout.app_bar_dialog_article, container, false);
            // article layouts show no toolbar title
            title = "";
        } else {
            // With a scroll view, the shared done layout supplies the toolbar and the container,
            // and the subclass content is inflated into that container further down.
            if(hasNestedScrollView()){
                result =  inflater.inflate(R.layout.app_bar_dialog_done, container, false);
            } else {
                result = inflater.inflate(getContentLayoutResourceId(), container, false);
            }
        }
        Button done = result.findViewById(R.id.done);
        // Only some layouts have a Done button; when one is present it either dismisses the dialog
        // or is hidden.
        if(done != null) {
            if (hasDoneOptionInToolbar()) {
                done.setOnClickListener(view -> dismiss());
            } else {
                done.setVisibility(View.GONE);
            }
        }
        fab = result.findViewById(R.id.extended_fab_dialog);
        button = result.findViewById(R.id.fab_custom_dialog);

        toolbar = result.findViewById(R.id.toolbar_dialog);
        toolbar.setNavigationIcon(R.drawable.abtn_back_press);
        // The back arrow goes through cancel rather than dismiss, so the lock check applies to it.
        toolbar.setNavigationOnClickListener((v) -> {
            cancel();
        });

        toolbar.setTitle(title);

        if(getDialog() != null && getDialog().getWindow() != null) {
            // Resizes the window for the soft keyboard so that fields near the bottom stay visible
            // while typing.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if(hasNestedScrollView()) {
            NestedScrollView contentContainer = result.findViewById(R.id.dialog_content_container);
            // A NestedScrollView takes a single child, so exactly one content layout is added each
            // time the view is created.
            contentContainer.addView(LayoutInflater.from(getActivity()).inflate(getContentLayoutResourceId(), contentContainer, false));
        }

        addViews(result);


        return result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() != null) {
            mAdsViewModel = new ViewModelProvider(getActivity()).get(AdsViewModel.class);
            // Opening such a dialog turns the shared ad flag on; cancel turns it off again.
            mAdsViewModel.updateShowAd(true);
        }
    }

    protected void lockApp(){
        if (getActivity() != null) {
            ((CBTAppLock) getActivity().getApplicationContext()).setLocked(true);
        }
    }

    protected void unLockApp(){
        if (getActivity() != null){
            ((CBTAppLock) getActivity().getApplicationContext()).setLocked(false);
        }
    }

    public boolean locked(){
        // Returns false when the fragment is not attached to an activity.
        return getActivity() != null && ((CBTAppLock) getActivity().getApplicationContext()).isLocked();
    }

    protected void cancel() {
        FragmentActivity activity = getActivity();
        // When the app-wide lock flag is set, the task is sent to the background and the activity
        // is finished, instead of only the dialog being closed.
        if (locked()) {
            lockApp();
            if (activity != null) {
                activity.moveTaskToBack(true);
                activity.finish();
            }
        }
        else{
            dismiss();
            // After dismissing, the shared flag is cleared so that any host observing it hides its
            // banner.
            mAdsViewModel.updateShowAd(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (dialog.getWindow() != null) {
                // Forces the dialog window to fill the screen in both directions; this is done in
                // onStart, when the dialog and its window exist.
                dialog.getWindow().setLayout(width, height);
            }
        }
    }

    public void hideKeyboard(View view) {
        if(getActivity() != null)
            Util.hideKeyboard(getActivity(), view);
    }

    public void savePoints(String category, int points, int array){
        // A zero amount saves nothing and shows nothing.
        if(points !=0) {
            if(getActivity() == null) return;
            // The view model is scoped to this dialog, not to the activity.
            PointsViewModel pointsViewModel = new ViewModelProvider(this).get(PointsViewModel.class);
            pointsViewModel.savePoints(category, points);
            BackupManager bm = new BackupManager(getActivity());
            // Tells the backup service that app data changed so that a backup is scheduled.
            bm.dataChanged();
            String[] statements = getResources().getStringArray(array);
            Random r = new Random();
            int statementNumber = r.nextInt(statements.length);

            // The chosen statement is stored as the latest points message.
            PrefUtil.commitStringPrefs("most_recent_points", statements[statementNumber], getActivity());
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // points_switch, true by default, decides whether the button starts extended with the
            // statement text.
            boolean switchPoints = pref.getBoolean("points_switch", true);
            button.setVisibility(View.VISIBLE);
            // While an animation is running, the button is made visible but the new statement is
            // not shown.
            if(fabExtensionAnimator != null) return;
            fabExtensionAnimator = new FabExtensionAnimator(button);
            fabExtensionAnimator.updateGlyphs(FabExtensionAnimator.newState(statements[statementNumber]));
            fabExtensionAnimator.setExtended(switchPoints);
            Handler handler = new Handler();
            // After 5000 ms the button collapses and the guard is cleared, so the next save can
            // animate again.
            handler.postDelayed(() -> {
                fabExtensionAnimator.setExtended(false);
                fabExtensionAnimator = null;
            }, 5000);
        }
    }

    protected void setUpExtendedFab(){
        // The support category never saves points here, but the FAB is still shown with the total.
        if(!(categoryPoints().equalsIgnoreCase("support"))) {
            savePoints(categoryPoints(), numPoints(), pointsArray());
        }
        fab.setVisibility(View.VISIBLE);
        if(getActivity() == null) return;
        // The total is observed with the view lifecycle, so the label follows each saved point and
        // stops updating when the view goes.
        new ViewModelProvider(this)
                .get(PointsViewModel.class)
                .getTotalPoints()
                .observe(getViewLifecycleOwner(), this::onLoadPoints);
        fab.setOnClickListener(view -> {
            ((MainActivity) getActivity()).dismissAllDialogs(getFragmentManager());
            NavigationCommand.FragmentId id = NavigationCommand.FragmentId.POINTS;
            NavigationCommand navigationCommand = new NavigationCommand(id);
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(navigationCommand);
        });
    }

    private void onLoadPoints(final Integer points){
        fab.setText(String.valueOf(points));
    }

    protected void showSnackbar(final String value){
        if(getView()==null) return;
        // A long snackbar on the fragment view, with white text on a red background.
        Snackbar snackbar = Snackbar.make(getView(), value, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        // Changing snackbar font color requires a different route.
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        sbView.setBackgroundColor(Color.RED);
        snackbar.setAction("Action", null).show();
    }

    /**
     * Raises both buttons to 70 dp above the bottom so that they clear the ad banner; either
     * button may be null.
     */
    protected void setBottomMarginForFab(){
        Context context = getContext();
        if (context != null) {
            SetDP setDP = new SetDP(context);
            if(fab != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fab.getLayoutParams();
                layoutParams.bottomMargin = setDP.dp70;

            }
            if(button != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
                layoutParams.bottomMargin = setDP.dp70;
            }
        }
    }

    private AdView mAdView;

    /**
     * The first show creates one AdView and lets AdUtils place it in the layout, and later shows
     * resume it; hiding pauses and hides only if an AdView already exists.
     */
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

    @Override
    public void onDestroyView() {
        if (mAdView != null) {
            // Releases the ad together with the view.
            mAdView.destroy();
        }
        super.onDestroyView();
    }

}
