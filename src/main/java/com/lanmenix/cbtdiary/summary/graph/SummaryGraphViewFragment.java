/*
 * Shows one month of summaries as a graph and rebuilds it whenever the month or its data changes.
 * addInitialView sets the background from the color theme, gets a fragment-scoped
 * CalendarViewModel and an activity-scoped SummaryGraphViewModel, and observes the graph date.
 * Each date computes the month bounds into mStartDate and mEndDate, then observes the summaries in
 * that range. Each summary list replaces the graph view, using day labels built from mStartDate.
 * The bounds must be set before the summaries arrive, because onSummariesLoaded reads mStartDate.
 * The done item returns to the previous screen.
 */
package com.lanmenix.cbtdiary.summary.graph;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.PrefsConstants;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.calendar.CalendarViewModel;
import com.lanmenix.cbtdiary.summary.Summary;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SummaryGraphViewFragment extends BaseFragment{
    private SummaryGraphViewModel mSummaryGraphViewModel;
    private CalendarViewModel mCalendarViewModel;
    /**
     * Month bounds in epoch milliseconds, written only by setStartEndDates and read by both the
     * summary query and the label builder.
     */
    private long mStartDate;
    private long mEndDate;
    private static final String CALENDAR_DATE = "calendar_date";
    private Calendar mCalendarDate;
    private LinearLayout mGraphLayout;

    public SummaryGraphViewFragment() {
    }

    public static SummaryGraphViewFragment newInstance() {
        return new SummaryGraphViewFragment();
    }

    public int getToolbarTitleResourceId() {
        return R.string.daily_summary;
    }

    protected int getLayoutId() {
        return R.layout.summary_graph_fragment;
    }

    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not called and the done item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Inflates the done menu whenever the menu lacks it, so a recreated menu gets it again and
        // repeated calls do not add the done item twice.
        if (menu.findItem(R.id.done) == null) {
            inflater.inflate(R.menu.menu_done, menu);
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.done) {
            // The fragment may be detached here; the click is still consumed by returning true.
            if(getActivity() != null) {
                getActivity().onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void addInitialView(final View view) {
        hideFAB();
        if(getActivity() != null) {
            mGraphLayout = view.findViewById(R.id.graph_layout);
            String theme = PrefUtil.getStringPrefsDefault(PrefsConstants.COLOR_THEME, "default", getContext());

            // Only the "black_accent" theme gets dark gray; "default" and any other value give
            // white.
            if (theme.equalsIgnoreCase("black_accent")) {
                mGraphLayout.setBackgroundColor(Color.DKGRAY);
            }
            else {
                mGraphLayout.setBackgroundColor(Color.WHITE);
            }

            mCalendarViewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
            // Activity scope lets another screen in the same activity set the graph date through
            // setGraphCalendarDate and reach this fragment, while the calendar model lives only as
            // long as this fragment.
            mSummaryGraphViewModel = new ViewModelProvider(getActivity()).get(SummaryGraphViewModel.class);
            // Bound to the view lifecycle, so updates stop when the view is destroyed and resume
            // for a recreated view.
            mSummaryGraphViewModel.getGraphCalendarDate().observe(getViewLifecycleOwner(), this::onLoadCalendarDate);
        }
    }

    private void onLoadCalendarDate(Calendar calendar) {
        mCalendarDate = calendar;
        refreshCalendar(mCalendarDate);
    }

    private void refreshCalendar(final Calendar calendarDate) {
        hideFAB();
        mCalendarDate = calendarDate;
        // A null date falls back to now, so the current month is graphed.
        if(mCalendarDate == null) {
            mCalendarDate = Calendar.getInstance();
        }
        setStartEndDates(mCalendarDate.getTimeInMillis());

        LiveData<List<Summary>> observableSummaries = mSummaryGraphViewModel.getSummariesForDates(mStartDate, mEndDate);
        // Each date change observes a fresh query for the new bounds, with the same view lifecycle
        // owner.
        observableSummaries.observe(this.getViewLifecycleOwner(), this::onSummariesLoaded);
    }

    private void onSummariesLoaded(List<Summary> summaries) {
        // Labels come from the same start date as the query, so the axis matches the month of the
        // summaries.
        ArrayList<String> labels = mCalendarViewModel.createArrayOfDatesForMonth(mStartDate);
        SummaryGraphView graph = new SummaryGraphView(getContext(), labels, summaries);
        // The old graph is cleared first so the layout only ever holds the latest one.
        mGraphLayout.removeAllViews();
        mGraphLayout.addView(graph);
    }

    /**
     * Start is midnight on the 1st of the month. End is midnight on the 1st of the next month, so a
     * month with a clock change still ends after its last day.
     */
    private void setStartEndDates(final long dateInMillis) {
        Calendar temp = Calendar.getInstance();
        temp.setTimeInMillis(dateInMillis);
        temp.set(Calendar.HOUR_OF_DAY, 0);
        temp.set(Calendar.MINUTE, 0);
        temp.set(Calendar.SECOND, 0);
        temp.set(Calendar.MILLISECOND, 0);
        temp.set(Calendar.DAY_OF_MONTH, 1);
        mStartDate = temp.getTimeInMillis();
        // For example, 17 March 14:30 becomes a start of 1 March 00:00, and adding a month gives
        // an end of 1 April 00:00.
        temp.add(Calendar.MONTH, 1);
        mEndDate = temp.getTimeInMillis();
    }

}
