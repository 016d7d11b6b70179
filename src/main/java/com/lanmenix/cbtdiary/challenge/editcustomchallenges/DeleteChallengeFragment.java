/*
 * Shows the custom challenges of one belief and problem type and acts on the commands from their
 * rows. onCreateView wires a shared command LiveData into the adapter, reads the belief id and
 * problem type from the arguments and observes the matching list from EditChallengeViewModel.
 * onLoadList feeds that list to the adapter and toggles the empty view. onCommand turns DELETE
 * into a delete followed by an undo snackbar, and EDIT into a rename dialog; both paths write
 * through the view model.
 */
package com.lanmenix.cbtdiary.challenge.editcustomchallenges;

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
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * Child list of the custom challenges of one belief and problem type. Tapping the trash icon
 * deletes with a snackbar undo; a long press renames.
 */
public class DeleteChallengeFragment extends Fragment {
    private static final String BELIEF_ID = "belief_id";
    private static final String PROBLEM_TYPE = "problem_type";
    private EditChallengeViewModel mEditChallengeViewModel;
    private DeleteChallengeAdapter mDeleteChallengeAdapter;
    private TextView emptyView;

    /**
     * The arguments are stored in a Bundle so they survive the fragment being recreated. A null
     * problem type means no list is ever loaded, as onCreateView shows.
     */
    public static DeleteChallengeFragment newInstance(final String beliefId, final String problemType) {
        DeleteChallengeFragment fragment = new DeleteChallengeFragment();
        Bundle args = new Bundle();
        args.putString(BELIEF_ID, beliefId);
        args.putString(PROBLEM_TYPE, problemType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_recyclerview, container, false);
        emptyView = view.findViewById(R.id.empty_view);
        RecyclerView listView = view.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Commands from all rows arrive here on the main thread.
        MutableLiveData<DeleteChallengeCommand> commands = new MutableLiveData<>();
        // Observed with the view lifecycle, so commands stop arriving once the view is destroyed.
        // Because rows use postValue, several taps made before the main thread runs deliver only
        // the last command.
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        mDeleteChallengeAdapter = new DeleteChallengeAdapter(commands);
        listView.setAdapter(mDeleteChallengeAdapter);
        listView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // keep list items from taking focus
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        // Scoped to this fragment, so each child list has its own view model instance.
        mEditChallengeViewModel = new ViewModelProvider(this).get(EditChallengeViewModel.class);
        // Without arguments nothing is observed and the list stays empty.
        if (getArguments() != null) {
            String beliefId = getArguments().getString(BELIEF_ID);
            String problemType = getArguments().getString(PROBLEM_TYPE);
            // The parent passes either the display label ("General") or the data value
            // ("general"); lower case gives the data value for both.
            if (problemType != null) {
                // The order is read once. The parent builds a new child when it changes.
                boolean alphabetic = PrefUtil.getBooleanPrefs("challenges_alphabetic", getActivity());
                // A true alphabetic flag picks the repository query sorted by text, and false
                // picks the unsorted one.
                mEditChallengeViewModel.getAllForDelete(beliefId, problemType.toLowerCase(), alphabetic)
                        .observe(getViewLifecycleOwner(), this::onLoadList);
            }
        }
        return view;
    }

    /**
     * The adapter diffs the new list against the old one. The empty view is shown only when the
     * query returns zero rows, for example right after the last custom challenge is deleted.
     */
    private void onLoadList(final List<Challenge> challenges) {
        mDeleteChallengeAdapter.submitList(challenges);
        if (challenges.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void onCommand(final DeleteChallengeCommand challengeCommand) {
        switch (challengeCommand.command) {
            case DELETE:
                // The row is deleted first; the snackbar keeps the same object for the undo.
                mEditChallengeViewModel.deleteCustomChallenge(challengeCommand.challenge);
                undoDelete(challengeCommand.challenge);
                break;
            case EDIT:
                editTextDialog(challengeCommand);
                break;
            // Any command other than DELETE or EDIT fails loudly instead of being ignored.
            default:
                throw new UnsupportedOperationException(
                        "Unhandled command " + challengeCommand.command);
        }
    }

    private void undoDelete(final Challenge challenge) {
        // getView is null once the view is gone; the deletion then stands and no undo is offered.
        if (getView() != null) {
            Snackbar snackbar = Snackbar.make(getView(), R.string.txtdeleted, Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(getResources().getColor(R.color.white));
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.white));
            sbView.setBackgroundColor(Color.RED);
            // Undo re-inserts the very object that was deleted, so it comes back with the same
            // field values.
            snackbar.setAction("UNDO", view -> mEditChallengeViewModel.addCustomChallenge(challenge)).show();
        }
    }

    private void editTextDialog(final DeleteChallengeCommand challengeCommand) {
        // With no activity attached, no dialog is built and the command is dropped.
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            builder.setTitle(getString(R.string.edit));
            final EditText input = new EditText(getContext());
            input.setText(challengeCommand.challenge.challenge);
            input.setTextColor(Color.WHITE);
            builder.setView(input);
            // The text is changed on the listed object and written back under its id.
            builder.setPositiveButton(R.string.btnok, (dialog, which) -> {
                // The listed object is changed in place, so the adapter's copy carries the new
                // text too.
                challengeCommand.challenge.challenge = input.getText().toString();
                mEditChallengeViewModel.addCustomChallenge(challengeCommand.challenge);
            });
            // Cancel leaves the challenge untouched, because the text is only copied on OK.
            builder.setNegativeButton(R.string.btncancel, (dialog, which) -> dialog.cancel());
            builder.show();
        }
    }
}
