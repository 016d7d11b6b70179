package com.lanmenix.cbtdiary.data.repository;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.Challenge;

import java.util.List;

/**
 * Adds translated challenges and marks the language of the rows stored before them. Writes run in
 * order on the disk executor.
 */
public class TranslationRepository {
    private static TranslationRepository sInstance;

    private final DiaryDatabase mDatabase;
    private final AppExecutors mExecutors;

    private TranslationRepository(final DiaryDatabase database) {
        mDatabase = database;
        mExecutors = new AppExecutors();
    }

    public static TranslationRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (TranslationRepository.class) {
                if (sInstance == null) {
                    sInstance = new TranslationRepository(database);
                }
            }
        }
        return sInstance;
    }

    public void insertAllChallenges(final List<Challenge> challenges) {
        mExecutors.diskIO().execute(() -> mDatabase.getChallengeDao().insertAll(challenges));
    }

    /**
     * Challenges with no language yet get this one, so they stop showing in other languages.
     */
    public void addLanguageToChallenges(final String language) {
        mExecutors.diskIO().execute(() -> mDatabase.getChallengeDao().addLanguage(language));
    }
}
