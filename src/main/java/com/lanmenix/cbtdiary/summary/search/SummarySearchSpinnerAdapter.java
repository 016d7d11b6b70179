/*
 * Names the resources for the summary search spinner: the spinner view id, its item layout and the
 * array of search options.
 */
package com.lanmenix.cbtdiary.summary.search;

import android.content.Context;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.utilities.spinners.SpinnersUtil;

public class SummarySearchSpinnerAdapter extends SpinnersUtil {
    public SummarySearchSpinnerAdapter(final Context context) {
        super(context);
    }

    protected int getFindViewByID() {
        return R.id.search_spinner;
    }

    protected int getLayoutId() {
        return R.layout.spinner_textview;
    }

    protected int getSpinnerArray() {
        return R.array.summarySearchArray;
    }
}
