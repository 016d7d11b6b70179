/*
 * Holds the month the summary graph shows as observable Calendar data. It passes date-range
 * summary queries to the SummaryRepository taken from the application object.
 */
package com.lanmenix.cbtdiary.summary.graph;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.SummaryRepository;
import com.lanmenix.cbtdiary.summary.Summary;

import java.util.Calendar;
import java.util.List;

public class SummaryGraphViewModel extends AndroidViewModel {
    private final SummaryRepository mRepository;
    private final MutableLiveData<Calendar> mObservableGraphCalendarDate = new MutableLiveData<>();

    public SummaryGraphViewModel(@NonNull Application application) {
        super(application);
        // The application must be a CBTAppLock, otherwise this cast throws ClassCastException.
        CBTAppLock app = (CBTAppLock) application;
        mRepository = app.getSummaryRepository();
    }

    void setGraphCalendarDate(final Calendar calendar) {
        // setValue must be called on the main thread; observers then get the new date.
        mObservableGraphCalendarDate.setValue(calendar);
    }

    LiveData<Calendar> getGraphCalendarDate() {
        return mObservableGraphCalendarDate;
    }

    LiveData<List<Summary>> getSummariesForDates(final long start, final long end) {
        return mRepository.getSummariesForDates(start, end);
    }

}
