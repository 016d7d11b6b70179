/*
 * Shows one month as a seven-column grid of day cells in a full-screen dialog, leaving subclasses
 * to load the cells and handle cell taps. addViews wires the previous, next and date-picker
 * buttons and shows the current month. It then builds the grid and a LiveData channel that cells
 * post CalendarCommand objects to and that onCommand receives. Every month change runs through
 * setCalendarViewForMonth, which updates the header text and calls the subclass's refreshCalendar.
 * getFrom reads from the arguments which screen opened the calendar.
 */
package com.lanmenix.cbtdiary.calendar;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;

import java.util.Calendar;
import java.util.Objects;

public abstract class BaseCalendarDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument key holding one of the FROM_ constants; read by getFrom.
     */
    protected static final String FROM = "from";
    /*Calendar opened from goals; entry cells show the goal icon.*/
    public static final int FROM_GOALS = 1;
    /*Calendar opened from the diary (default).*/
    protected static final int FROM_DIARY = 0;
    /*Calendar opened from the summaries.*/
    protected static final int FROM_SUMMARY = 2;

    protected CalendarAdapter calendarAdapter;
    /**
     * The month on display; setCalendarViewForMonth moves it and keeps its day at 1.
     */
    protected Calendar calendarDate;
    protected TextView dateText;


    public BaseCalendarDialogFragment() {
    }

    @Override
    public void addViews(final View rootView) {
        // The background uses the primary dark colour that ColorSetter chooses for this context.
        rootView.setBackgroundColor(getResources().getColor(ColorSetter.getPrimaryDarkColorId(getContext())));
        rootView.findViewById(R.id.previous).setOnClickListener(this);
        rootView.findViewById(R.id.next).setOnClickListener(this);
        rootView.findViewById(R.id.calendar).setOnClickListener(this);
        dateText = rootView.findViewById(R.id.date_text);
        calendarDate = Calendar.getInstance();
        // refreshCalendar runs here for the first time, before calendarAdapter is assigned below,
        // so a subclass sees calendarAdapter as null on this call.
        setCalendarViewForMonth(0);

        RecyclerView gridView = rootView.findViewById(R.id.gridview);
        // Seven columns, one per weekday, so a cell list that starts with blank cells lines day 1
        // up under its weekday.
        gridView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        gridView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration horizontal = new DividerItemDecoration(gridView.getContext(), DividerItemDecoration.HORIZONTAL);
        DividerItemDecoration vertical = new DividerItemDecoration(gridView.getContext(), DividerItemDecoration.VERTICAL);

        if (getActivity() != null) {
            horizontal.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.line_divider)));
            vertical.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.line_divider)));

            gridView.addItemDecoration(horizontal);
            gridView.addItemDecoration(vertical);
            gridView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            // A change duration of zero makes refreshed cells switch at once instead of
            // cross-fading.
            if (gridView.getItemAnimator() != null) gridView.getItemAnimator().setChangeDuration(0);
        }

        // Cells post commands with postValue, and this observer hands them to onCommand on the
        // main thread while the view exists.
        MutableLiveData<CalendarCommand> calendarCommands = new MutableLiveData<>();
        calendarCommands.observe(getViewLifecycleOwner(), this::onCommand);

        calendarAdapter = new CalendarAdapter(calendarCommands);
        gridView.setAdapter(calendarAdapter);
    }

    abstract public void refreshCalendar();

    /**
     * Responds to clicks on the previous, next and calendar views
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.previous) {
            setCalendarViewForMonth(-1);
        } else if (id == R.id.next) {
            setCalendarViewForMonth(1);
        } else if (id == R.id.calendar) {
            // The date picker opens at the current time, not at the month on display.
            Calendar c = Calendar.getInstance();
            long currentDateInMillis = c.getTimeInMillis();
            if (getActivity() != null)
                DatePickerDialogFragment.newInstance(currentDateInMillis, this, false).show(getActivity().getSupportFragmentManager(), "Date Picker");
        }
    }

    abstract public void onCommand(CalendarCommand command);

    @Override
    abstract public int getToolbarTitleResourceId();

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.calendar;
    }


    /**
     * used to set the calendarView gridView to the correct month.
     *
     * @param offset move the month forward 1 (to the next month) or backward 1 (to the previous month)
     */
    protected void setCalendarViewForMonth(final int offset) {
        // Offset is -1, 0 or 1. From the first month going back, the date is set to the last month
        // of year - 1, e.g. January 2024 becomes 1 December 2023; year is only used in that case.
        // Otherwise the month is moved within a lenient Calendar, so December plus 1 gives month
        // 12, which rolls over to January of the next year.
        int minMonth = calendarDate.getActualMinimum(Calendar.MONTH);
        int year = calendarDate.get(Calendar.YEAR) + offset;

        int maxMonth = calendarDate.getActualMaximum(Calendar.MONTH);
        int month = calendarDate.get(Calendar.MONTH) + offset;
        if ((calendarDate.get(Calendar.MONTH) == minMonth) && (offset == -1)) {
            calendarDate.set(year, maxMonth, 1);
        } else {
            // Day 1 first, so the 29th to 31st do not roll over into the month after.
            calendarDate.set(Calendar.DAY_OF_MONTH, 1);
            calendarDate.set(Calendar.MONTH, month);
        }

        // The header shows the full month name and four-digit year, e.g. "March 2024".
        dateText.setText(DateFormat.format("MMMM yyyy", calendarDate));
        refreshCalendar();
    }

    /**
     * Moves the calendar to the month of the given date.
     *
     * @param timeInMillis date in milliseconds
     */
    public void setDateDisplay(final long timeInMillis) {
        // The day of the given date is dropped, because setCalendarViewForMonth(0) resets the day
        // to 1.
        calendarDate.setTimeInMillis(timeInMillis);
        setCalendarViewForMonth(0);
    }

    /**
     * @return default is FROM_DIARY unless FROM_SUMMARY or FROM_GOALS is selected
     */
    protected int getFrom() {
        // Bundle.getInt returns 0 for a missing key, which equals FROM_DIARY; any stored value
        // other than 0 or 1 is treated as FROM_SUMMARY.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.getInt(FROM) == FROM_DIARY) {
                return FROM_DIARY;
            } else if (arguments.getInt(FROM) == FROM_GOALS) {
                return FROM_GOALS;
            } else {
                return FROM_SUMMARY;
            }
        } else return FROM_DIARY;
    }
}
