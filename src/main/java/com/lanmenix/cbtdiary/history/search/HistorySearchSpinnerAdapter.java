/*
 * Sets up SpinnersUtil for the history search spinner by returning three resource ids: the
 * spinner's view id, the item layout and the string array of choices.
 */
package com.lanmenix.cbtdiary.history.search;

import android.content.Context;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.utilities.spinners.SpinnersUtil;

public class HistorySearchSpinnerAdapter extends SpinnersUtil {


    public HistorySearchSpinnerAdapter(Context context){
        super(context);
    }

    @Override
    protected int getFindViewByID() {
        return R.id.search_spinner;
    }

    @Override
    protected int getLayoutId(){
        return R.layout.spinner_textview;
    }

    @Override
    protected int getSpinnerArray(){
        return R.array.searchArray;
    }




}
