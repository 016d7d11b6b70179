/*
 * Gives the static steps in ReformatData a handle on three repositories held by the app; each
 * method forwards one write and returns at once, and the mood and history writes it reaches are
 * queued on a disk executor rather than run here.
 */
package com.lanmenix.cbtdiary.data.reformat;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.HistoryRepository;
import com.lanmenix.cbtdiary.data.repository.MoodRepository;
import com.lanmenix.cbtdiary.data.repository.PreferenceRepository;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.mood.model.MoodAction;
import com.lanmenix.cbtdiary.prefs.Pref;

import java.util.List;

/**
 * Writes the start-up data steps of ReformatData through the repositories.
 */
public class ReformatViewModel extends AndroidViewModel {

    private final MoodRepository mMoodRepository;
    private final PreferenceRepository mPreferenceRepository;
    private final HistoryRepository mHistoryRepository;

    /**
     * The Application must be the CBTAppLock subclass or the casts throw ClassCastException; the
     * repositories come from its getters rather than being built here.
     */
    public ReformatViewModel(@NonNull final Application application) {
        super(application);
        mMoodRepository = ((CBTAppLock) application).getMoodRepository();
        mPreferenceRepository = ((CBTAppLock) application).getPreferenceRepository();
        mHistoryRepository = ((CBTAppLock) application).getHistoryRepository();
    }

    public void insertMoodActions(final List<MoodAction> moodActions) {
        mMoodRepository.insertAllMoodActions(moodActions);
    }

    public void insertPrefs(final List<Pref> prefs) {
        mPreferenceRepository.insertAll(prefs);
    }

    /**
     * Gives every stored Pref row its key as id.
     */
    public void savePrefsKeyAsId() {
        mPreferenceRepository.savePrefsKeyAsId();
    }

    /**
     * Stores each entry's problem type label as the matching data value.
     */
    public void reformatProblemTypes(final String[] labels, final String[] dataValues) {
        // labels and dataValues are parallel arrays matched by index, and only the first
        // min(length) pairs are used; e.g. labels {"Work","Home"} with dataValues {"work","home"}
        // turn an entry whose problemType is "Home" into "home".
        mHistoryRepository.updateProblemTypes(labels, dataValues);
    }
}
