/*
 * Lists the moods from MoodViewModel as buttons. On a press, it writes that mood's name into the
 * activity-scoped GraphViewModel and closes. Because that GraphViewModel belongs to the activity,
 * GraphCalendarFragment observes the same selection. The mood list is read through a
 * fragment-scoped MoodViewModel, and the buttons are rebuilt for each list it emits.
 */
package com.lanmenix.cbtdiary.mood.graph;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.mood.MoodViewModel;
import com.lanmenix.cbtdiary.mood.model.Mood;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * Shown when the graph page opens: one button per mood. The chosen mood is graphed on that page.
 */
public class GraphBottomSheetFragment extends BottomSheetDialogFragment {
    private LinearLayout mMoodButtons;

    public static GraphBottomSheetFragment newInstance() {
        return new GraphBottomSheetFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.graph_bottom_sheet, container, false);
        mMoodButtons = view.findViewById(R.id.mood_buttons);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewModelProvider(this).get(MoodViewModel.class).getMoodList()
                .observe(getViewLifecycleOwner(), this::onLoadMoods);
    }

    private void onLoadMoods(final List<Mood> moods) {
        // Clearing first keeps a re-emitted list from doubling the buttons, and an empty list
        // leaves none.
        mMoodButtons.removeAllViews();
        for (Mood mood : moods) {
            // Buttons are created in code with the default style, one per mood, in list order.
            Button button = new Button(requireContext());
            button.setText(mood.mood);
            button.setOnClickListener(v -> {
                // Only the name is passed on, and the graph matches logs to it ignoring case.
                new ViewModelProvider(requireActivity()).get(GraphViewModel.class).setSelectedMood(mood.mood);
                dismiss();
            });
            mMoodButtons.addView(button);
        }
    }
}
