/*
 * Holds the selected mood name and builds per-mood views of the repository's logs for a time
 * range. getMoodLogsForMood returns a new mapped LiveData on each call, and that LiveData
 * re-filters every list the repository emits.
 */
package com.lanmenix.cbtdiary.mood.graph;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.MoodRepository;
import com.lanmenix.cbtdiary.mood.model.MoodLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The mood chosen in the graph bottom sheet (activity scope), and one mood's rated logs over a
 * time range.
 */
public class GraphViewModel extends AndroidViewModel {
    private final MoodRepository mRepository;
    /**
     * Has no value until setSelectedMood is called, so observers get nothing before a choice is
     * made.
     */
    private final MutableLiveData<String> mSelectedMood = new MutableLiveData<>();

    public GraphViewModel(final Application application) {
        super(application);
        // The application must be CBTAppLock, whose MoodRepository this model reads from.
        mRepository = ((CBTAppLock) application).getMoodRepository();
    }

    public LiveData<String> getSelectedMood() {
        return mSelectedMood;
    }

    public void setSelectedMood(final String mood) {
        mSelectedMood.setValue(mood);
    }

    public LiveData<List<MoodLog>> getMoodLogsForMood(final String mood, final long dateInMillisStart,
                                                      final long dateInMillisEnd) {
        return Transformations.map(mRepository.getMoodLogForTimesIfRated(dateInMillisStart, dateInMillisEnd),
                moodLogs -> {
                    List<MoodLog> moodLogsForMood = new ArrayList<>();
                    for (MoodLog moodLog : moodLogs) {
                        // Case is ignored, so "Calm" matches a log saved as "calm". A log with a
                        // null mood never matches, and a list with no matches gives an empty
                        // result.
                        if (mood.equalsIgnoreCase(moodLog.mood)) {
                            moodLogsForMood.add(moodLog);
                        }
                    }
                    return moodLogsForMood;
                });
    }
}
