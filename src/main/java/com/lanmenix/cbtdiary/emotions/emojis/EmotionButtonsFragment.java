/*
 * Wires the six emoji buttons to the activity-scoped EmotionButtonsViewModel. Each click writes
 * the category string at the same index of emotionsDataArray, and an observer of that value resets
 * the alpha of every button. The view model outlives the fragment's view, and LiveData hands its
 * last value to a new observer, so the highlight is restored when the view is recreated.
 */
package com.lanmenix.cbtdiary.emotions.emojis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanmenix.cbtdiary.R;

/**
 * The six emoji buttons of the emotion screens. A button publishes its category; the picked one
 * is shown at full strength and the others faded.
 */
public class EmotionButtonsFragment extends Fragment {
    // Same order as emotionsDataArray: anger, fear, sad, shame, confused, happy.
    private static final int[] BUTTON_IDS = {R.id.emojiAnger, R.id.emojiFear, R.id.emojiSad,
            R.id.emojiShame, R.id.emojiConfused, R.id.emojiHappy};

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emotion_buttons, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Index i of this array must match BUTTON_IDS[i]. An array with fewer than six entries
        // would throw inside the loop below.
        final String[] categories = getResources().getStringArray(R.array.emotionsDataArray);
        EmotionButtonsViewModel emotionButtonsViewModel = EmotionButtonsViewModel.get(requireActivity());
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            // Copied into a final local so that each click lambda captures its own category string
            // rather than the loop index.
            final String category = categories[i];
            view.findViewById(BUTTON_IDS[i]).setOnClickListener(
                    v -> emotionButtonsViewModel.setSelectedEmotionCategory(category));
        }
        emotionButtonsViewModel.getSelectedEmotionCategory().observe(getViewLifecycleOwner(), selected -> {
            for (int i = 0; i < BUTTON_IDS.length; i++) {
                // Compares the strings exactly, so a published category that is not in the array
                // leaves all six buttons faded at 0.5.
                view.findViewById(BUTTON_IDS[i]).setAlpha(categories[i].equals(selected) ? 1f : 0.5f);
            }
        });
    }
}
