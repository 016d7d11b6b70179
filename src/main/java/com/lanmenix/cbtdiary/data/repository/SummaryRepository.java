package com.lanmenix.cbtdiary.data.repository;

import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.summary.Summary;

import java.util.List;

/**
 * Daily summaries, plus the dates of the diary entries, activities and mood logs they count.
 * Writes run in order on the disk executor; the List reads are blocking.
 */
public class SummaryRepository {
    private static SummaryRepository sInstance;

    private final DiaryDatabase mDatabase;
    private final AppExecutors mExecutors;

    private SummaryRepository(final DiaryDatabase database) {
        mDatabase = database;
        mExecutors = new AppExecutors();
    }

    public static SummaryRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (SummaryRepository.class) {
                if (sInstance == null) {
                    sInstance = new SummaryRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces the stored summary of the same day.
     */
    public void insert(final Summary summary) {
        mExecutors.diskIO().execute(() -> mDatabase.getSummaryDao().insert(summary));
    }

    public void updateSummary(final Summary summary) {
        mExecutors.diskIO().execute(() -> mDatabase.getSummaryDao().update(summary));
    }

    public void deleteSummary(final Summary summary) {
        mExecutors.diskIO().execute(() -> mDatabase.getSummaryDao().delete(summary));
    }

    public LiveData<List<Summary>> getAllSummaries() {
        return mDatabase.getSummaryDao().getAllSummaries();
    }

    public List<Summary> getSummaryList() {
        return mDatabase.getSummaryDao().getSummaryList();
    }

    /**
     * Oldest first.
     */
    public LiveData<List<Summary>> getSummariesForDates(final long startDate, final long endDate) {
        return mDatabase.getSummaryDao().getSummariesForDates(startDate, endDate);
    }

    /**
     * The dates of all summaries between both ends, for the calendar.
     */
    public LiveData<List<Long>> getAllEntryDates(final long startDate, final long endDate) {
        return mDatabase.getSummaryDao().getAllEntryDates(startDate, endDate);
    }

    /**
     * The dates of the diary entries of one kind (CBTDiaryEntry.flagDiary).
     */
    public List<Long> getEntryDates(final int flagDiary) {
        return mDatabase.getDiaryDao().getEntryDates(flagDiary);
    }

    public List<CBTDiaryEntry> getActivityListByDate(final int flagDiary) {
        return mDatabase.getDiaryDao().getActivityListByDate(flagDiary);
    }

    /**
     * One date per mood log.
     */
    public List<Long> getMoodLogDates() {
        return mDatabase.getMoodDao().getAllMoodLogDates();
    }
}
