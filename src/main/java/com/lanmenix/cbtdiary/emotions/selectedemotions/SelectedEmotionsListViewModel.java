/*
 * Gives the emotion fragments one access point to the stored SelectedEmotion rows: a live list per
 * diary entry id, plus insert and delete. All three calls go to the DiaryEntryRepository taken
 * from the application.
 */
package com.lanmenix.cbtdiary.emotions.selectedemotions;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;

import java.util.List;

/**
 * The emotions chosen for diary entries, read per entry id.
 */
public class SelectedEmotionsListViewModel extends AndroidViewModel {
    private final DiaryEntryRepository mRepository;

    public SelectedEmotionsListViewModel(final Application application) {
        super(application);
        // The Application must be a CBTAppLock; otherwise this cast throws ClassCastException when
        // the view model is created.
        mRepository = ((CBTAppLock) application).getDiaryEntryRepository();
    }

    public LiveData<List<SelectedEmotion>> getAllForDiaryId(final String diaryId) {
        // Each call goes to the repository. No list is held in this view model.
        return mRepository.getSelectedEmotions(diaryId);
    }

    /**
     * Returns nothing; readers see the new row through the LiveData from getAllForDiaryId.
     */
    public void insert(final SelectedEmotion selectedEmotion) {
        mRepository.insertSelectedEmotion(selectedEmotion);
    }

    /**
     * Same path as insert: observers of getAllForDiaryId see the row disappear.
     */
    public void delete(final SelectedEmotion selectedEmotion) {
        mRepository.deleteSelectedEmotion(selectedEmotion);
    }
}
