/*
 * Shared base for the points calendar dialogs: it reloads the month grid from CalendarViewModel
 * and fixes the dialog's style and points settings. Each subclass supplies only a points type key
 * and a toolbar title. refreshCalendar passes that key and the shown calendarDate to
 * getAllPointsDates and feeds each resulting list to calendarAdapter. Commands other than VIEW are
 * rejected.
 */
package com.lanmenix.cbtdiary.points.calendar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.calendar.BaseCalendarDialogFragment;
import com.lanmenix.cbtdiary.calendar.CalendarCommand;
import com.lanmenix.cbtdiary.calendar.CalendarHolder;
import com.lanmenix.cbtdiary.calendar.CalendarViewModel;
import com.lanmenix.cbtdiary.points.PointsViewModel;

import java.util.List;

public abstract class BasePointsCalendarDialogFragment extends BaseCalendarDialogFragment {

    /**
     * The LiveData from the latest refresh, kept so the next refresh can detach its observer
     * first.
     */
    private LiveData<List<CalendarHolder>> mPointsDates;

    @Override
    public void refreshCalendar() {

        // Redraws at once with the current list; the newly requested dates arrive later through
        // the observer.
        if (calendarAdapter != null) {
            calendarAdapter.notifyDataSetChanged();
        }
        if (getActivity() != null) {
            // Scoped to this fragment, so repeated refreshes get the same CalendarViewModel
            // instance.
            CalendarViewModel viewModel =
                    new ViewModelProvider(this).get(CalendarViewModel.class);
            // Fetches the dates for the shown calendarDate and this dialog's points type.
            // Observing with the view lifecycle stops updates once the view is destroyed. The month
            // shown before stops feeding the grid, or its late list could replace this one.
            if (mPointsDates != null) mPointsDates.removeObservers(getViewLifecycleOwner());
            mPointsDates = viewModel.getAllPointsDates(calendarDate.getTimeInMillis(), getTypeOfPoints());
            // Needs a created view because getViewLifecycleOwner is used; each emitted list
            // replaces the adapter's contents.
            mPointsDates.observe(this.getViewLifecycleOwner(),
                    timestamps -> calendarAdapter.submitList(timestamps));
        }

    }

    abstract public String getTypeOfPoints();
    @Override
    public
    void onCommand(final CalendarCommand command) {
        // VIEW is accepted and does nothing here; any other command throws
        // UnsupportedOperationException.
        switch (command.command) {
            case VIEW:
                 break;

            default:
                throw new UnsupportedOperationException("Command not handled " + command.command);
        }
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return false;
    }

    @Override
    public String categoryPoints() {
        return PointsViewModel.REVIEW_CATEGORY;
    }

    @Override
    public int numPoints() {
        return 1;
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_open_app_points;
    }

}
