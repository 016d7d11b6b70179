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

    public void delete(final CBTDiaryEntry entry) {
        mExecutors.diskIO().execute(() -> mDatabase.getDiaryDao().delete(entry));
    }
}
