package com.lanmenix.cbtdiary.suggestions.editcustomsuggestions;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.PrefsConstants;
import com.lanmenix.cbtdiary.data.repository.SuggestionRepository;
import com.lanmenix.cbtdiary.suggestions.Suggestion;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds and deletes the user's own healthy activities and holds the alphabetic-order flag.
 */
public class EditSuggestionViewModel extends AndroidViewModel {
    private final SuggestionRepository mRepository;
    private final MutableLiveData<Boolean> mObservableOrder = new MutableLiveData<>();

    public EditSuggestionViewModel(@NonNull final Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getSuggestionRepository();
        // Starts from the stored preference. The activity list loads on this first value, so it
        // must be set here (on the main thread).
        mObservableOrder.setValue(PrefUtil.getBooleanPrefs(
                PrefsConstants.HEALTHY_ACTIVITIES_ALPHABETIC, getApplication()));
    }

    public LiveData<Boolean> getAlphabetic() {
        return mObservableOrder;
    }

    /**
     * Only the user's own activities, in alphabetic order.
     */
    LiveData<List<Suggestion>> getCustomSuggestions() {
        return Transformations.map(mRepository.getSuggestionsAlphabeticOrder(), suggestions -> {
            List<Suggestion> custom = new ArrayList<>();
            for (Suggestion suggestion : suggestions) {
                if (suggestion.custom) {
                    custom.add(suggestion);
                }
            }
            return custom;
        });
    }

    void addCustomSuggestion(final Suggestion suggestion) {
        mRepository.insertSuggestion(suggestion);
    }

    void deleteCustomSuggestion(final Suggestion suggestion) {
        mRepository.deleteSuggestion(suggestion);
    }
}
