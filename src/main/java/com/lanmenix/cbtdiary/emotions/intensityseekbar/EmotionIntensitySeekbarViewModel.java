/*
 * Holds the selected intensity string for the whole activity, so the slider and the emotion
 * checklist read the same value.
 */
package com.lanmenix.cbtdiary.emotions.intensityseekbar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The emotion intensity picked on the slider (a value of emotionIntensityArrayForDiary). Activity
 * scoped, like the category.
 */
public class EmotionIntensitySeekbarViewModel extends ViewModel {
    /**
     * Starts with no value, so observers are not called until the first set.
     */
    private final MutableLiveData<String> mSelectedEmotionIntensity = new MutableLiveData<>();

    public static EmotionIntensitySeekbarViewModel get(final FragmentActivity activity) {
        // The provider is keyed on the activity, so every caller that passes the same activity
        // gets the same instance.
        return new ViewModelProvider(activity).get(EmotionIntensitySeekbarViewModel.class);
    }

    public LiveData<String> getSelectedEmotionIntensity() {
        return mSelectedEmotionIntensity;
    }

    public void setSelectedEmotionIntensity(final String intensity) {
        // setValue must run on the main thread and notifies active observers before it returns.
        mSelectedEmotionIntensity.setValue(intensity);
    }
}
