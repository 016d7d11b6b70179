/*
 * Reads the slot time from its arguments and then wires two flows. The view model's LiveData of
 * all actions, each with a selected flag, feeds the adapter. Checkbox changes come back through a
 * commands LiveData to onCommand, which inserts or deletes the slot's recorded action. The dialog
 * must be created with newInstance, because without arguments the slot time stays 0.
 */
package com.lanmenix.cbtdiary.mood.moodaction;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.mood.moodaction.selectedmoodaction.SelectedMoodActionViewModel;

import java.util.List;

/**
 * Full-screen list of actions for one mood log slot. Checking a row records the action for the
 * slot, and unchecking removes it.
 */
public class MoodActionListDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key that newInstance writes and addViews reads.
     */
    private static final String DATE = "date";
    private long mDateInMillis;
    private MoodActionAdapter mMoodActionAdapter;
    private SelectedMoodActionViewModel mSelectedMoodActionViewModel;

    public static MoodActionListDialogFragment newInstance(final long dateInMillis) {
        MoodActionListDialogFragment dialogFragment = new MoodActionListDialogFragment();
        Bundle args = new Bundle();
        args.putLong(DATE, dateInMillis);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void addViews(final View view) {
        if (getArguments() != null) {
            mDateInMillis = getArguments().getLong(DATE);
        }
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // A new LiveData is made for each view and observed with the view's lifecycle, so commands
        // stop being handled once the view is destroyed.
        MutableLiveData<MoodActionCommand> commands = new MutableLiveData<>();
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        mMoodActionAdapter = new MoodActionAdapter(commands);
        recyclerView.setAdapter(mMoodActionAdapter);

        // Scoped to this fragment, so the view model lives as long as the dialog does.
        mSelectedMoodActionViewModel = new ViewModelProvider(this).get(SelectedMoodActionViewModel.class);
        mSelectedMoodActionViewModel.getMoodActionHolders(mDateInMillis)
                .observe(getViewLifecycleOwner(), this::onLoadList);
    }

    private void onLoadList(final List<MoodActionHolder> moodActionHolders) {
        // Each emission replaces the whole list, and ListAdapter works out which rows changed.
        mMoodActionAdapter.submitList(moodActionHolders);
    }

    private void onCommand(final MoodActionCommand moodActionCommand) {
        // The slot time comes from the fragment rather than from the command, because every row of
        // this list belongs to the same slot.
        switch (moodActionCommand.command) {
            case ADD:
                mSelectedMoodActionViewModel.insertSelectedMoodAction(moodActionCommand.moodAction, mDateInMillis);
                break;
            case DELETE:
                mSelectedMoodActionViewModel.deleteSelectedMoodAction(moodActionCommand.moodAction, mDateInMillis);
                break;
        }
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        // The toolbar gets a done option, since changes are saved as each box is toggled.
        return true;
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.mood_action_list;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txt_select_actions;
    }

    // The select actions button on the mood log has already given the mood point.
    @Override
    public String categoryPoints() {
        return "mood";
    }

    @Override
    public int numPoints() {
        return 0;
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_mood_points;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }
}
