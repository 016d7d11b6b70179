package com.lanmenix.cbtdiary.utilities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanmenix.cbtdiary.affirmations.AffirmationDiaryFragment;
import com.lanmenix.cbtdiary.calendar.BaseCalendarDialogFragment;
import com.lanmenix.cbtdiary.diaryentry.diarypager.DiaryEntryFragment1;
import com.lanmenix.cbtdiary.mood.moodpager.moodlog.MoodLogFragment;
import com.lanmenix.cbtdiary.suggestions.suggestionlist.SuggestionListFragment;
import com.lanmenix.cbtdiary.summary.graph.SummaryGraphCalendarFragment;
import com.lanmenix.cbtdiary.summary.summarylist.SummaryListFragment;

import java.util.Calendar;

/**
 * Date picker shared by the screens with a calendar button. The picked day keeps the time of day
 * of the date it opened with, and goes back to the screen that opened it.
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private static final String DATE_IN_MILLIS = "date_in_millis";
    private static final String NO_FUTURE_DATES = "no_future_dates";

    // Screens inside a pager belong to another fragment manager, so the screen is kept here and
    // not as a target fragment. It is lost when the picker is rebuilt.
    private Fragment mTarget;

    /**
     * With noFutureDates the picker stops at today: entries cannot be dated later than now.
     */
    public static DatePickerDialogFragment newInstance(final long dateInMillis, final Fragment target,
                                                       final boolean noFutureDates) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putLong(DATE_IN_MILLIS, dateInMillis);
        args.putBoolean(NO_FUTURE_DATES, noFutureDates);
        fragment.setArguments(args);
        fragment.mTarget = target;
        return fragment;
    }

    private Calendar getStartDate() {
        Calendar calendar = Calendar.getInstance();
        long dateInMillis = requireArguments().getLong(DATE_IN_MILLIS);
        // 0 means no date yet, so the picker opens at now.
        if (dateInMillis != 0) {
            calendar.setTimeInMillis(dateInMillis);
        }
        return calendar;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Calendar calendar = getStartDate();
        DatePickerDialog dialog = new DatePickerDialog(requireActivity(), this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (requireArguments().getBoolean(NO_FUTURE_DATES)) {
            dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        }
        return dialog;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
        Calendar calendar = getStartDate();
        calendar.set(year, month, dayOfMonth);
        sendDate(calendar.getTimeInMillis());
    }

    /**
     * The screens name their date callback differently; each takes the picked date in millis.
     */
    private void sendDate(final long dateInMillis) {
        if (mTarget instanceof DiaryEntryFragment1) {
            ((DiaryEntryFragment1) mTarget).saveDateSelectedFromDatePicker(dateInMillis);
        } else if (mTarget instanceof SummaryListFragment) {
            ((SummaryListFragment) mTarget).addSummaryDate(dateInMillis);
        } else if (mTarget instanceof MoodLogFragment) {
            ((MoodLogFragment) mTarget).setDateDisplay(dateInMillis);
        } else if (mTarget instanceof SummaryGraphCalendarFragment) {
            ((SummaryGraphCalendarFragment) mTarget).setDateDisplay(dateInMillis);
        } else if (mTarget instanceof SuggestionListFragment) {
            ((SuggestionListFragment) mTarget).setDateDisplay(dateInMillis);
        } else if (mTarget instanceof BaseCalendarDialogFragment) {
            ((BaseCalendarDialogFragment) mTarget).setDateDisplay(dateInMillis);
        } else if (mTarget instanceof AffirmationDiaryFragment) {
            ((AffirmationDiaryFragment) mTarget).setDateDisplay(dateInMillis);
        }
    }
}
