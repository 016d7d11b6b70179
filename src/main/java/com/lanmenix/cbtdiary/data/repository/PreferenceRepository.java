package com.lanmenix.cbtdiary.data.repository;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.prefs.Pref;

import java.util.List;

/**
 * Keeps a copy of each setting in the Pref table. Writes run in order on the disk executor.
 */
public class PreferenceRepository {
    private static PreferenceRepository sInstance;

    private final DiaryDatabase mDatabase;
    private final AppExecutors mExecutors;

    private PreferenceRepository(final DiaryDatabase database) {
        mDatabase = database;
        mExecutors = new AppExecutors();
    }

    public static PreferenceRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (PreferenceRepository.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces the row with the same id.
     */
    public void insert(final Pref pref) {
        mExecutors.diskIO().execute(() -> mDatabase.getPreferenceDao().insert(pref));
    }

    public void insertAll(final List<Pref> prefs) {
        mExecutors.diskIO().execute(() -> mDatabase.getPreferenceDao().insertAll(prefs));
    }

    /**
     * Stores every row again with its key as id.
     */
    public void savePrefsKeyAsId() {
        mExecutors.diskIO().execute(() -> {
            List<Pref> prefs = mDatabase.getPreferenceDao().getPrefList();
            for (Pref pref : prefs) {
                pref.id = pref.prefKey;
            }
            mDatabase.getPreferenceDao().deleteAll();
            mDatabase.getPreferenceDao().insertAll(prefs);
        });
    }
}
