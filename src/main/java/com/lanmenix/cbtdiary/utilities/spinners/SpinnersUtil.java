package com.lanmenix.cbtdiary.utilities.spinners;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * Base of the spinners: a subclass names the spinner's view id, the row layout (a TextView) and the
 * string array of its entries.
 */
public abstract class SpinnersUtil {
    private final Context mContext;

    public SpinnersUtil(final Context context) {
        mContext = context;
    }

    protected abstract int getFindViewByID();

    protected abstract int getLayoutId();

    protected abstract int getSpinnerArray();

    /**
     * Fills the spinner with the array and selects the entry equal to selected. A null or unknown
     * selected leaves the first entry. Without a spinner, the view is looked up in the activity.
     */
    public void setSpinner(Spinner spinner, final String selected, final Activity activity) {
        if (spinner == null && activity != null) {
            spinner = activity.findViewById(getFindViewByID());
        }
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext, getSpinnerArray(), getLayoutId());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selected != null) {
            int position = adapter.getPosition(selected);
            if (position >= 0) {
                spinner.setSelection(position);
            }
        }
    }
}
