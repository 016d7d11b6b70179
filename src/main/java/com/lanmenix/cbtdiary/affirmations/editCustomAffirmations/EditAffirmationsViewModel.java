/*
 * Gives the edit screens access to the diary repository for affirmations: inserts, deletes, and a
 * per-category query whose order depends on a flag. It also holds an observable copy of the
 * alphabetic preference.
 */
package com.lanmenix.cbtdiary.affirmations.editCustomAffirmations;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import java.util.List;

public class EditAffirmationsViewModel  extends AndroidViewModel {
    private final DiaryEntryRepository mRepository;
    /**
     * Starts from the stored preference and changes only through setAlphabetic.
     */
    private MutableLiveData<Boolean> mObservableOrder = new MutableLiveData<>();

    public EditAffirmationsViewModel(@NonNull Application application) {
        super(application);
        // The cast requires the application class to be CBTAppLock; any other class throws
        // ClassCastException here.
        mRepository = ((CBTAppLock) application).getDiaryEntryRepository();
        mObservableOrder.setValue(PrefUtil.getBooleanPrefs(
                "affirmations_alphabetic", getApplication()));
    }

    void addCustomAffirmation(Affirmation affirmation) {
        mRepository.insertAffirmation(affirmation);
    }

    void deleteCustomAffirmation(Affirmation affirmation) {
        mRepository.deleteAffirmation(affirmation);
    }

    public LiveData<List<Affirmation>> getAllForDelete(final String affirmationTitle, final boolean alphabetic) {
        // True picks the alphabetical query and false the plain category query; the order stays
        // fixed for the returned LiveData.
        if (alphabetic) {
            return mRepository.getAllAffirmationsInCategoryAlphabeticOrder(affirmationTitle);
        } else {
            return mRepository.getAllAffirmationsInCategory(affirmationTitle);
        }
    }

    void setAlphabetic(final boolean alphabeticOrder) {
        // setValue must run on the main thread; it does not write the preference.
        mObservableOrder.setValue(alphabeticOrder);
    }

    public MutableLiveData<Boolean> getAlphabetic() {
        return mObservableOrder;
    }
}
