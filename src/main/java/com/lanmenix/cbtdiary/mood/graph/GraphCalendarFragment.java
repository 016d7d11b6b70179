/*
 * Draws one mood's graph for the pager's current period. The mood name arrives from the
 * activity-scoped GraphViewModel that GraphBottomSheetFragment writes to. Each change of mood, and
 * each resume, redraws through updateView, which takes the period end from the base class date and
 * asks loadDataForTimePeriod for that mood's logs. Only one logs LiveData is observed at a time,
 * because the previous one is dropped before a new range is loaded.
 */
package com.lanmenix.cbtdiary.mood.graph;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import com.lanmenix.cbtdiary.mood.moodpager.BaseMoodPagerFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;

import java.util.List;

/**
 * The graph page of the mood pager: the ratings of the mood chosen in the graph bottom sheet over
 * the selected period.
 */
public class GraphCalendarFragment extends BaseMoodPagerFragment {
    private GraphViewModel mGraphViewModel;
    /**
     * Holds the logs LiveData for the range last loaded, so its observer can be removed before the
     * next load.
     */
    private LiveData<List<MoodLog>> mMoodLogsObservable;
    /**
     * Stays null until a mood is chosen, and while it is null the title asks the user to choose
     * one.
     */
    private String mMood;
    private TextView mMoodTitle;
    private LinearLayout mGraphLayout;

    public static GraphCalendarFragment newInstance() {
        return new GraphCalendarFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mood_graph;
    }

    @Override
    protected void addPagerView(final View view) {
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        mMoodTitle = view.findViewById(R.id.mood_title);
        mGraphLayout = view.findViewById(R.id.graph_layout);
        tabLayout = view.findViewById(R.id.tabs);
        setUpTabs(activity);
        // Opens the bottom sheet again to choose another mood.
        view.findViewById(R.id.choose_mood).setOnClickListener(v ->
                new ViewModelProvider(activity).get(NavigationViewModel.class).updateCurrentFragment(
                        new NavigationCommand(NavigationCommand.FragmentId.GRAPH_BOTTOM_SHEET)));
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Activity scope is what lets the bottom sheet's selection reach this page. Before any
        // selection, the observer is not called.
        mGraphViewModel = new ViewModelProvider(activity).get(GraphViewModel.class);
        mGraphViewModel.getSelectedMood().observe(getViewLifecycleOwner(), mood -> {
            mMood = mood;
            updateView(activity);
        });
    }

    @Override
    protected void updateView(final FragmentActivity activity) {
        setUpDate(activity);
        loadDataForTimePeriod(DateTransform.getEndOfDay(mDateInMillis), activity);
    }

    @Override
    protected void loadDataForTimePeriod(final long dateInMillisEnd, final FragmentActivity activity) {
        // Nothing is loaded until onViewCreated has set mGraphViewModel, or while there is no view
        // or activity.
        if (getView() == null || activity == null || mGraphViewModel == null) return;
        // Each call gets a new LiveData from the view model. The old observer is removed first, or
        // an earlier range could redraw over this one.
        removeObservers();
        mGraphLayout.removeAllViews();
        if (mMood == null) {
            mMoodTitle.setText(R.string.txt_choose_mood);
            return;
        }
        mMoodTitle.setText(mMood);
        final long dateInMillisStart = getStartDateInMillis(dateInMillisEnd, activity);
        mMoodLogsObservable = mGraphViewModel.getMoodLogsForMood(mMood, dateInMillisStart, dateInMillisEnd);
        // The lambda keeps this call's start and end, so the graph's axis matches the range the
        // logs were asked for.
        mMoodLogsObservable.observe(getViewLifecycleOwner(), moodLogs -> {
            mGraphLayout.removeAllViews();
            // The height is 300 dp in pixels, so at density 2.0 the graph is 600 px tall.
            mGraphLayout.addView(new MoodGraphView(activity, dateInMillisStart, dateInMillisEnd, moodLogs),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (300 * getResources().getDisplayMetrics().density)));
        });
    }

    @Override
    protected void removeObservers() {
        if (getView() != null && mMoodLogsObservable != null) {
            mMoodLogsObservable.removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public void onResumeFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            updateView(activity);
        }
    }

    @Override
    public void onPauseFragment() {
    }
}
