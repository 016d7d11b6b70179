/*
 * Backs the activity screens. Reads of suggestions and of ticked suggestions are LiveData taken
 * straight from their DAOs, while inserts and deletes are posted as lambdas to the disk executor
 * and return at once. The day's entry is read and written through the diary DAO, so it is a
 * CBTDiaryEntry like any other diary row. One shared instance is made lazily under a class lock,
 * and it keeps the first database it is given.
 */
package com.lanmenix.cbtdiary.data.repository;

import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.suggestions.Suggestion;
import com.lanmenix.cbtdiary.suggestions.selectedsuggestions.SelectedSuggestion;

import java.util.List;

/**
 * Healthy activities, the ones ticked for a day, and that day's activities entry. Writes run in
 * order on the disk executor.
 */
public class SuggestionRepository {
    private static SuggestionRepository sInstance;

    private final DiaryDatabase mDatabase;
    private final AppExecutors mExecutors;

    private SuggestionRepository(final DiaryDatabase database) {
        mDatabase = database;
        mExecutors = new AppExecutors();
    }

    public static SuggestionRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (SuggestionRepository.class) {
                if (sInstance == null) {
                    sInstance = new SuggestionRepository(database);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<Suggestion>> getSuggestions() {
        return mDatabase.getSuggestionDao().getSuggestions();
    }

    public LiveData<List<Suggestion>> getSuggestionsAlphabeticOrder() {
        return mDatabase.getSuggestionDao().getSuggestionsAlphabeticOrder();
    }

    public void insertSuggestion(final Suggestion suggestion) {
        mExecutors.diskIO().execute(() -> mDatabase.getSuggestionDao().insert(suggestion));
    }

    public void deleteSuggestion(final Suggestion suggestion) {
        mExecutors.diskIO().execute(() -> mDatabase.getSuggestionDao().delete(suggestion));
    }

    /**
     * Looks the row up by entry id in the diary table; the suggestion tables play no part in this.
     */
    public LiveData<CBTDiaryEntry> getSuggestionEntry(final String entryId) {
        return mDatabase.getDiaryDao().loadDiaryEntry(entryId);
    }

    /**
     * Replaces the stored entry with the same id.
     */
    public void updateSuggestionEntry(final CBTDiaryEntry entry) {
        mExecutors.diskIO().execute(() -> mDatabase.getDiaryDao().insert(entry));
    }

    public LiveData<List<SelectedSuggestion>> getAllSelectedForDiaryId(final String diaryId) {
        return mDatabase.getSelectedSuggestionDao().getAllForDiaryId(diaryId);
    }

    /**
     * Ticking and unticking map to inserting and deleting one SelectedSuggestion row, so a list
     * read through getAllSelectedForDiaryId shows the change only once the queued write has run.
     */
    public void insertSelectedSuggestion(final SelectedSuggestion selectedSuggestion) {
        mExecutors.diskIO().execute(() -> mDatabase.getSelectedSuggestionDao().insert(selectedSuggestion));
    }

    public void deleteSelectedSuggestion(final SelectedSuggestion selectedSuggestion) {
        mExecutors.diskIO().execute(() -> mDatabase.getSelectedSuggestionDao().delete(selectedSuggestion));
    }
}
