/*
 * Shows the emotions chosen for one diary entry as text in a single TextView. The entry id comes
 * from the arguments set by newInstance. The fragment observes getAllForDiaryId through the
 * activity-scoped view model, so the text follows the stored rows as the emotion list checks and
 * unchecks them. An empty list shows the none-selected string; otherwise the emotion names are
 * joined with newlines, in the order the query returns them.
 */
package com.lanmenix.cbtdiary.emotions.selectedemotions;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the emotions chosen for one diary entry, one a line, on the emotions page.
 */
public class SelectedEmotionFragment extends Fragment {
    private static final String DIARY_ID = "diary_id";

    public static SelectedEmotionFragment newInstance(final String diaryId) {
        SelectedEmotionFragment fragment = new SelectedEmotionFragment();
        Bundle args = new Bundle();
        args.putString(DIARY_ID, diaryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.selected_emotions, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was given no arguments, for example when it was
        // not created through newInstance.
        String diaryId = requireArguments().getString(DIARY_ID);
        TextView selectedEmotionsTV = view.findViewById(R.id.selected_emotions);
        // The activity scope shares this view model instance with EmotionListFragment.
        new ViewModelProvider(requireActivity()).get(SelectedEmotionsListViewModel.class)
                .getAllForDiaryId(diaryId).observe(getViewLifecycleOwner(), selectedEmotions -> {
                    // Example: selections A and B produce A and B on two lines, and no selections
                    // produce txtnoneselected.
                    if (selectedEmotions.isEmpty()) {
                        selectedEmotionsTV.setText(R.string.txtnoneselected);
                    } else {
                        List<String> emotions = new ArrayList<>();
                        for (SelectedEmotion selectedEmotion : selectedEmotions) {
                            emotions.add(selectedEmotion.emotion);
                        }
                        selectedEmotionsTV.setText(TextUtils.join("\n", emotions));
                    }
                });
    }
}
