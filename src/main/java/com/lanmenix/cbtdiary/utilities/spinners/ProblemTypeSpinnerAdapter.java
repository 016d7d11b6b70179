package com.lanmenix.cbtdiary.utilities.spinners;

import android.content.Context;

import com.lanmenix.cbtdiary.R;

/**
 * Problem type spinner. Its entries are the display labels; the position indexes the data values
 * in problemTypeDataArray.
 */
public class ProblemTypeSpinnerAdapter extends SpinnersUtil {

    public ProblemTypeSpinnerAdapter(final Context context) {
        super(context);
    }

    @Override
    protected int getFindViewByID() {
        return R.id.problem_type_spinner;
    }

    @Override
    protected int getLayoutId() {
        return android.R.layout.simple_spinner_item;
    }

    @Override
    protected int getSpinnerArray() {
        return R.array.problemTypeArray;
    }
}
