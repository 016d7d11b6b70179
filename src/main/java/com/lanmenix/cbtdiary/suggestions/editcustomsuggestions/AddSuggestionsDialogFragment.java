/*
 * Lets the user add their own healthy activities from a text field and delete them from an
 * alphabetic list. addViews wires everything up. Delete taps in the adapter are posted as commands
 * into a LiveData that this fragment observes and passes to onCommand. Both adding and deleting go
 * through the shared EditSuggestionViewModel. The overrides at the end set the layout, toolbar and
 * style, and return empty points values.
 */
package com.lanmenix.cbtdiary.suggestions.editcustomsuggestions;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.suggestions.Suggestion;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;

import java.util.UUID;

/**
 * Adds the user's own healthy activities and lists them with a delete button. The activity list
 * below observes the same table, so it shows the change when this dialog closes.
 */
public class AddSuggestionsDialogFragment extends BaseDialogFragment {
    private EditSuggestionViewModel mEditSuggestionViewModel;

    @Override
    public void addViews(final View view) {
        // Activity scope: the same view model the activity list reads its order from.
        mEditSuggestionViewModel = new ViewModelProvider(requireActivity()).get(EditSuggestionViewModel.class);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A fresh command channel is made on each view creation and observed with the view's
        // lifecycle, so taps are delivered only while this dialog's view exists.
        MutableLiveData<DeleteSuggestionCommand> commands = new MutableLiveData<>();
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        DeleteSuggestionAdapter adapter = new DeleteSuggestionAdapter(commands);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // Each change to the table reruns the custom-only filter and resubmits the list, so an
        // added or deleted activity appears here with no manual refresh.
        mEditSuggestionViewModel.getCustomSuggestions().observe(getViewLifecycleOwner(), adapter::submitList);

        EditText editSuggestion = view.findViewById(R.id.edit_suggestion);
        Button addSuggestion = view.findViewById(R.id.add_suggestion);
        addSuggestion.setOnClickListener(v -> {
            // An empty field adds nothing.
            String text = editSuggestion.getText().toString().trim();
            if (!text.isEmpty()) {
                Suggestion suggestion = new Suggestion();
                // A random UUID gives each activity its own key, so two activities with the same
                // text are stored as separate rows.
                suggestion.id = UUID.randomUUID().toString();
                suggestion.suggestion = text;
                // The same fixed 5 points as the built-in activities.
                suggestion.points = 5;
                // getCustomSuggestions keeps only rows with custom set, so without this flag the
                // new activity would not appear in this dialog's list.
                suggestion.custom = true;
                mEditSuggestionViewModel.addCustomSuggestion(suggestion);
                editSuggestion.setText("");
                hideKeyboard(view);
            }
        });
    }

    private void onCommand(final DeleteSuggestionCommand command) {
        // DELETE is the only Command value, so this check passes for every command.
        if (command.command == DeleteSuggestionCommand.Command.DELETE) {
            mEditSuggestionViewModel.deleteCustomSuggestion(command.suggestion);
        }
    }

    @Override
    public String categoryPoints() {
        return null;
    }

    @Override
    public int numPoints() {
        return 0;
    }

    @Override
    public int pointsArray() {
        return 0;
    }

    /**
     * This layout must hold the list, edit_suggestion and add_suggestion ids that addViews looks
     * up.
     */
    @Override
    public int getContentLayoutResourceId() {
        return R.layout.suggestions_edit_dialog;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return true;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txt_add_custom_suggestions;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }
}
