/*
 * Serves the mood screens from the mood, mood-action and selected-mood-action DAOs: reads hand
 * back their LiveData unchanged, keyed by one slot time or a start and end range, and every write
 * is queued on this repository's disk executor so it returns before the row changes. Slot comments
 * are addressed by a time in millis, while selected actions are removed by action text plus that
 * time.
 */
package com.lanmenix.cbtdiary.data.repository;

import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.mood.model.Mood;
import com.lanmenix.cbtdiary.mood.model.MoodAction;
import com.lanmenix.cbtdiary.mood.model.MoodComment;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import com.lanmenix.cbtdiary.mood.model.SelectedMoodAction;

import java.util.Collections;
import java.util.List;

/**
 * Moods, mood ratings per time slot, slot comments and the actions recorded per slot. Writes run
 * in order on the disk executor.
 */
public class MoodRepository {
    private static MoodRepository sInstance;

    private final DiaryDatabase mDatabase;
    private final AppExecutors mExecutors;

    private MoodRepository(final DiaryDatabase database) {
        mDatabase = database;
        mExecutors = new AppExecutors();
    }

    /**
     * Same lazy singleton as the other repositories: the first database passed is kept, later ones
     * are ignored.
     */
    public static MoodRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (MoodRepository.class) {
                if (sInstance == null) {
                    sInstance = new MoodRepository(database);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<Mood>> getMoodList() {
        return mDatabase.getMoodDao().getAllMoods();
    }

    /**
     * Inserts the mood, or replaces the one with the same id.
     */
    public void updateMood(final Mood mood) {
        // Reuses the DAO's list insert by wrapping the one mood in an immutable one-element list;
        // adding to that list would throw UnsupportedOperationException.
        mExecutors.diskIO().execute(() -> mDatabase.getMoodDao().insertAll(Collections.singletonList(mood)));
    }

    public void deleteMood(final Mood mood) {
        mExecutors.diskIO().execute(() -> mDatabase.getMoodDao().deleteMood(mood));
    }

    /**
     * The logs of one time slot.
     */
    public LiveData<List<MoodLog>> getMoodLogsForTime(final long dateInMillis) {
        // Takes one slot's time, while getMoodLogForTimes below takes a start and end for a span
        // of slots.
        return mDatabase.getMoodDao().getMoodLogsForTime(dateInMillis);
    }

    public LiveData<List<MoodLog>> getMoodLogForTimes(final long startDate, final long endDate) {
        return mDatabase.getMoodDao().getMoodLogForTimes(startDate, endDate);
    }

    /**
     * Only logs with a rating (moodDx above 0).
     */
    public LiveData<List<MoodLog>> getMoodLogForTimesIfRated(final long startDate, final long endDate) {
        return mDatabase.getMoodDao().getMoodLogForTimesIfRated(startDate, endDate);
    }

    /**
     * Inserts the log, or replaces the one with the same dateId.
     */
    public void updateMoodLog(final MoodLog moodLog) {
        mExecutors.diskIO().execute(() -> mDatabase.getMoodDao().insertMoodLog(moodLog));
    }

    public void deleteMoodLog(final MoodLog moodLog) {
        mExecutors.diskIO().execute(() -> mDatabase.getMoodDao().deleteMoodLog(moodLog));
    }

    /**
     * Returns a single comment, not a list, matching the one comment per slot that
     * updateMoodComment keeps.
     */
    public LiveData<MoodComment> getCommentForDate(final long dateInMillis) {
        return mDatabase.getMoodDao().getCommentForDate(dateInMillis);
    }

    public LiveData<List<MoodComment>> getAllCommentsForTime(final long startDate, final long endDate) {
        return mDatabase.getMoodDao().getAllCommentsForTime(startDate, endDate);
    }

    /**
     * Inserts the comment, or replaces the one of the same slot.
     */
    public void updateMoodComment(final MoodComment moodComment) {
        mExecutors.diskIO().execute(() -> mDatabase.getMoodDao().insertMoodComment(moodComment));
    }

    /**
     * Deletes by slot time alone, so the caller needs no MoodComment object; whatever the DAO
     * matches for that time is removed.
     */
    public void deleteComment(final long dateInMillis) {
        mExecutors.diskIO().execute(() -> mDatabase.getMoodDao().deleteComment(dateInMillis));
    }

    public LiveData<List<MoodAction>> getAllMoodActions() {
        return mDatabase.getMoodActionDao().getAllMoodActions();
    }

    public LiveData<List<SelectedMoodAction>> getAllMoodActionsForTime(final long startDate, final long endDate) {
        return mDatabase.getSelectedMoodActionDao().getAllMoodActionsForTime(startDate, endDate);
    }

    public void insertSelectedMoodAction(final SelectedMoodAction selectedMoodAction) {
        mExecutors.diskIO().execute(() -> mDatabase.getSelectedMoodActionDao().insert(selectedMoodAction));
    }

    /**
     * Deletes by action text and slot time, not by object, so the caller needs only the action's
     * text and the slot, not the stored row.
     */
    public void deleteSelectedMoodAction(final String moodAction, final long dateInMillis) {
        mExecutors.diskIO().execute(() -> mDatabase.getSelectedMoodActionDao()
                .deleteSelectedMoodAction(moodAction, dateInMillis));
    }

    /**
     * Used by the start-up seeding through ReformatViewModel.insertMoodActions; ReformatData sets
     * its done flag right after this call returns, which is before the queued insert has run.
     */
    public void insertAllMoodActions(final List<MoodAction> moodActions) {
        mExecutors.diskIO().execute(() -> mDatabase.getMoodActionDao().insertAll(moodActions));
    }
}
