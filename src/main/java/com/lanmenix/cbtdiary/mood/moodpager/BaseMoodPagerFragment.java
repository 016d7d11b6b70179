/*
 * Shared base for mood pager pages that show data for a chosen time period ending on a chosen
 * date. Once the view exists, it observes the activity-scoped MoodPagerViewModel. A new date is
 * rounded and passed to the subclass's updateView. A new period is saved to the "time_selected"
 * preference, shown in the period tabs and the date header, and followed by removeObservers and
 * loadDataForTimePeriod. The preference is the shared state, since the tab index, the period start
 * and the header text are all read back from it.
 */
package com.lanmenix.cbtdiary.mood.moodpager;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.mood.MoodViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.FragmentLifecycle;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.google.android.material.tabs.TabLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public abstract class BaseMoodPagerFragment extends BaseFragment implements FragmentLifecycle {
    protected final DateTransform dateTransform = new DateTransform();
    protected MoodViewModel mMoodViewModel;
    protected MoodPagerViewModel mMoodPagerViewModel;
    /**
     * End of the displayed range, set in onDateChanged from the rounded date and used by setUpDate
     * and onTimeSelectedChanged.
     */
    protected long mDateInMillis;

    private TextView dateDisplay;

    protected TabLayout tabLayout;



    @Override
    protected void addInitialView(final View view){
        dateDisplay = view.findViewById(R.id.dateDisplay2);
        addPagerView(view);
    }

    /**
     * Subclasses look up their own widgets here; it runs from addInitialView after the date header
     * has been found.
     */
    protected abstract void addPagerView(final View view);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        if(activity != null){
            // MoodViewModel is scoped to this page, while MoodPagerViewModel is scoped to the
            // activity, so every page and MoodPagerFragment share one date and one period.
            mMoodViewModel = new ViewModelProvider(this).get(MoodViewModel.class);
            mMoodPagerViewModel = new ViewModelProvider(activity).get(MoodPagerViewModel.class);
            //set up date and time period change handlers
            mMoodPagerViewModel.getDateInMillis().observe(getViewLifecycleOwner(),
                    (Long dateInMillis) -> onDateChanged(dateInMillis, activity));
            // Both observers use the view lifecycle, so they detach with the view, and LiveData
            // replays any held value on start, so a newly shown page gets the current date and
            // period right away.
            mMoodPagerViewModel.getTimeSelected().observe(getViewLifecycleOwner(),
                    (String timeSelected)-> onTimeSelectedChanged(timeSelected, activity));
        }
    }

    /**
     * Called before each new load and when a period tab loses selection, so observers from an
     * earlier load stop feeding this page.
     */
    protected abstract void removeObservers();

    /**
     * Maps the saved period to the start of the range ending at dateInMillisEnd, comparing
     * case-insensitively with the localized tab labels. All gives 0, and Week, Month and Year use
     * DateTransform's start of that unit. A missing or unmatched label falls back to the start of
     * the day, so with no preference saved, one day is shown.
     */
    protected long getStartDateInMillis(final long dateInMillisEnd, final FragmentActivity activity) {
        String timeSelected = PrefUtil.getStringPrefs(
                "time_selected", activity);

        long dateInMillisStart;
        if (timeSelected != null && timeSelected.equalsIgnoreCase(getString(R.string.tab_all))) {
                dateInMillisStart = 0;
        } else if (timeSelected != null && timeSelected.equalsIgnoreCase(getString(R.string.tab_week))) {
            dateInMillisStart = dateTransform.getStartOfWeek(dateInMillisEnd);
        } else if (timeSelected != null && timeSelected.equalsIgnoreCase(getString(R.string.tab_month))) {
            dateInMillisStart = dateTransform.getStartOfMonth(dateInMillisEnd);
        } else if (timeSelected != null && timeSelected.equalsIgnoreCase(getString(R.string.tab_year))) {
            dateInMillisStart = dateTransform.getStartOfYear(dateInMillisEnd);
        } else {
            dateInMillisStart = DateTransform.getStartOfDay(dateInMillisEnd); //default to day.
        }
        return dateInMillisStart;
    }

    //set up the tabs and an observer for when they change.
    protected void setUpTabs(final FragmentActivity activity){
        // Without a tab layout, no tab is selected and no listener is added.
        if(tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(getTabSelected(activity));
            tabLayout.selectTab(tab);
            // setUpTabs runs again on every updateView, so the old listener is dropped first.
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getText() != null) {
                        // Only posts the label; saving, the header update and the reload happen in
                        // onTimeSelectedChanged when the view model observer fires.
                        mMoodPagerViewModel.setTimeSelected(tab.getText().toString());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Leaving a period drops the old observers before the new period's label
                    // arrives.
                    removeObservers();
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    //save the selected time period.
    private void onTimeSelectedChanged(final String timeSelected, final FragmentActivity activity){
        // The preference is written first because getTabSelected, setUpDate and
        // getStartDateInMillis all read it back instead of taking the new value as an argument.
        PrefUtil.commitStringPrefs("time_selected", timeSelected, activity);

        //keep the tab on the selected time period.
        if(tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(getTabSelected(activity));
            tabLayout.selectTab(tab);
        }

        // The range always ends at the end of the stored day, so a date holding any time of day
        // still covers that whole day.
        long timeLineEnd = DateTransform.getEndOfDay(mDateInMillis);
        setUpDate(activity);

        // As updateView does, the previous load's observers go first, so only this period's
        // data reaches the page.
        removeObservers();
        loadDataForTimePeriod(timeLineEnd, activity);
    }

    //used to update the date widget at the top of mood pager view
    protected void setUpDate(final FragmentActivity activity){
        if(getContext() != null) {
            // Uses the short date format of the device's system locale, taken from the system
            // resources rather than the app context.
            final DateFormat dateFormat = SimpleDateFormat.getDateInstance(
                    DateFormat.SHORT, Resources.getSystem().getConfiguration().locale);
            String timeLine = dateFormat.format(mDateInMillis);
            String timeSelected = PrefUtil.getStringPrefs(
                    "time_selected", activity);
            if (timeSelected != null) {
                // With a saved period, the header reads as the period label, then the txt_ending
                // string, then the date; without one, only the date is shown.
                timeLine = timeSelected + " " + getString(R.string.txt_ending) + " " + timeLine;
            }
            if (dateDisplay != null) {
                dateDisplay.setText(timeLine);
            }
        }
    }

    private int getTabSelected(final FragmentActivity activity){
        //if the time is not selected, default to the day tab.
        String timeSelected = PrefUtil.getStringPrefs(
                "time_selected", activity);
        // Indices follow the period tab order Day 0, Week 1, Month 2, Year 3 and All 4; an unknown
        // label or no preference selects Day.
        int tabSelected = 0; //Tab Day
        if(getActivity() != null && timeSelected != null) {
            if (timeSelected.equalsIgnoreCase(getString(R.string.tab_all))) {
                tabSelected = 4; //Tab All
            } else if (timeSelected.equalsIgnoreCase(getString(R.string.tab_week))) {
                tabSelected = 1;//Tab Week
            } else if (timeSelected.equalsIgnoreCase(getString(R.string.tab_month))) {
                tabSelected = 2;//Tab Month
            } else if (timeSelected.equalsIgnoreCase(getString(R.string.tab_year))) {
                tabSelected = 3;//Tab Year
            }
        }
        return tabSelected;
    }

    //called when user chooses the new end date of the timeline
    private void onDateChanged(final long dateInMillis,  final FragmentActivity activity){
        // The incoming time is rounded before it is stored, so setUpDate and later loads only ever
        // see the rounded value.
        mDateInMillis = DateTransform.convertToCalendarToGetNearestInterval(dateInMillis);
        updateView(activity);
    }

    //override the abstract methods below.
    protected abstract void updateView(final FragmentActivity activity);

    /**
     * dateInMillisEnd marks the end of the range; getStartDateInMillis can derive the matching
     * start from it.
     */
    protected abstract void loadDataForTimePeriod(final long dateInMillisEnd,
                                                  final FragmentActivity activity);

    //Statements for action points, leave blank if not using action points
    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }
}
