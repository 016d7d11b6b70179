/*
 * Hands the entry screens their Room data: each getter returns the DAO's LiveData unchanged for
 * the caller to observe, and each insert, update or delete is wrapped in a lambda and queued on
 * the disk executor, so it returns before the row is stored. Every DAO is reached through the one
 * DiaryDatabase given to the first getInstance call. Readers see a write when their LiveData emits
 * again, not when the write method returns.
 */
package com.lanmenix.cbtdiary.data.repository;

import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;
import com.lanmenix.cbtdiary.data.model.Statements;

import java.util.List;

/**
 * Diary entries with the beliefs, challenges, statements and affirmations the entry screens pick
 * from. Writes run in order on the disk executor.
 */
public class DiaryEntryRepository {
    /**
     * Process-wide instance created lazily by getInstance; null until its first call.
     */
    private static DiaryEntryRepository sInstance;

    private final DiaryDatabase mDatabase;
    /**
     * Built per repository in the constructor; all writes of this class go through its diskIO
     * executor.
     */
    private final AppExecutors mExecutors;

    private DiaryEntryRepository(final DiaryDatabase database) {
        mDatabase = database;
        mExecutors = new AppExecutors();
    }

    /**
     * Double-checked creation: the first call builds the repository from its database, and every
     * later call returns that instance and ignores the database it is passed.
     */
    public static DiaryEntryRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (DiaryEntryRepository.class) {
                if (sInstance == null) {
                    sInstance = new DiaryEntryRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * The dates of all diary entries between both ends, for the calendar.
     */
    public LiveData<List<Long>> getAllEntryDates(final long startDate, final long endDate) {
        return mDatabase.getDiaryDao().getAllEntryDates(startDate, endDate);
    }

    public LiveData<CBTDiaryEntry> loadDiaryEntry(final String id) {
        return mDatabase.getDiaryDao().loadDiaryEntry(id);
    }

    /**
     * Queued, not run: the caller gets control back before the entry is written, so reading it
     * back at once may still find the old row.
     */
    public void insert(final CBTDiaryEntry entry) {
        mExecutors.diskIO().execute(() -> mDatabase.getDiaryDao().insert(entry));
    }

    public void delete(final CBTDiaryEntry entry) {
        mExecutors.diskIO().execute(() -> mDatabase.getDiaryDao().delete(entry));
    }

    public LiveData<List<Belief>> loadBeliefList() {
        return mDatabase.getBeliefDao().loadBeliefList();
    }

    /**
     * Hands the whole Belief object to the DAO's insert on the disk executor; no field-level
     * update happens here, so whatever the object holds is what is written.
     */
    public void updateBelief(final Belief belief) {
        mExecutors.diskIO().execute(() -> mDatabase.getBeliefDao().insert(belief));
    }

    /**
     * All nine arguments are Strings passed in the same order to the challenge DAO, so swapping
     * two compiles silently; the six belief arguments come first, followed by problemType, general
     * and language.
     */
    public LiveData<List<Challenge>> getAllForBelief(final String belief1, final String belief2,
                                                     final String belief3, final String belief4,
                                                     final String belief5, final String belief6,
                                                     final String problemType, final String general,
                                                     final String language) {
        return mDatabase.getChallengeDao().getAllForBelief(belief1, belief2, belief3, belief4,
                belief5, belief6, problemType, general, language);
    }

    /**
     * Same nine arguments as getAllForBelief, in the same order; it differs only in calling the
     * DAO's alphabetic-order query.
     */
    public LiveData<List<Challenge>> getAllForBeliefAlphabeticOrder(final String belief1, final String belief2,
                                                                    final String belief3, final String belief4,
                                                                    final String belief5, final String belief6,
                                                                    final String problemType, final String general,
                                                                    final String language) {
        return mDatabase.getChallengeDao().getAllForBeliefAlphabeticOrder(belief1, belief2, belief3,
                belief4, belief5, belief6, problemType, general, language);
    }

    /**
     * Challenges for one problem type with no belief argument; the alphabetic variant below
     * differs only in the DAO query it calls.
     */
    public LiveData<List<Challenge>> getAllChallenges(final String problemType) {
        return mDatabase.getChallengeDao().getAllChallenges(problemType);
    }

    public LiveData<List<Challenge>> getAllChallengesAlphabeticOrder(final String problemType) {
        return mDatabase.getChallengeDao().getAllChallengesAlphabeticOrder(problemType);
    }

    public void insertChallenge(final Challenge challenge) {
        mExecutors.diskIO().execute(() -> mDatabase.getChallengeDao().insert(challenge));
    }

    public void deleteChallenge(final Challenge challenge) {
        mExecutors.diskIO().execute(() -> mDatabase.getChallengeDao().delete(challenge));
    }

    /**
     * Takes beliefId, not belief text, so the caller passes the same kind of id a CBTDiaryEntry
     * stores beside each chosen belief.
     */
    public LiveData<List<Challenge>> getCustomChallenges(final String beliefId, final String problemType) {
        return mDatabase.getChallengeDao().getCustomChallenges(beliefId, problemType);
    }

    public LiveData<List<Challenge>> getCustomChallengesAlphabeticOrder(final String beliefId,
                                                                        final String problemType) {
        return mDatabase.getChallengeDao().getCustomChallengesAlphabeticOrder(beliefId, problemType);
    }

    /**
     * Takes no filter argument; which rows come back and in what order is set by the DAO query.
     */
    public LiveData<List<Statements>> getAllStatements() {
        return mDatabase.getStatementDao().getAllStatements();
    }

    public void insertStatement(final Statements statement) {
        mExecutors.diskIO().execute(() -> mDatabase.getStatementDao().insert(statement));
    }

    public void deleteStatement(final Statements statement) {
        mExecutors.diskIO().execute(() -> mDatabase.getStatementDao().delete(statement));
    }

    /**
     * Affirmations come in four reads: all or one category title, each in the DAO's default or
     * alphabetic order.
     */
    public LiveData<List<Affirmation>> getAllAffirmations() {
        return mDatabase.getAffirmationDao().getAllAffirmations();
    }

    public LiveData<List<Affirmation>> getAllAffirmationsAlphabeticOrder() {
        return mDatabase.getAffirmationDao().getAllAffirmationsAlphabeticOrder();
    }

    public LiveData<List<Affirmation>> getAllAffirmationsInCategory(final String title) {
        return mDatabase.getAffirmationDao().getAllAffirmationsInCategory(title);
    }

    public LiveData<List<Affirmation>> getAllAffirmationsInCategoryAlphabeticOrder(final String title) {
        return mDatabase.getAffirmationDao().getAllAffirmationsInCategoryAlphabeticOrder(title);
    }

    public void insertAffirmation(final Affirmation affirmation) {
        mExecutors.diskIO().execute(() -> mDatabase.getAffirmationDao().insert(affirmation));
    }

    public void deleteAffirmation(final Affirmation affirmation) {
        mExecutors.diskIO().execute(() -> mDatabase.getAffirmationDao().delete(affirmation));
    }

    /**
     * The emotions of one category and intensity, built-in and custom.
     */
    public LiveData<List<Emotion>> getAllEmotions(final String category, final String intensity) {
        return mDatabase.getEmotionDao().getAllEmotions(category, intensity);
    }

    /**
     * Takes the same category and intensity arguments as getAllEmotions and differs only in the
     * DAO query it calls.
     */
    public LiveData<List<Emotion>> getAllEmotionsAlphabeticOrder(final String category, final String intensity) {
        return mDatabase.getEmotionDao().getAllEmotionsAlphabeticOrder(category, intensity);
    }

    /**
     * The custom emotions of one category and intensity.
     */
    public LiveData<List<Emotion>> getCustomEmotions(final String category, final String intensity) {
        return mDatabase.getEmotionDao().getCustomEmotions(category, intensity);
    }

    public LiveData<List<Emotion>> getCustomEmotionsAlphabeticOrder(final String category, final String intensity) {
        return mDatabase.getEmotionDao().getCustomEmotionsAlphabeticOrder(category, intensity);
    }

    public void insertEmotion(final Emotion emotion) {
        mExecutors.diskIO().execute(() -> mDatabase.getEmotionDao().insert(emotion));
    }

    public void deleteEmotion(final Emotion emotion) {
        mExecutors.diskIO().execute(() -> mDatabase.getEmotionDao().delete(emotion));
    }

    /**
     * The emotions chosen for one diary entry.
     */
    public LiveData<List<SelectedEmotion>> getSelectedEmotions(final String diaryId) {
        // Keyed by diaryId, so an entry's emotions can be read before or without loading the entry
        // row itself.
        return mDatabase.getSelectedEmotionsDao().getAllForDiaryId(diaryId);
    }

    /**
     * Chosen emotions are written and deleted one row per call, each call queued behind earlier
     * writes.
     */
    public void insertSelectedEmotion(final SelectedEmotion selectedEmotion) {
        mExecutors.diskIO().execute(() -> mDatabase.getSelectedEmotionsDao().insert(selectedEmotion));
    }

    public void deleteSelectedEmotion(final SelectedEmotion selectedEmotion) {
        mExecutors.diskIO().execute(() -> mDatabase.getSelectedEmotionsDao().delete(selectedEmotion));
    }
}
