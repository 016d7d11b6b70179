/*
 * Shows one card per action for the chosen time window, each with the average rating of every mood
 * logged on the days that action was selected. Each reload first drops old observers and computes
 * the window. It then observes the activity-scoped list of selected actions, and on every emission
 * asks a fragment-scoped view model to map rated mood logs into rows. The rows go to the adapter,
 * and an empty list shows the empty-state text. The view must exist before loading, since
 * observers are tied to the view's lifecycle owner.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodactionanalysis;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.mood.model.SelectedMoodAction;
import com.lanmenix.cbtdiary.mood.moodaction.selectedmoodaction.SelectedMoodActionViewModel;
import com.lanmenix.cbtdiary.mood.moodpager.BaseMoodPagerFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class MoodAnalysisFragment extends BaseMoodPagerFragment{
    private LiveData<List<MoodAnalysisHolder>> mMoodAnalysisHoldersObservable;
    private LiveData<List<SelectedMoodAction>> mMoodActionsObservable;
    private TextView emptyView;

    private MoodAnalysisAdapter mMoodAnalysisAdapter;

    public static MoodAnalysisFragment newInstance() {
        return new MoodAnalysisFragment();
    }

    @Override
    protected void addPagerView(final View view) {

        final FragmentActivity activity = getActivity();
        // Stops before any view lookup when the fragment has no host activity.
        if (getActivity() == null) return;

        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setText(getString(R.string.txt_analysis_empty_view));

        tabLayout = view.findViewById(R.id.tabs);
        setUpTabs(activity);

        RecyclerView recyclerView = view.findViewById(R.id.list);
        // With reverse layout, item 0 sits at the bottom, and stacking from the end keeps a short
        // list anchored there.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        mMoodAnalysisAdapter = new MoodAnalysisAdapter();
        recyclerView.setAdapter(mMoodAnalysisAdapter);
    }

    @Override
    public void updateView(final FragmentActivity activity) {
        // The window always ends at the end of the day held in the inherited date field.
        final long dateInMillisEnd = DateTransform.getEndOfDay(mDateInMillis);

        // Old observers go first, so a date or tab change leaves no earlier window still
        // delivering rows.
        removeObservers();
        setUpDate(activity);
        setUpTabs(activity);
        loadDataForTimePeriod(dateInMillisEnd, activity);
    }

    @Override
    protected void loadDataForTimePeriod(final long dateInMillisEnd, final FragmentActivity activity) {
        // getViewLifecycleOwner below throws when there is no view, so loading stops without one.
        if (getView() == null || activity == null || !isAdded()) return;
        final long dateInMillisStart = getStartDateInMillis(dateInMillisEnd, activity);
        // This view model is scoped to the activity, while the analysis view model below is scoped
        // to this fragment.
        mMoodActionsObservable = new ViewModelProvider(activity)
                    .get(SelectedMoodActionViewModel.class)
                .getAllMoodActionsForTime(dateInMillisStart, dateInMillisEnd);
        mMoodActionsObservable.observe(getViewLifecycleOwner(), selectedMoodActions ->
                onSelectedMoodActionsLoaded(selectedMoodActions, dateInMillisStart, dateInMillisEnd));
    }

    private void onSelectedMoodActionsLoaded(final List<SelectedMoodAction> selectedMoodActions, long dateInMillisStart, long dateInMillisEnd) {
        ViewModelProvider provider = new ViewModelProvider(this);
        MoodAnalysisViewModel viewModel = provider.get(MoodAnalysisViewModel.class);
        // Each emission of the action list builds and observes a new holders LiveData for the same
        // window, replacing the field and dropping the one before.
        if (mMoodAnalysisHoldersObservable != null) mMoodAnalysisHoldersObservable.removeObservers(getViewLifecycleOwner());
        mMoodAnalysisHoldersObservable = viewModel.getMoodAnalysisHoldersForTime(dateInMillisStart, dateInMillisEnd, selectedMoodActions);
        mMoodAnalysisHoldersObservable.observe(getViewLifecycleOwner(), this::onLoadList);
    }

    private void onLoadList(final List<MoodAnalysisHolder> moodAnalysisHolders) {
        // The adapter is null until addPagerView has run, and until then the list is dropped.
        if (mMoodAnalysisAdapter != null) {
            mMoodAnalysisAdapter.submitList(moodAnalysisHolders);

            if (moodAnalysisHolders.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void removeObservers() {
        // Without a view there is no view lifecycle owner to remove observers from.
        if (getView() == null) return;

        if (mMoodAnalysisHoldersObservable != null) {
            if (mMoodAnalysisHoldersObservable.hasObservers()) {
                mMoodAnalysisHoldersObservable.removeObservers(getViewLifecycleOwner());
            }
        }
        if (mMoodActionsObservable != null) {
            if (mMoodActionsObservable.hasObservers()) {
                mMoodActionsObservable.removeObservers(getViewLifecycleOwner());
            }
        }
    }

    @Override
    public void onResumeFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            updateView(activity);
        }
    }

    @Override
    public void onPauseFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mood_analysis_recyclerview;
    }
}
