/*
 * Two sources are loaded in onActivityCreated: the list of all beliefs and the diary entry.
 * updateView merges them into BeliefHolder rows only once both have arrived, and rebuilds them on
 * every later emission from either one. A row's check change comes back as a BeliefCommand on the
 * live data made in addViews and goes to the diary view model as an add or a delete, whose saved
 * change comes back through the entry observer and updates the boxes.
 */
package com.lanmenix.cbtdiary.belief.belieflist;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.DiaryDependencyViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Full-screen list of the irrational beliefs for one diary entry. Checking a row puts the belief
 * into the entry (at most six), and unchecking takes it out.
 */
public class BeliefsListDialogFragment extends BaseDialogFragment {
    private static final String DIARY_ID = "diary_id";
    /**
     * Read from the arguments in addViews; it stays null when the dialog was made without
     * arguments.
     */
    private String mDiaryId;
    private BeliefsListAdapter mBeliefsListAdapter;
    /**
     * Set only when a diary id is present; onCommand can still use it without a check, because
     * rows, and so commands, exist only after an entry has loaded.
     */
    private DiaryDependencyViewModel mDiaryDependencyViewModel;
    private List<Belief> mBeliefList;
    /**
     * Each of these two stays null until its first emission, and updateView does nothing until
     * both are set.
     */
    private CBTDiaryEntry mDiaryEntry;

    public static BeliefsListDialogFragment newInstance(final String diaryId) {
        BeliefsListDialogFragment dialogFragment = new BeliefsListDialogFragment();
        Bundle args = new Bundle();
        args.putString(DIARY_ID, diaryId);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void addViews(final View view) {
        if (getArguments() != null) {
            mDiaryId = getArguments().getString(DIARY_ID);
        }
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        MutableLiveData<BeliefCommand> commands = new MutableLiveData<>();
        // The observer is bound to the view's lifecycle, so commands stop with the view and a
        // recreated view gets a new live data.
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        mBeliefsListAdapter = new BeliefsListAdapter(commands);
        recyclerView.setAdapter(mBeliefsListAdapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The beliefs list is loaded even without a diary id, but without an entry updateView
        // never submits it.
        new ViewModelProvider(this).get(BeliefsListViewModel.class).getAllBeliefs()
                .observe(getViewLifecycleOwner(), this::onBeliefsLoaded);
        // Without a diary id nothing is shown, as there is no entry to put beliefs into.
        if (mDiaryId != null) {
            DiaryDependencyViewModel.Factory factory = new DiaryDependencyViewModel
                    .Factory(requireActivity().getApplication(), mDiaryId);
            mDiaryDependencyViewModel = new ViewModelProvider(this, factory).get(DiaryDependencyViewModel.class);
            mDiaryDependencyViewModel.loadDiaryEntryById(mDiaryId)
                    .observe(getViewLifecycleOwner(), this::onDiaryEntryLoaded);
        }
    }

    private void onBeliefsLoaded(final List<Belief> beliefs) {
        mBeliefList = beliefs;
        updateView();
    }

    private void onDiaryEntryLoaded(final CBTDiaryEntry diaryEntry) {
        mDiaryEntry = diaryEntry;
        updateView();
    }

    /**
     * Rebuilt on every emission of either source, so the boxes always show what the entry holds.
     */
    private void updateView() {
        if (mBeliefList == null || mDiaryEntry == null) {
            return;
        }
        // Empty slots are null in this list; a slot's id counts as picked here when it is equal to
        // a belief's id.
        List<String> selectedIds = Arrays.asList(mDiaryEntry.beliefId1, mDiaryEntry.beliefId2,
                mDiaryEntry.beliefId3, mDiaryEntry.beliefId4, mDiaryEntry.beliefId5,
                mDiaryEntry.beliefId6);
        List<BeliefHolder> holders = new ArrayList<>();
        for (Belief belief : mBeliefList) {
            BeliefHolder holder = new BeliefHolder();
            holder.belief = belief;
            // Example: with beliefId1 "b3" and the other slots null, only the row for the belief
            // with id "b3" gets a checked box.
            holder.isChecked = selectedIds.contains(belief.id);
            holders.add(holder);
        }
        // A new list goes in on every call, and areContentsTheSame in the adapter rebinds every
        // row from it.
        mBeliefsListAdapter.submitList(holders);
    }

    private void onCommand(final BeliefCommand beliefCommand) {
        switch (beliefCommand.command) {
            case ADD:
                // The limit of six slots is handled by the view model, not here.
                mDiaryDependencyViewModel.addBelief(beliefCommand.belief);
                // Only an added belief sets points_to_save; a removed one does not.
                PrefUtil.commitBooleanPrefs("points_to_save", true, getActivity());
                break;
            case DELETE:
                mDiaryDependencyViewModel.deleteBelief(beliefCommand.belief);
                break;
            default:
                // Only reached if Command gains a value that this switch has no case for.
                throw new UnsupportedOperationException("Unhandled command " + beliefCommand.command);
        }
    }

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
        return R.string.txtselectirrationalbeliefs;
    }

    @Override
    public int getDialogStyle() {
        // The full-screen style, together with the done option in the toolbar, gives the dialog
        // its own screen with a way to close it.
        return R.style.FullScreenDialogStyle;
    }
}
