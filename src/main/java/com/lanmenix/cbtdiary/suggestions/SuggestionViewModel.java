package com.lanmenix.cbtdiary.suggestions;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.repository.SuggestionRepository;

import java.util.List;

/**
 * The healthy activities and the day's activities entry. Scoped to the activity, so the list and
 * the screen that edits the user's own activities share it.
 */
public class SuggestionViewModel extends AndroidViewModel {
    private final SuggestionRepository mRepository;

    public SuggestionViewModel(@NonNull final Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getSuggestionRepository();
    }

    /**
     * The order is fixed for the returned LiveData; a different order needs a new call.
     */
    public LiveData<List<Suggestion>> getSuggestions(final boolean alphabetic) {
        if (alphabetic) {
            return mRepository.getSuggestionsAlphabeticOrder();
        } else {
            return mRepository.getSuggestions();
        }
    }

    public LiveData<CBTDiaryEntry> getSuggestionEntry(final String entryId) {
        return mRepository.getSuggestionEntry(entryId);
    }

    /**
     * Inserts the entry, or replaces the one with the same id.
     */
    public void update(final CBTDiaryEntry entry) {
        mRepository.updateSuggestionEntry(entry);
    }
}
