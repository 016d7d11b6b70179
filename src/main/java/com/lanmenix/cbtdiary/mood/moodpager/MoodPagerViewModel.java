/*
 * Holds the pager's shared end date and selected time period as LiveData for the pages to observe;
 * the period starts as the Day label.
 */
package com.lanmenix.cbtdiary.mood.moodpager;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.R;

public class MoodPagerViewModel extends AndroidViewModel {
    private MutableLiveData<Long> mObservableDate;
    //selected time period shown by the date widget.
    private final MutableLiveData<String> mObservableTimeSelected;

    public MoodPagerViewModel(Application application){
        super(application);
        mObservableDate = new MutableLiveData<>();
        mObservableTimeSelected = new MutableLiveData<>();
        // postValue delivers later on the main thread, so the Day label may not be readable
        // immediately after construction.
        mObservableTimeSelected.postValue(getApplication().getString(R.string.tab_day));
    }

    public void setDateInMillis(final long dateInMillis) {
        // setValue must run on the main thread and notifies observers at once, whereas the period
        // is posted.
        mObservableDate.setValue(dateInMillis);
    }

    public LiveData<Long> getDateInMillis() { return mObservableDate;  }

    public void setTimeSelected(final String timeSelected) {
        mObservableTimeSelected.postValue(timeSelected);
    }

    public MutableLiveData<String> getTimeSelected() { return mObservableTimeSelected;  }
}
