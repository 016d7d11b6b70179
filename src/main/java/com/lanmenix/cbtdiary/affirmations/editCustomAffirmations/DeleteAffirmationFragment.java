/*
 * Lists the affirmations of one category and lets the user delete or edit them. onCreateView wires
 * a RecyclerView to DeleteAffirmationAdapter and gives the adapter a LiveData that rows post
 * commands into. It then observes the category's list from a fragment-scoped
 * EditAffirmationsViewModel, in the order set by the stored alphabetic preference. onCommand turns
 * each command into a repository change: a delete with an undo snackbar, or an edit dialog that
 * writes the new text back through addCustomAffirmation. The sort order is read once per view, so
 * the parent rebuilds this fragment to change it.
 */
package com.lanmenix.cbtdiary.affirmations.editCustomAffirmations;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class DeleteAffirmationFragment extends Fragment {
    private static final String AFFIRMATION_TITLE = "affirmation_title";
    /**
     * Scoped to this fragment, not shared with the parent dialog; it is set only when a category
     * title arrived in the arguments.
     */
    private EditAffirmationsViewModel mEditAffirmationsViewModel;
    private DeleteAffirmationAdapter deleteAffirmationAdapter;
    /**
     * Visible only while the loaded list is empty.
     */
    private TextView emptyView;

    public static DeleteAffirmationFragment newInstance(String affirmationTitle) {
        DeleteAffirmationFragment fragment = new DeleteAffirmationFragment();
        Bundle args = new Bundle();
        args.putString(AFFIRMATION_TITLE, affirmationTitle);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_recyclerview, container, false);
        emptyView = view.findViewById(R.id.empty_view);
        // Without an activity the list is left unconfigured and the bare layout is returned.
        if (getActivity() != null) {
            RecyclerView listView = view.findViewById(R.id.list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            listView.setLayoutManager(linearLayoutManager);
            // Commands from all rows arrive here. Rows use postValue, so delivery happens on the
            // main thread after the click returns. Observed with the view lifecycle, so the
            // observer goes with the view instead of holding this fragment until the activity ends.
            MutableLiveData<DeleteAffirmationCommand> commands = new MutableLiveData<>();
            commands.observe(getViewLifecycleOwner(), this::onCommand);
            deleteAffirmationAdapter = new DeleteAffirmationAdapter(commands);
            listView.setAdapter(deleteAffirmationAdapter);
            // Add the decoration to the recyclerView.
            listView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            // keep list items from taking focus
            listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (getArguments() != null) {
                String affirmationType = getArguments().getString(AFFIRMATION_TITLE);
                // A null title means no query starts, so the list and the empty view stay as
                // inflated.
                if (affirmationType != null) {
                    mEditAffirmationsViewModel = new ViewModelProvider(this).get(EditAffirmationsViewModel.class);
                    // Read once here; a later change to the preference takes effect only in a new
                    // fragment.
                    boolean alphabetic = PrefUtil.getBooleanPrefs("affirmations_alphabetic", getActivity());
                    // Each emission replaces the whole list shown by the adapter.
                    mEditAffirmationsViewModel.getAllForDelete(affirmationType, alphabetic).observe(getViewLifecycleOwner(),
                            this::onLoadList);
                }
            }
        }
        return view;
    }

    private void onLoadList(final List<Affirmation> affirmations) {
        // submitList compares the new list with the one shown, matching items by id.
        deleteAffirmationAdapter.submitList(affirmations);

        if(affirmations.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void onCommand(final DeleteAffirmationCommand affirmationCommand) {
        // The rows post only DELETE and EDIT; any other command ends in an exception.
        switch (affirmationCommand.command) {
            case DELETE:
                // The delete happens at once; undo inserts the affirmation again rather than
                // holding the delete back.
                mEditAffirmationsViewModel.deleteCustomAffirmation(affirmationCommand.affirmation);
                undoDelete(affirmationCommand.affirmation);
                break;
            case EDIT:
                editTextDialog(affirmationCommand);
                break;
            default:
                throw new UnsupportedOperationException(
                        "Unhandled command " + affirmationCommand.command);
        }
    }

    private void undoDelete(final Affirmation affirmation) {
        // Without a view there is no anchor, so the delete stands with no undo offered.
        if(getView() != null) {
            Snackbar snackbar = Snackbar.make(getView(),
                    R.string.txtdeleted,
                    Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(getResources().getColor(R.color.white));
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.white));
            sbView.setBackgroundColor(Color.RED);
            // UNDO inserts the same Affirmation object, keeping its id, category and text.
            snackbar.addCallback(new Snackbar.Callback() {})
                    .setAction("UNDO", view -> mEditAffirmationsViewModel.addCustomAffirmation(affirmation)).show();
        }
    }

    private void editTextDialog(final DeleteAffirmationCommand deleteAffirmationCommand) {
        if(getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            builder.setTitle(getString(R.string.edit));

            // Set up the input
            final EditText input = new EditText(getContext());
            // Pre-filled with the current text so the user edits it rather than retyping it.
            input.setText(deleteAffirmationCommand.affirmation.affirmation);
            input.setTextColor(Color.WHITE);
            builder.setView(input);
            builder.setPositiveButton(R.string.btnok, (dialog, which) -> {
                // Changes the bound object's text in place, then writes it back with its existing
                // id through the insert path.
                deleteAffirmationCommand.affirmation.affirmation = input.getText().toString();
                mEditAffirmationsViewModel.addCustomAffirmation(deleteAffirmationCommand.affirmation);
            });
            // Cancel leaves both the object and the stored affirmation unchanged.
            builder.setNegativeButton(R.string.btncancel, (dialog, which) -> dialog.cancel());
            builder.show();
        }
    }
}
