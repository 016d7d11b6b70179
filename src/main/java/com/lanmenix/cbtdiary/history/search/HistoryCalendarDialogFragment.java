/*
 * Full-screen calendar dialog that marks the dates holding entries for one source, chosen by the
 * "from" value that also picks the toolbar title. refreshCalendar asks CalendarViewModel for the
 * entry dates of the month in calendarDate and feeds each emitted list to calendarAdapter. A tap
 * reaches onCommand, which builds a NavigationCommand (goals for that date, or the diary history
 * list for that whole day), posts it to the activity-scoped NavigationViewModel and dismisses the
 * dialog.
 */
package com.lanmenix.cbtdiary.history.search;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.calendar.BaseCalendarDialogFragment;
import com.lanmenix.cbtdiary.calendar.CalendarCommand;
import com.lanmenix.cbtdiary.calendar.CalendarHolder;
import com.lanmenix.cbtdiary.calendar.CalendarViewModel;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;

import java.util.List;

public class HistoryCalendarDialogFragment extends BaseCalendarDialogFragment implements View.OnClickListener{

    private LiveData<List<CalendarHolder>> mEntryDates;

    /**
     * Keeps "from" in the fragment arguments under the key "from", so the value is still there
     * when the framework recreates the dialog.
     */
    public static HistoryCalendarDialogFragment newInstance(final int from) {
        final HistoryCalendarDialogFragment calendarFragment = new HistoryCalendarDialogFragment();
        final Bundle args = new Bundle();
        args.putInt("from", from);
        calendarFragment.setArguments(args);
        return calendarFragment;
    }

    @Override
    public int getToolbarTitleResourceId() {
        // A value of 1 gives the goals title and 0 gives diary history; any other value, such as
        // 2, falls through to the daily summary title.
        int from = getFrom();
        if (from == 1){
            return R.string.txt_goals;
        } else {
            if (from == 0){
                return R.string.txtdiaryhistory;
            } else {
                return R.string.daily_summary;
            }
        }
    }

    @Override
    public int pointsArray() {
        return 0;
    }

    @Override
    public int numPoints() {
        return 0;
    }

    @Override
    public String categoryPoints() {
        return null;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public void refreshCalendar() {
        // The adapter is checked because refresh can run while it does not exist yet.
        if (calendarAdapter != null) {
            calendarAdapter.notifyDataSetChanged();
        }
        if (getActivity() != null) {
            // Scoped to this fragment and observed with the view lifecycle, so updates stop once
            // the dialog's view is destroyed.
            // The month shown before stops feeding the grid, or its late list could replace this one.
            if (mEntryDates != null) mEntryDates.removeObservers(getViewLifecycleOwner());
            // Each call builds a new query keyed by the shown month's time in millis and by
            // "from", so moving months means calling this again.
            mEntryDates = new ViewModelProvider(this).get(CalendarViewModel.class).getAllEntryDates(calendarDate.getTimeInMillis(), getFrom());
            // Each emitted list replaces the whole grid content through submitList.
            mEntryDates.observe(getViewLifecycleOwner(), dateList -> calendarAdapter.submitList(dateList));
        }
    }

    @Override
    public void onCommand(final CalendarCommand command) {
        // Any command kind not listed here throws, so a new CalendarCommand kind needs its own
        // case.
        switch (command.command) {
            case VIEW:
                launchHistoryList(command.dateInMillis);
                break;
            case VIEW_GOALS:
                launchGoalsFragment(command.dateInMillis);
                break;
            default:
                throw new UnsupportedOperationException("Command not handled " + command.command);
        }
    }

    private void launchGoalsFragment(final long dateInMillis) {
        if (getActivity() != null) {
            NavigationCommand fragmentCommand = new NavigationCommand(NavigationCommand.FragmentId.GOALS);
            fragmentCommand.dateInMillis = dateInMillis;
            // The activity scope lets the host activity's navigation see the command after this
            // dialog is gone.
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(fragmentCommand);
        }
        // The dialog closes even when there is no activity and nothing was posted.
        dismiss();
    }

    // Launch diary history for the date clicked.
    private void launchHistoryList(final long dateInMillis) {
        // The tapped instant is widened to the start and end of its day, so the list shows every
        // entry on that date.
        final long dateInMillisStart = DateTransform.getStartOfDay(dateInMillis);
        final long dateInMillisEnd = DateTransform.getEndOfDay(dateInMillis);
        if (getActivity() != null) {
            NavigationCommand fragmentCommand = new NavigationCommand(NavigationCommand.FragmentId.DIARY_HISTORY_LIST);
            fragmentCommand.dateInMillisStart = dateInMillisStart;
            fragmentCommand.dateInMillisEnd = dateInMillisEnd;
            fragmentCommand.typeOfView = -1;
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(fragmentCommand);
        }
        dismiss();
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
