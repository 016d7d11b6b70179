/*
 * A full-screen dialog that edits the home statements. addViews builds two lists that share one
 * command LiveData. onActivityCreated fills the statement list from StatementViewModel and the
 * challenge list with the general challenges from the activity-scoped ChallengeListViewModel, so
 * it relies on the adapters that addViews creates. onCommand routes each command: a checked
 * challenge becomes a statement, a trash tap deletes a statement, and a header tap asks
 * NavigationViewModel for the custom challenge dialog. The remaining overrides give
 * BaseDialogFragment its layout, title, style and points settings.
 */
package com.lanmenix.cbtdiary.challenge.editstatementlist;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.challenge.ChallengeListViewModel;
import com.lanmenix.cbtdiary.challenge.challengelist.ChallengeListAdapter;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;

/**
 * Full-screen list of the home statements, each with a trash button, above the general
 * challenges grouped by belief. Checking a challenge adds it as a statement.
 */
public class AddStatementsDialogFragment extends BaseDialogFragment {
    /**
     * This problem type is used both to load the challenge list and for custom challenges added
     * from a header.
     */
    private static final String GENERAL = "general";
    private StatementAdapter mStatementAdapter;
    private ChallengeListAdapter mChallengeListAdapter;
    private StatementViewModel mStatementViewModel;
    private ChallengeListViewModel mChallengeListViewModel;

    public static AddStatementsDialogFragment newInstance() {
        return new AddStatementsDialogFragment();
    }

    @Override
    public void addViews(final View view) {
        // Rows of both lists post here: DELETE from a statement, ADD_STATEMENT from a checked
        // challenge, EDIT from a belief header.
        MutableLiveData<StatementCommand> commands = new MutableLiveData<>();
        // Tied to the view lifecycle, so commands stop arriving once the dialog's view is
        // destroyed.
        commands.observe(getViewLifecycleOwner(), this::onCommand);

        RecyclerView statementList = view.findViewById(R.id.statement_list);
        statementList.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        mStatementAdapter = new StatementAdapter(commands);
        statementList.setAdapter(mStatementAdapter);
        statementList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        RecyclerView challengeList = view.findViewById(R.id.list);
        challengeList.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        // Gets the same commands object as the statement adapter, so one observer handles both
        // lists.
        mChallengeListAdapter = new ChallengeListAdapter(null, commands, true);
        challengeList.setAdapter(mChallengeListAdapter);
        challengeList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this dialog. ChallengeListViewModel below is scoped to the activity, so it is
        // shared with other fragments of that activity.
        mStatementViewModel = new ViewModelProvider(this).get(StatementViewModel.class);
        mStatementViewModel.getAllStatements().observe(getViewLifecycleOwner(),
                mStatementAdapter::submitList);
        // Without an activity the challenge list is never loaded.
        if (getActivity() != null) {
            mChallengeListViewModel = new ViewModelProvider(getActivity()).get(ChallengeListViewModel.class);
            // The order is read once here, so toggling the preference later does not reorder this
            // open list.
            boolean alphabetic = PrefUtil.getBooleanPrefs("challenges_alphabetic", getActivity());
            mChallengeListViewModel.getAllChallengesForStatements(GENERAL, alphabetic)
                    .observe(getViewLifecycleOwner(), mChallengeListAdapter::submitList);
        }
    }

    private void onCommand(final StatementCommand statementCommand) {
        switch (statementCommand.command) {
            case ADD_STATEMENT:
                // Only the challenge is passed on; the header text and problem type in the command
                // are not used here.
                mChallengeListViewModel.addStatement(statementCommand.challenge);
                break;
            case EDIT:
                launchDialogAddNewChallenge(statementCommand.headerText);
                break;
            case DELETE:
                // Deletion takes effect at once; unlike the custom challenge list, there is no
                // undo.
                mStatementViewModel.deleteStatement(statementCommand.statement);
                break;
            default:
                throw new UnsupportedOperationException("Unhandled command " + statementCommand.command);
        }
    }

    /**
     * A header names its belief by text only; the custom challenge dialog picks the belief by
     * that text.
     */
    private void launchDialogAddNewChallenge(final String belief) {
        if (getActivity() != null) {
            NavigationCommand command = new NavigationCommand(
                    NavigationCommand.FragmentId.ADD_CUSTOM_CHALLENGES);
            command.belief = belief;
            command.problemType = GENERAL;
            // The command goes to the activity-scoped NavigationViewModel instead of opening a
            // fragment here, so the switch happens wherever that view model is observed.
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class)
                    .updateCurrentFragment(command);
        }
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_diary_points;
    }

    @Override
    public int numPoints() {
        // Read by BaseDialogFragment alongside pointsArray and categoryPoints.
        return 1;
    }

    @Override
    public String categoryPoints() {
        return "diary";
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.statement_edit_dialog;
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
        return R.string.txt_edit_statements;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }
}
