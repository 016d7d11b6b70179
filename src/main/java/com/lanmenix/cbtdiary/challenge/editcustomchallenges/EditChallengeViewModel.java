package com.lanmenix.cbtdiary.challenge.editcustomchallenges;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import java.util.List;

/**
 * Wraps repository calls for custom challenges and holds the alphabetic-order flag that the
 * challenge list follows.
 */
public class EditChallengeViewModel extends AndroidViewModel {
    private final DiaryEntryRepository mRepository;
    private final MutableLiveData<Boolean> mObservableOrder = new MutableLiveData<>();

    public EditChallengeViewModel(@NonNull final Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getDiaryEntryRepository();
        // Starts from the stored preference, which AddChallengesDialogFragment toggles.
        mObservableOrder.setValue(PrefUtil.getBooleanPrefs("challenges_alphabetic", getApplication()));
    }

    void addCustomChallenge(final Challenge challenge) {
        mRepository.insertChallenge(challenge);
    }

    void deleteCustomChallenge(final Challenge challenge) {
        mRepository.deleteChallenge(challenge);
    }

    /**
     * Only the custom challenges of one belief and problem type. The order is fixed for the
     * returned LiveData; a different order needs a new call.
     */
    LiveData<List<Challenge>> getAllForDelete(final String beliefId, final String problemType,
                                              final boolean alphabetic) {
        if (alphabetic) {
            return mRepository.getCustomChallengesAlphabeticOrder(beliefId, problemType);
        } else {
            return mRepository.getCustomChallenges(beliefId, problemType);
        }
    }

    void setAlphabetic(final boolean alphabeticOrder) {
        mObservableOrder.setValue(alphabeticOrder);
    }

    public LiveData<Boolean> getAlphabetic() {
        return mObservableOrder;
    }
}
