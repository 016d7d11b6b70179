/*
 * Shows one mood's graph for a single day in a full-screen dialog. newInstance stores the mood
 * name and a time in the arguments. addViews reads them back, widens the time to that day's start
 * and end, and draws a MoodGraphView from the logs GraphViewModel returns for that range,
 * redrawing on each emission.
 */
package com.lanmenix.cbtdiary.mood.graph;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;

/**
 * One mood's ratings over the day of the given time, opened from a mood log row.
 */
public class MoodGraphDailyDialogFragment extends BaseDialogFragment {
    private static final String MOOD = "mood";
    private static final String DATE = "date";

    public static MoodGraphDailyDialogFragment newInstance(final String mood, final long dateInMillis) {
        MoodGraphDailyDialogFragment dialogFragment = new MoodGraphDailyDialogFragment();
        Bundle args = new Bundle();
        args.putString(MOOD, mood);
        args.putLong(DATE, dateInMillis);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void addViews(final View view) {
        // Without arguments or an attached activity, the dialog stays empty.
        if (getArguments() == null || getActivity() == null) return;
        final String mood = getArguments().getString(MOOD);
        // getLong gives 0 if the date was never stored.
        final long dateInMillis = getArguments().getLong(DATE);
        // Any time within a day gives the same bounds, so the graph spans the whole day.
        final long start = DateTransform.getStartOfDay(dateInMillis);
        final long end = DateTransform.getEndOfDay(dateInMillis);
        TextView title = view.findViewById(R.id.mood_title);
        title.setText(mood + " - " + DateTransform.getDateFromMillisLocale(dateInMillis));
        final LinearLayout graphLayout = view.findViewById(R.id.graph_layout);
        // This GraphViewModel is scoped to the dialog, not the activity, so opening it leaves the
        // graph page's selected mood untouched. Only its range query is used here.
        new ViewModelProvider(this).get(GraphViewModel.class).getMoodLogsForMood(mood, start, end)
                .observe(getViewLifecycleOwner(), moodLogs -> {
                    graphLayout.removeAllViews();
                    // The layout is cleared first so each emission leaves one graph. The height is
                    // 300 dp, which is 900 px at density 3.0.
                    graphLayout.addView(new MoodGraphView(getActivity(), start, end, moodLogs),
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    (int) (300 * getResources().getDisplayMetrics().density)));
                });
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return true;
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.mood_graph_daily;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txt_daily_mood_graph;
    }

    @Override
    public String categoryPoints() {
        return "mood";
    }

    @Override
    public int numPoints() {
        return 0;
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_mood_points;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }
}
