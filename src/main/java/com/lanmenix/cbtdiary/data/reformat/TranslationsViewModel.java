package com.lanmenix.cbtdiary.data.reformat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.data.repository.TranslationRepository;

import java.util.List;

/**
 * Stores translated built-in content and marks the language of the rows already there.
 */
public class TranslationsViewModel extends AndroidViewModel {

    private final TranslationRepository mRepository;

    public TranslationsViewModel(@NonNull final Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getTranslationRepository();
    }

    public void addAllTranslations(final List<Challenge> challenges) {
        mRepository.insertAllChallenges(challenges);
    }

    /**
     * Rows seeded without a language get this one.
     */
    public void addLanguage(final String language) {
        mRepository.addLanguageToChallenges(language);
    }
}
