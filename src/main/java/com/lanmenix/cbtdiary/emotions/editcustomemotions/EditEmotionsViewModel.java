package com.lanmenix.cbtdiary.emotions.editcustomemotions;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.utilities.PrefUtil;

/**
 * Holds the alphabetic-order flag of the custom emotion lists, shared through the activity.
 */
public class EditEmotionsViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> mObservableOrder = new MutableLiveData<>();

    public EditEmotionsViewModel(@NonNull final Application application) {
        super(application);
        // Starts from the stored preference, which AddEmotionsDialogFragment toggles.
        mObservableOrder.setValue(PrefUtil.getBooleanPrefs("emotions_alphabetic", getApplication()));
    }

    void setAlphabetic(final boolean alphabeticOrder) {
        mObservableOrder.setValue(alphabeticOrder);
    }
}
