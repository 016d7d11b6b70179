/*
 * Full-screen calendar dialog for picking a day whose summaries should be listed. refreshCalendar
 * redraws the inherited calendar adapter and loads the entry dates for calendarDate with
 * FROM_SUMMARY, submitting each result list to that adapter. A VIEW command on a day turns it into
 * start-of-day and end-of-day bounds. Those bounds go into a SUMMARY navigation command on the
 * activity's NavigationViewModel, and then the dialog closes.
 */
package com.lanmenix.cbtdiary.summary.search;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.calendar.BaseCalendarDialogFragment;
import com.lanmenix.cbtdiary.calendar.CalendarCommand;
import com.lanmenix.cbtdiary.calendar.CalendarViewModel;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;

public class SummaryCalendarDialogFragment extends BaseCalendarDialogFragment implements View.OnClickListener {

    public SummaryCalendarDialogFragment() {
    }

    public static SummaryCalendarDialogFragment newInstance(final int from) {
        SummaryCalendarDialogFragment fragment = new SummaryCalendarDialogFragment();
        Bundle args = new Bundle();
        // The caller's identifier is stored under FROM in the arguments, so it survives recreation
        // of the fragment.
        args.putInt(FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    public void refreshCalendar() {
        // The adapter may not exist yet, so it is only redrawn once it has been created.
        if (calendarAdapter != null) {
            calendarAdapter.notifyDataSetChanged();
        }
        if(getActivity() != null) {
            CalendarViewModel viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
            // Observed with the view lifecycle owner, so each new list reaches the adapter only
            // while the view exists.
            viewModel.getAllEntryDates(calendarDate.getTimeInMillis(), FROM_SUMMARY).observe(this.getViewLifecycleOwner(), list -> calendarAdapter.submitList(list));
        }
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.daily_summary;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return false;
    }

    public int pointsArray() {
        return 0;
    }
    public String categoryPoints() {
        return null;
    }

    public int numPoints() {
        return 0;
    }

    public void onCommand(final CalendarCommand command) {
        // VIEW is the only command handled here.
        switch(command.command) {
            case VIEW:
                launchSummaryList(command.dateInMillis);
                break;
            // if you are adding a new command that is navigation but you don't add it above, it will
            // throw the exception below
            default:
                throw new UnsupportedOperationException(
                        "Command not handled " + command.command);
        }
    }

    private void launchSummaryList(final long dateInMillis) {
        // Both bounds are carried in the navigation command, so the summary screen is limited to
        // the tapped day.
        long startOfDayInMillis = DateTransform.getStartOfDay(dateInMillis);
        long endOfDayInMillis = DateTransform.getEndOfDay(dateInMillis);
        if(getActivity() !=null) {
            NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.SUMMARY);
            navigationCommand.dateInMillisStart = startOfDayInMillis;
            navigationCommand.dateInMillisEnd = endOfDayInMillis;
            // Marks the navigation as coming from the calendar.
            navigationCommand.fromCalendar = true;
            NavigationViewModel navigationViewModel =
                    new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
            navigationViewModel.updateCurrentFragment(navigationCommand);
        }
        // The dialog is dismissed even when no activity is attached and nothing was navigated.
        this.dismiss();
    }

}
