/*
 * Passes reads and writes of the activities ticked per diary entry straight to the
 * SuggestionRepository, which it takes from the Application; the cast throws ClassCastException
 * unless the Application is a CBTAppLock.
 */
package com.lanmenix.cbtdiary.suggestions.selectedsuggestions;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.SuggestionRepository;

import java.util.List;

/**
 * The activities ticked for one activities entry.
 */
public class SelectedSuggestionsViewModel extends AndroidViewModel {
    /**
     * Fetched once, so every call on this view model goes through the same repository.
     */
    private final SuggestionRepository mRepository;

    public SelectedSuggestionsViewModel(@NonNull final Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getSuggestionRepository();
    }

    public LiveData<List<SelectedSuggestion>> getAllForDiaryId(final String diaryId) {
        return mRepository.getAllSelectedForDiaryId(diaryId);
    }

    /**
     * The call returns nothing and takes no callback, so the caller gets no result or failure back
     * from this write.
     */
    public void addSelectedSuggestion(final SelectedSuggestion selectedSuggestion) {
        mRepository.insertSelectedSuggestion(selectedSuggestion);
    }

    /**
     * Deletes by id; the other fields may be left empty.
     */
    public void deleteSelectedSuggestion(final SelectedSuggestion selectedSuggestion) {
        mRepository.deleteSelectedSuggestion(selectedSuggestion);
    }
}
