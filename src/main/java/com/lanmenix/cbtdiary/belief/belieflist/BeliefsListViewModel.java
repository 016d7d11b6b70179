package com.lanmenix.cbtdiary.belief.belieflist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;

import java.util.List;

/**
 * Supplies the beliefs in sequence order and writes back a reworded belief.
 */
public class BeliefsListViewModel extends AndroidViewModel {
    private final DiaryEntryRepository mRepository;

    public BeliefsListViewModel(@NonNull final Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getDiaryEntryRepository();
    }

    /**
     * A belief's place in the list equals its numeric id.
     */
    public LiveData<List<Belief>> getAllBeliefs() {
        return mRepository.loadBeliefList();
    }

    /**
     * Replaces the stored row with the same id.
     */
    public void updateBelief(final Belief belief) {
        mRepository.updateBelief(belief);
    }
}
