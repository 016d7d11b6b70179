package com.lanmenix.cbtdiary.data.repository;

import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;

import java.util.List;

/**
 * All diary entries, newest first, for the history and the entry pages. Writes run in order on
 * the disk executor.
 */
public class HistoryRepository {
    private static HistoryRepository sInstance;

    private final DiaryDatabase mDatabase;
    private final AppExecutors mExecutors;

    private HistoryRepository(final DiaryDatabase database) {
        mDatabase = database;
        mExecutors = new AppExecutors();
    }

    public static HistoryRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (HistoryRepository.class) {
                if (sInstance == null) {
                    sInstance = new HistoryRepository(database);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<CBTDiaryEntry>> getDiaryEntries() {
        return mDatabase.getDiaryDao().getDiaryEntries();
    }

    public LiveData<CBTDiaryEntry> loadDiaryEntry(final String id) {
        return mDatabase.getDiaryDao().loadDiaryEntry(id);
    }

    /**
     * Blocking; null when there is no entry with this id.
     */
    public CBTDiaryEntry getDiaryEntry(final String id) {
        return mDatabase.getDiaryDao().getDiaryEntry(id);
    }

    public void insert(final CBTDiaryEntry entry) {
        mExecutors.diskIO().execute(() -> mDatabase.getDiaryDao().insert(entry));
    }

    /**
     * Reads the stored entry, lets the change alter it and writes it back, in order with the other
     * writes. Nothing is written when there is no entry with this id.
     */
    public void update(final String id, final Change change) {
        mExecutors.diskIO().execute(() -> {
            CBTDiaryEntry entry = mDatabase.getDiaryDao().getDiaryEntry(id);
            if (entry != null) {
                change.apply(entry);
                mDatabase.getDiaryDao().insert(entry);
            }
        });
    }

    public interface Change {
        void apply(final CBTDiaryEntry entry);
    }

    public void delete(final CBTDiaryEntry entry) {
        mExecutors.diskIO().execute(() -> mDatabase.getDiaryDao().delete(entry));
    }

    /**
     * Diary entries whose problem type is a display label get the data value at the same index.
     */
    public void updateProblemTypes(final String[] labels, final String[] dataValues) {
        mExecutors.diskIO().execute(() -> {
            for (CBTDiaryEntry entry : mDatabase.getDiaryDao().getActivityListByDate(0)) {
                for (int i = 0; i < labels.length && i < dataValues.length; i++) {
                    if (labels[i].equals(entry.problemType) && !labels[i].equals(dataValues[i])) {
                        entry.problemType = dataValues[i];
                        mDatabase.getDiaryDao().insert(entry);
                    }
                }
            }
        });
    }
}
