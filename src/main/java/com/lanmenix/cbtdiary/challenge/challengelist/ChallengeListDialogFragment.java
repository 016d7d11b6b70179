/*
 * Shows a full-screen checklist of challenges that match one diary entry's beliefs and problem
 * type, and turns each tick into an addition to or removal from that entry. The diary id comes
 * from the arguments, and onActivityCreated loads the entry through DiaryDependencyViewModel. When
 * the entry arrives, updateView asks ChallengeListViewModel for the matching list and feeds it to
 * the adapter created in addViews. Row actions come back through a MutableLiveData of
 * ChallengeCommand, which onCommand turns into an add, a delete or a move to the custom-challenge
 * editor. The alphabetic flag on the activity-scoped EditChallengeViewModel rebuilds the query
 * when the ordering changes.
 */
package com.lanmenix.cbtdiary.challenge.challengelist;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.challenge.ChallengeListViewModel;
import com.lanmenix.cbtdiary.challenge.editcustomchallenges.EditChallengeViewModel;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.diaryentry.DiaryDependencyViewModel;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;

import java.util.List;

public class ChallengeListDialogFragment extends BaseDialogFragment {
    /**
     * Argument key under which newInstance stores the diary id that addViews reads back.
     */
    protected static final String DIARY_ID = "diary_id";
    private String mDiaryId;
    /**
     * Id of the entry last shown. onDiaryEntryLoaded compares against it so that a second emission
     * of the same entry does not run the query again.
     */
    private String mLastDiary;
    private ChallengeListAdapter mChallengeListAdapter;
    private ChallengeListViewModel mChallengeListViewModel;
    /**
     * The query now being observed. It is kept so onOrderChanged can detach it before it attaches
     * a query with the new ordering.
     */
    private LiveData<List<ChallengeHolder>> mChallengeListLiveData;
    private DiaryDependencyViewModel mDiaryDependencyViewModel;
    /**
     * Latest entry from the load, which may be null. onOrderChanged reuses it to rebuild the list.
     */
    private CBTDiaryEntry diaryEntry;
    /**
     * Lower-cased problem type, used both for the query and for the editor. It stays "general"
     * when the entry has none.
     */
    private String mProblemType;
    private boolean mAlphabetic;
    /**
     * Keeps the diary id in the arguments Bundle, which the framework restores when it re-creates
     * the fragment.
     */
    public static ChallengeListDialogFragment newInstance(final String diaryId) {
        ChallengeListDialogFragment dialogFragment = new ChallengeListDialogFragment();
        Bundle args = new Bundle();
        args.putString(DIARY_ID, diaryId);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void addViews(final View view) {
        // Default kept when the loaded entry has no problem type.
        mProblemType = "general";
        if (getArguments() != null) {
            mDiaryId = getArguments().getString(DIARY_ID);
        }
        RecyclerView recyclerView = view.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()
                , RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Channel from the rows back to this fragment. It is observed with the view lifecycle, so
        // commands are no longer handled once the view is destroyed.
        MutableLiveData<ChallengeCommand> commands = new MutableLiveData<>();
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        mChallengeListAdapter = new ChallengeListAdapter(commands, null, false);
        recyclerView.setAdapter(mChallengeListAdapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Activity scope makes both view models shared with other fragments of the same
            // activity. An ordering change set in the add-challenges dialog therefore reaches this
            // list.
            mChallengeListViewModel = new ViewModelProvider(getActivity()).get(ChallengeListViewModel.class);
            EditChallengeViewModel editChallengeViewModel = new ViewModelProvider(getActivity()).get(EditChallengeViewModel.class);
            editChallengeViewModel.getAlphabetic().observe(getViewLifecycleOwner(), this::onOrderChanged);
        }
        // Without a diary id no entry is loaded, updateView never runs, and the list stays empty.
        if (mDiaryId != null) {
            DiaryDependencyViewModel.Factory factory = new DiaryDependencyViewModel
                    .Factory(requireActivity().getApplication(), mDiaryId);
            // Scoped to this fragment, with a factory that carries the application and the diary
            // id.
            mDiaryDependencyViewModel = new ViewModelProvider(this, factory).get(DiaryDependencyViewModel.class);
            mDiaryDependencyViewModel.loadDiaryEntryById(mDiaryId)
                    .observe(getViewLifecycleOwner(), this::onDiaryEntryLoaded);
        }
    }

    /**
     * Only rebuilds when a query is already observed. Before the first entry arrives the flag is
     * just stored, and updateView uses it later. Observers come off first so the old query cannot
     * submit a list in the old order over the new one.
     */
    private void onOrderChanged(final boolean alphabetic) {
        mAlphabetic = alphabetic;
        if (mChallengeListLiveData != null && mChallengeListLiveData.hasObservers()) {
            mChallengeListLiveData.removeObservers(getViewLifecycleOwner());
            if (diaryEntry != null) {
                updateView(diaryEntry);
            }
        }
    }

    /**
     * The entry is stored even when it repeats or is null, so onOrderChanged always has the latest
     * one. The entry LiveData can emit again when the entry itself changes, for example after a
     * ticked challenge is added. The id check keeps those emissions from re-running the query.
     */
    private void onDiaryEntryLoaded(final CBTDiaryEntry diaryEntry) {
        this.diaryEntry = diaryEntry;
        if (diaryEntry != null) {
            if (diaryEntry.id.equals(mLastDiary)) {
                return;
            }
            mLastDiary = diaryEntry.id;
            updateView(diaryEntry);
        }
    }

    /**
     * Builds the query from the entry's six belief ids, the problem type and the current ordering,
     * then submits every list it emits to the adapter. Each call attaches a new observer, which is
     * why onOrderChanged removes the old ones before calling here.
     */
    protected void updateView(final CBTDiaryEntry diaryEntry) {
        if (diaryEntry.problemType != null) {
            // Lower-cased before querying, so "General" becomes "general".
            mProblemType = diaryEntry.problemType.toLowerCase();
        }
        mChallengeListLiveData = mChallengeListViewModel.getAllForBelief
                (diaryEntry.beliefId1, diaryEntry.beliefId2, diaryEntry.beliefId3,
                        diaryEntry.beliefId4, diaryEntry.beliefId5,diaryEntry.beliefId6,
                        mProblemType, mAlphabetic);
        mChallengeListLiveData.observe(getViewLifecycleOwner(), mChallengeListAdapter::submitList);
    }

    /**
     * Dispatches row commands. A command value not listed here throws instead of being ignored.
     */
    private void onCommand(final ChallengeCommand challengeCommand) {
        switch (challengeCommand.command) {
            case ADD:
                addChallengeToDiaryEntry(challengeCommand.challenge);
                break;
            case EDIT:
                // EDIT opens the custom-challenge editor for the row's belief, passing the header
                // text as the belief name and the current problem type.
                launchDialogAddNewChallenge(challengeCommand.beliefId, challengeCommand.headerText, mProblemType);
                break;
            case DELETE:
                deleteChallengeFromDiaryEntry(challengeCommand.challenge);
                break;
            default:
                throw new UnsupportedOperationException("Unhandled command " + challengeCommand.command);
        }
    }

    private void deleteChallengeFromDiaryEntry(final Challenge challenge) {
        mDiaryDependencyViewModel.deleteChallenge(challenge);
    }
    /**
     * Navigation goes through the activity-scoped NavigationViewModel rather than a direct
     * fragment transaction. Nothing happens when the fragment is detached.
     */
    private void launchDialogAddNewChallenge(final String beliefId, final String belief,
                                             final String problemType) {
        if (getActivity() != null) {
            NavigationCommand command = new NavigationCommand
                    (NavigationCommand.FragmentId.ADD_CUSTOM_CHALLENGES);
            command.beliefId = beliefId;
            command.belief = belief;
            command.problemType = problemType;
            ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
            NavigationViewModel navigationViewModel = viewModelProvider.get(NavigationViewModel.class);
            navigationViewModel.updateCurrentFragment(command);
        }
    }

    private void addChallengeToDiaryEntry(final Challenge challenge) {
        mDiaryDependencyViewModel.addChallenge(challenge);
        // The "points_to_save" preference is set true after each addition.
        PrefUtil.commitBooleanPrefs("points_to_save", true, getActivity());
    }

    /**
     * Points settings: one point in the "diary" category, with messages from
     * snackbar_diary_points.
     */
    @Override
    public int pointsArray() {
        return R.array.snackbar_diary_points;
    }

    @Override
    public int numPoints() {
        return 1;
    }

    @Override
    public String categoryPoints() {
        return "diary";
    }
    @Override
    public int getContentLayoutResourceId() {
        return R.layout.list_recyclerview;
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
        return R.string.txtselectchallengestoadd;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

}
