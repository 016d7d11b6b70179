package com.lanmenix.cbtdiary.utilities;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.lanmenix.cbtdiary.mood.moodpager.moodlog.MoodLogFragment;

import java.util.Calendar;

/**
 * Picks the time of a mood log slot. The chosen hour and minute go back to the mood log page,
 * which keeps the day and rounds the time to its slot.
 */
public class CustomTimePickerDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private static final String DATE = "date";
    // The page lives in another fragment manager, so it is held here rather than as a target.
    private MoodLogFragment mTarget;

    public static CustomTimePickerDialog newInstance(final long dateInMillis, final MoodLogFragment target) {
        CustomTimePickerDialog dialog = new CustomTimePickerDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(DATE, dateInMillis);
        dialog.setArguments(bundle);
        dialog.mTarget = target;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getDateInMillis());
        return new TimePickerDialog(requireActivity(), this, c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireActivity()));
    }

    @Override
    public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute) {
        if (mTarget != null) {
            mTarget.setTimeDisplay(getDateInMillis(), hourOfDay, minute);
        }
    }

    private long getDateInMillis() {
        return getArguments() != null ? getArguments().getLong(DATE) : Calendar.getInstance().getTimeInMillis();
    }
}
