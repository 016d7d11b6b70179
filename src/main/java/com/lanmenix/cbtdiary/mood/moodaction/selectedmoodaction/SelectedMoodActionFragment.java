/*
 * Reads the slot time from its arguments and asks the view model for the actions recorded in the
 * range from that time to the same time. It writes them into one text view, one action per line,
 * or shows a no-actions message when the list is empty. The text view is found in onCreateView,
 * which runs before onViewCreated, so it is set before any results arrive.
 */
package com.lanmenix.cbtdiary.mood.moodaction.selectedmoodaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.mood.model.SelectedMoodAction;

import java.util.List;

/**
 * Shows the actions recorded for one mood log slot, one per line.
 */
public class SelectedMoodActionFragment extends Fragment {
    private static final String DATE = "date";
    private TextView mActionsTV;

    public static SelectedMoodActionFragment newInstance(final long dateInMillis) {
        SelectedMoodActionFragment fragment = new SelectedMoodActionFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(DATE, dateInMillis);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.selected_mood_action_fragment, container, false);
        mActionsTV = view.findViewById(R.id.selected_actions);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments fall back to slot time 0.
        long dateInMillis = getArguments() != null ? getArguments().getLong(DATE) : 0;
        // The slot is a single time, so it is both the start and the end of the range.
        new ViewModelProvider(this).get(SelectedMoodActionViewModel.class)
                .getAllMoodActionsForTime(dateInMillis, dateInMillis)
                .observe(getViewLifecycleOwner(), this::onLoadActions);
    }

    private void onLoadActions(final List<SelectedMoodAction> selectedMoodActions) {
        // Newlines go only between entries, e.g. "Walk" and "Read" give "Walk\nRead" with no
        // trailing break.
        StringBuilder actions = new StringBuilder();
        for (SelectedMoodAction selectedMoodAction : selectedMoodActions) {
            if (actions.length() > 0) {
                actions.append("\n");
            }
            actions.append(selectedMoodAction.moodAction);
        }
        // An empty list leaves the builder empty, and that selects the fallback string.
        mActionsTV.setText(actions.length() > 0 ? actions.toString() : getString(R.string.txt_no_actions));
    }
}
