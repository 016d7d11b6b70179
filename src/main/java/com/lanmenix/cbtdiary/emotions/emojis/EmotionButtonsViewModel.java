package com.lanmenix.cbtdiary.emotions.emojis;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The emotion category picked with the emoji buttons (a value of emotionsDataArray). Activity
 * scoped, so the page, the selector and the custom emotions dialog share it.
 */
public class EmotionButtonsViewModel extends ViewModel {
    private final MutableLiveData<String> mSelectedEmotionCategory = new MutableLiveData<>();

    public static EmotionButtonsViewModel get(final FragmentActivity activity) {
        return new ViewModelProvider(activity).get(EmotionButtonsViewModel.class);
    }

    public LiveData<String> getSelectedEmotionCategory() {
        return mSelectedEmotionCategory;
    }

    public void setSelectedEmotionCategory(final String category) {
        mSelectedEmotionCategory.setValue(category);
    }
}
