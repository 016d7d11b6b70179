package com.lanmenix.cbtdiary.emotions.emotionlist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;

import java.util.List;

/**
 * The emotions of one category and intensity: all of them for the selector, the custom ones for
 * the edit dialog.
 */
public class EmotionListViewModel extends AndroidViewModel {
    private final DiaryEntryRepository mRepository;

    public EmotionListViewModel(final Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getDiaryEntryRepository();
    }

    public LiveData<List<Emotion>> getAll(final String category, final String intensity, final boolean alphabetic) {
        if (alphabetic) {
            return mRepository.getAllEmotionsAlphabeticOrder(category, intensity);
        }
        return mRepository.getAllEmotions(category, intensity);
    }

    public LiveData<List<Emotion>> getAllForDelete(final String category, final String intensity, final boolean alphabetic) {
        if (alphabetic) {
            return mRepository.getCustomEmotionsAlphabeticOrder(category, intensity);
        }
        return mRepository.getCustomEmotions(category, intensity);
    }

    public void deleteCustomEmotion(final Emotion emotion) {
        mRepository.deleteEmotion(emotion);
    }

    /**
     * Inserts the emotion, or replaces the stored one with the same id.
     */
    public void update(final Emotion emotion) {
        mRepository.insertEmotion(emotion);
    }
}
