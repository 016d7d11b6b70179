package com.lanmenix.cbtdiary.summary.graph;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.Calendar;

//This class is the fragment that displays the calendar
public class SummaryGraphCalendarFragment extends BaseFragment implements View.OnClickListener {

    private Calendar mCalendarDate;
    private long mDateInMillis;
    private SummaryGraphViewModel mSummaryGraphViewModel;
    private TextView dateText;

    public static SummaryGraphCalendarFragment newInstance() {
        return new SummaryGraphCalendarFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.summary_graph_calendar;
    }

    @Override
    protected void addInitialView(View rootView) {
        TextView titleTxt = rootView.findViewById(R.id.title_txt);
        titleTxt.setText(R.string.txt_daily_ratings);

        rootView.findViewById(R.id.previous).setOnClickListener(this);
        rootView.findViewById(R.id.next).setOnClickListener(this);
        rootView.findViewById(R.id.calendar).setOnClickListener(this);

        Button helpButton = rootView.findViewById(R.id.btn_help);
        helpButton.setOnClickListener(this);

        dateText = rootView.findViewById(R.id.date_text);

        getCurrentDate();
        addChildFragment();
    }

    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }

    /**
     * mCalendarDate holds the month being displayed. It starts at the device's current time.
     */
    private void getCurrentDate() { //gets the current date, in millis, of device and sets to this
        //object assists in viewing previous date or next date
        mCalendarDate = Calendar.getInstance();
        mDateInMillis = mCalendarDate.getTimeInMillis();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // The view model is scoped to the activity, so other fragments in that activity get
            // the same instance.
            mSummaryGraphViewModel = new ViewModelProvider(getActivity()).get(SummaryGraphViewModel.class);
            // 0 keeps the current month and only refreshes the label and the view model.
            setCalendarViewForMonth(0);
        }
    }

    private void addChildFragment() {
        SummaryGraphViewFragment fragment = SummaryGraphViewFragment.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.graph_fragment, fragment).commit();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.calendar) {
            DatePickerDialogFragment datePickerFragment =
                    DatePickerDialogFragment.newInstance(mDateInMillis, this, false);
            if (getActivity() != null) {
                datePickerFragment.show(getActivity().getSupportFragmentManager(), "Date Picker");
            }
        } else if (id == R.id.previous) {
            setCalendarViewForMonth(-1);
        } else if (id == R.id.next) {
            setCalendarViewForMonth(1);
        } else if (id == R.id.btn_help) {
            Util.openOKDialog(R.string.txt_daily_ratings, R.string.help_summary_graph,
                    getActivity());
        }
    }

    /**
     * The picked date replaces both the stored millis and the displayed month.
     */
    public void setDateDisplay(long millis) {
        mDateInMillis = millis;
        mCalendarDate.setTimeInMillis(millis);
        setCalendarViewForMonth(0);
    }

    /**
     * monthState is -1, 0 or 1. The day moves to the 1st, so a step from the 29th to 31st does not
     * roll over a shorter month. Going back from the first month jumps to the last month of the
     * previous year. Every other case sets MONTH directly and relies on Calendar's lenient
     * rollover, so December + 1 becomes January of the next year.
     */
    private void setCalendarViewForMonth(int monthState) {

        mCalendarDate.set(Calendar.DAY_OF_MONTH, 1);
        int minMonth  = mCalendarDate.getActualMinimum(Calendar.MONTH);
        int nextMonthYear = mCalendarDate.get(Calendar.YEAR) + monthState;
        int maxMonth = mCalendarDate.getActualMaximum(Calendar.MONTH);
        int nextMonth = mCalendarDate.get(Calendar.MONTH) + monthState;

        if (mCalendarDate.get(Calendar.MONTH) == minMonth && monthState == -1)
            mCalendarDate.set(nextMonthYear, maxMonth, 1);
        else
            mCalendarDate.set(Calendar.MONTH, nextMonth);

        CharSequence dateDisplay = DateFormat.format("MMMM yyyy", mCalendarDate);
        dateText.setText(dateDisplay); //set date to month and year string
        mSummaryGraphViewModel.setGraphCalendarDate(mCalendarDate);
    }
}
