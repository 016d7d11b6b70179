/*
 * Exposes mood data to the mood screens by passing reads and writes through to the MoodRepository
 * held by the application. Reads come back as LiveData. getAllMoodLogsForTime pairs every given
 * mood with the log, if any, saved for one slot time.
 */
package com.lanmenix.cbtdiary.mood;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.MoodRepository;
import com.lanmenix.cbtdiary.mood.model.Mood;
import com.lanmenix.cbtdiary.mood.model.MoodComment;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import com.lanmenix.cbtdiary.mood.moodpager.moodlog.MoodLogHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The moods, and the ratings and comment of one mood log slot.
 */
public class MoodViewModel extends AndroidViewModel {
    private final MoodRepository mRepository;

    public MoodViewModel(final Application application) {
        super(application);
        // The application must be a CBTAppLock, or this cast throws ClassCastException when the
        // view model is built.
        mRepository = ((CBTAppLock) application).getMoodRepository();
    }

    public LiveData<List<Mood>> getMoodList() {
        return mRepository.getMoodList();
    }

    public LiveData<MoodComment> getCommentForDate(final long dateInMillis) {
        return mRepository.getCommentForDate(dateInMillis);
    }

    /**
     * One holder per mood, in the order of the moods. A mood not rated in the slot has a null
     * moodLog.
     */
    public LiveData<List<MoodLogHolder>> getAllMoodLogsForTime(final List<Mood> moods, final long dateInMillis) {
        // Reruns the pairing on each new list of logs for the slot; the moods list is fixed at
        // call time, so a changed mood list needs a new call.
        return Transformations.map(mRepository.getMoodLogsForTime(dateInMillis),
                moodLogs -> mapToMoodLogHolders(moods, moodLogs, dateInMillis));
    }

    private List<MoodLogHolder> mapToMoodLogHolders(final List<Mood> moods, final List<MoodLog> moodLogs,
                                                    final long dateInMillis) {
        List<MoodLogHolder> moodLogHolders = new ArrayList<>();
        for (Mood mood : moods) {
            MoodLogHolder moodLogHolder = new MoodLogHolder();
            moodLogHolder.mood = mood;
            moodLogHolder.dateInMillis = dateInMillis;
            for (MoodLog moodLog : moodLogs) {
                // Names match ignoring case, and logs without a mood are skipped; if several logs
                // match one mood, the last one wins. Example: moods Happy and Sad with one log
                // named happy give Happy with that log and Sad with null. A log whose mood is not
                // in the list is dropped.
                if (moodLog.mood != null && moodLog.mood.equalsIgnoreCase(mood.mood)) {
                    moodLogHolder.moodLog = moodLog;
                }
            }
            moodLogHolders.add(moodLogHolder);
        }
        return moodLogHolders;
    }

    public void updateMoodLog(final MoodLog moodLog) {
        mRepository.updateMoodLog(moodLog);
    }

    public void deleteMoodLog(final MoodLog moodLog) {
        mRepository.deleteMoodLog(moodLog);
    }

    public void updateMoodComment(final MoodComment moodComment) {
        mRepository.updateMoodComment(moodComment);
    }

    public void deleteComment(final long dateInMillis) {
        mRepository.deleteComment(dateInMillis);
    }

    public void updateMood(final Mood mood) {
        mRepository.updateMood(mood);
    }

    public void deleteMood(final Mood mood) {
        mRepository.deleteMood(mood);
    }
}
