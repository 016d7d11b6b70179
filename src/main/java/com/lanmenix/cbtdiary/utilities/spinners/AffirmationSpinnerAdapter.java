package com.lanmenix.cbtdiary.utilities.spinners;

import android.content.Context;

import com.lanmenix.cbtdiary.R;

/**
 * Affirmation category spinner. Its entries are the affirmation titles, the same values stored in
 * Affirmation.title.
 */
public class AffirmationSpinnerAdapter extends SpinnersUtil {

    public AffirmationSpinnerAdapter(final Context context) {
        super(context);
    }

    @Override
    protected int getFindViewByID() {
        return R.id.problem_type_spinner;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.spinner_textview;
    }

    @Override
    protected int getSpinnerArray() {
        return R.array.affirmationsTitleArray;
    }
}
