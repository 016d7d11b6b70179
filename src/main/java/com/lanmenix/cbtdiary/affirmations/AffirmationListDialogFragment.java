/*
 * Full-screen dialog that lists affirmations and adds them to, or removes them from, one diary
 * entry. Rows report taps as ChallengeCommand values through a MutableLiveData that onCommand
 * observes. ADD and DELETE edit the entry's text through an AffirmationViewModel for the id in the
 * arguments, and EDIT opens the custom-affirmation screen. The list comes from the activity-scoped
 * ChallengeListViewModel and is queried again whenever EditAffirmationsViewModel's alphabetic flag
 * changes, so addViews must have built the adapter before that flag is observed.
 */
package com.lanmenix.cbtdiary.affirmations;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.affirmations.editCustomAffirmations.EditAffirmationsViewModel;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.challenge.ChallengeListViewModel;
import com.lanmenix.cbtdiary.challenge.challengelist.ChallengeCommand;
import com.lanmenix.cbtdiary.challenge.challengelist.ChallengeHolder;
import com.lanmenix.cbtdiary.challenge.challengelist.ChallengeListAdapter;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;

import java.util.List;

public class AffirmationListDialogFragment extends BaseDialogFragment
{
    private AffirmationViewModel mAffirmationViewModel;
    /**
     * Same key string the diary fragment uses; newInstance fills it.
     */
    protected static final String DIARY_ID = "diary_id";

    private ChallengeListAdapter mChallengeListAdapter;
    private ChallengeListViewModel mChallengeListViewModel;
    /**
     * The current list query; onOrderChanged keeps only one of these observed at a time.
     */
    private LiveData<List<ChallengeHolder>> mObservableAffirmations;

    /**
     * Id of the last entry the view model delivered.
     */
    private String mLastDiary;

    public static AffirmationListDialogFragment newInstance(final String diaryId)
    {
        AffirmationListDialogFragment fragment = new AffirmationListDialogFragment();
        Bundle args = new Bundle();

        args.putString(DIARY_ID, diaryId);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Content goes in the shared RecyclerView layout, titled for choosing affirmations, with a
     * Done action in the toolbar.
     */
    @Override
    public int getContentLayoutResourceId()
    {
        return R.layout.list_recyclerview;
    }

    @Override
    public int getToolbarTitleResourceId()
    {
        return R.string.txt_select_affirmations;
    }

    @Override
    public boolean hasNestedScrollView()
    {
        return true;
    }

    @Override
    public boolean hasDoneOptionInToolbar()
    {
        return true;
    }

    /**
     * One point in the "diary" category, with messages from the same array the diary screen uses
     * for its points.
     */
    @Override
    public int numPoints()
    {
        return 1;
    }

    @Override
    public String categoryPoints()
    {
        return "diary";
    }

    @Override
    public int pointsArray()
    {
        return R.array.snackbar_diary_points;
    }

    /**
     * The adapter pushes commands into a LiveData made for each view and observed for the view's
     * lifetime, so taps reach onCommand only while the view exists.
     */
    @Override
    public void addViews(final View rootView)
    {
        RecyclerView list = rootView.findViewById(R.id.list);
        LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(layout);
        MutableLiveData<ChallengeCommand> commandLiveData = new MutableLiveData<>();
        commandLiveData.observe(getViewLifecycleOwner(), this::onCommand);

        mChallengeListAdapter = new ChallengeListAdapter(commandLiveData,
                null,
                false);

        list.setAdapter(mChallengeListAdapter);
        RecyclerView.ItemDecoration itemDecoration = new SimpleDividerItemDecoration(getActivity());
        list.addItemDecoration(itemDecoration);
    }

    /**
     * The list and order view models come from the activity, so order changes made elsewhere reach
     * this dialog. The entry view model is scoped to this dialog and is built only when the
     * arguments carry an id.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null)
        {
            mChallengeListViewModel = new ViewModelProvider(getActivity()).get(ChallengeListViewModel.class);
            EditAffirmationsViewModel editAffirmationsViewModel = new ViewModelProvider(getActivity()).get(EditAffirmationsViewModel.class);
            editAffirmationsViewModel.getAlphabetic().observe(getViewLifecycleOwner(), this::onOrderChanged);
        }

        if (getArguments() != null) {
            final String diaryId = getArguments().getString(DIARY_ID);

            if (diaryId != null) {
                AffirmationViewModel.Factory factory = new AffirmationViewModel
                        .Factory(requireActivity().getApplication(), diaryId);

                mAffirmationViewModel = new ViewModelProvider(this, factory).get(AffirmationViewModel.class);
                mAffirmationViewModel.getDiaryEntry().observe(getViewLifecycleOwner(), this::onDiaryEntryLoaded);
            }
        }
    }

    /**
     * Null emissions are ignored.
     */
    private void onDiaryEntryLoaded(@Nullable final CBTDiaryEntry diaryEntry) {
        if (diaryEntry != null) {
            updateView(diaryEntry);
        }
    }

    /**
     * Records the id only when a different entry arrives.
     */
    protected void updateView(final CBTDiaryEntry entry) {
        if (!entry.id.equals(mLastDiary)) {
            mLastDiary = entry.id;
        }
    }

    private void onOrderChanged(boolean alphabetic) {
        // Each order change queries the affirmations again and feeds the new list to the adapter.
        // The query of the order before stops feeding the adapter, so its lists cannot overwrite
        // this order and the observers do not pile up.
        if (mObservableAffirmations != null) mObservableAffirmations.removeObservers(getViewLifecycleOwner());
        mObservableAffirmations = mChallengeListViewModel.getAllAffirmationsForList(alphabetic);
        mObservableAffirmations.observe(getViewLifecycleOwner(), mChallengeListAdapter::submitList);
    }

    /**
     * Any command other than ADD, DELETE or EDIT throws.
     */
    private void onCommand(final ChallengeCommand challengeCommand)
    {

        switch (challengeCommand.command)
        {
            case ADD:
                addAffirmationToDiaryEntry(challengeCommand.affirmation); break;
            case DELETE:
                deleteAffirmationFromDiaryEntry(challengeCommand.affirmation); break;
            case EDIT:
                launchDialogAddNewAffirmation(challengeCommand.headerText); break;
            default:
            {
                throw new UnsupportedOperationException("Unhandled command " + challengeCommand.command);
            }
        }
    }

    /**
     * Removal matches the affirmation's text, not its row, so the first identical text in the
     * entry is removed.
     */
    private void deleteAffirmationFromDiaryEntry(final Affirmation
                                                         affirmation) {

        mAffirmationViewModel.deleteAffirmation(affirmation);
    }


    /**
     * The tapped header text goes along as the new affirmation's title.
     */
    private void launchDialogAddNewAffirmation(final String headerText)
    {
        if (getActivity() != null) {
            NavigationCommand command = new NavigationCommand(NavigationCommand.FragmentId.ADD_CUSTOM_AFFIRMATIONS);
            command.affirmationTitle = headerText;
            NavigationViewModel viewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
            viewModel.updateCurrentFragment(command);
        }
    }

    /**
     * Besides adding the text, this sets the points_to_save preference, as the diary fields do on
     * a focus change.
     */
    private void addAffirmationToDiaryEntry(final Affirmation affirmation) {
        mAffirmationViewModel.addAffirmation(affirmation);
        PrefUtil.commitBooleanPrefs("points_to_save", true, getActivity());
    }


    @Override
    public int getDialogStyle()
    {
        return R.style.FullScreenDialogStyle;
    }

}
