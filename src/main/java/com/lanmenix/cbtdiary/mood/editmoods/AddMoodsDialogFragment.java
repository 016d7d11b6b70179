/*
 * Builds the mood-editing dialog: a list of moods fed by MoodViewModel's mood list, a text field
 * and an add button. Delete presses travel from each row as MoodEditCommand values on a LiveData
 * that this fragment observes and turns into deleteMood calls. Additions go straight to
 * updateMood. The dialog style, layout, title and points values come from the overrides below.
 */
package com.lanmenix.cbtdiary.mood.editmoods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.mood.MoodViewModel;
import com.lanmenix.cbtdiary.mood.model.Mood;

import java.util.UUID;

/**
 * Edits the list of moods rated on the mood log: a new mood is typed and added, and a mood is
 * removed with its delete button. Logs already saved for a removed mood stay.
 */
public class AddMoodsDialogFragment extends BaseDialogFragment {
    private MoodViewModel mMoodViewModel;

    public static AddMoodsDialogFragment newInstance() {
        return new AddMoodsDialogFragment();
    }

    @Override
    public void addViews(final View view) {
        mMoodViewModel = new ViewModelProvider(this).get(MoodViewModel.class);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Rows report presses by setting this LiveData. Observing with the view's lifecycle stops
        // delivery once the view is destroyed.
        MutableLiveData<MoodEditCommand> commands = new MutableLiveData<>();
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        MoodEditAdapter moodEditAdapter = new MoodEditAdapter(commands);
        recyclerView.setAdapter(moodEditAdapter);
        // The adapter diffs each new list, so rows update without a full reload.
        mMoodViewModel.getMoodList().observe(getViewLifecycleOwner(), moodEditAdapter::submitList);

        EditText editMood = view.findViewById(R.id.edit_mood);
        Button addMood = view.findViewById(R.id.add_mood);
        addMood.setOnClickListener(v -> {
            // The keyboard hides on every press, even when nothing is added.
            hideKeyboard(view);
            // Trimming saves "  Calm " as "Calm". Blank or whitespace-only input adds nothing and
            // leaves the field as it is.
            String name = editMood.getText().toString().trim();
            if (!name.isEmpty()) {
                Mood mood = new Mood();
                // A random UUID gives each new mood a distinct, non-null id, and the adapter's
                // diff matches rows by that id.
                mood.id = UUID.randomUUID().toString();
                mood.mood = name;
                mood.startLabel = getString(R.string.txt_low);
                mood.endLabel = getString(R.string.txt_high);
                mMoodViewModel.updateMood(mood);
                editMood.setText("");
            }
        });
    }

    private void onCommand(final MoodEditCommand moodEditCommand) {
        // DELETE is the enum's only value, so every command sent here deletes its mood.
        if (moodEditCommand.command == MoodEditCommand.Command.DELETE) {
            mMoodViewModel.deleteMood(moodEditCommand.mood);
        }
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return true;
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.mood_edit_list;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txt_edit_moods;
    }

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
