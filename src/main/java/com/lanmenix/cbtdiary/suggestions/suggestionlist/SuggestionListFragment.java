/*
 * Lists the suggestions for one diary entry, one checkbox each, and keeps three stores in step
 * when a box changes: the selected-suggestion rows, the entry's newline-joined comment text, and
 * the completion flag of a goal with the same text on that day. Loading is a chain: each sort
 * order loads the suggestions, then the entry and the day's goals, and the loaded entry loads its
 * selected suggestions, which are matched to the list and handed to the adapter. Checkbox changes
 * return through a command LiveData handled by onCommand, and mEntryId and mDateInMillis drive
 * every load and save.
 */
package com.lanmenix.cbtdiary.suggestions.suggestionlist;

import android.app.AlarmManager;
import android.app.backup.BackupManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.goals.GoalsViewModel;
import com.lanmenix.cbtdiary.goals.goals.GoalHolder;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.suggestions.Suggestion;
import com.lanmenix.cbtdiary.suggestions.SuggestionViewModel;
import com.lanmenix.cbtdiary.suggestions.editcustomsuggestions.EditSuggestionViewModel;
import com.lanmenix.cbtdiary.suggestions.selectedsuggestions.SelectedSuggestion;
import com.lanmenix.cbtdiary.suggestions.selectedsuggestions.SelectedSuggestionsViewModel;
import com.lanmenix.cbtdiary.summary.summarylist.SummaryListFragment;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class SuggestionListFragment extends BaseFragment
        implements View.OnClickListener {
    /**
     * Argument key for the entry id; this entry's id is also derived from a date, see
     * setDateDisplay.
     */
    protected static final String DIARY_ID = "diary_id";
    private static final String DATE_IN_MILLIS = "date_in_millis";
    /**
     * mSuggestions is the entry's comment text, one selected suggestion per line, as written by
     * save.
     */
    private String mEntryId, mSuggestions;
    private long mDateInMillis;
    private SuggestionViewModel mSuggestionViewModel;
    private GoalsViewModel mGoalsViewModel;
    private SelectedSuggestionsViewModel mSelectedSuggestionsViewModel;
    private SuggestionListAdapter mSuggestionListAdapter;
    private LiveData<List<SelectedSuggestion>> mSelectedSuggestionObservable;
    private LiveData<List<GoalHolder>> mObservableGoalList;
    private LiveData<CBTDiaryEntry> mObservableSuggestionEntry;
    private LiveData<List<Suggestion>> mObservableSuggestions;
    /**
     * Last suggestion list from the view model; refreshList reloads the entry's selections against
     * it.
     */
    private List<Suggestion> mSuggestionList;
    private TextView dateDisplay;
    /**
     * Goals due on the shown day, as last delivered by onLoadGoals; the check and uncheck helpers
     * search it.
     */
    private List<GoalHolder> mGoalHolders;

    public static SuggestionListFragment newInstance(String diaryId, long dateInMillis) {
        SuggestionListFragment fragment = new SuggestionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DIARY_ID, diaryId);
        bundle.putLong(DATE_IN_MILLIS, dateInMillis);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.suggestion_list_recyclerview;
    }


    protected void addInitialView(View rootView) {
        TextView header = rootView.findViewById(R.id.headerTV);
        header.setText(R.string.txt_healthy_activities);
        dateDisplay = rootView.findViewById(R.id.date_display);
        rootView.findViewById(R.id.calendar).setOnClickListener(this);
        rootView.findViewById(R.id.edit_button).setOnClickListener(this);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (getArguments() != null) {
                mEntryId = getArguments().getString(DIARY_ID);
                // The entry's date, so the day's goals load for it. The loaded entry sets it again.
                mDateInMillis = getArguments().getLong(DATE_IN_MILLIS);
            }
            // With no entry id the fragment opens today's entry, whose id is built from today's
            // date, the same way setDateDisplay builds it.
            if (mEntryId == null) {
                mDateInMillis = Calendar.getInstance().getTimeInMillis();
                mEntryId = DateTransform.getDateFromMillis(mDateInMillis);
            }
            RecyclerView recyclerView = rootView.findViewById(R.id.list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Each row posts its checkbox changes here, and observing with the view lifecycle
            // stops delivery once the view is destroyed.
            final MutableLiveData<SuggestionCommand> commands = new MutableLiveData<>();
            commands.observe(getViewLifecycleOwner(), this::onCommand);
            mSuggestionListAdapter = new SuggestionListAdapter(commands);
            recyclerView.setAdapter(mSuggestionListAdapter);
            recyclerView.addItemDecoration(new com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration(
                    activity));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Goals are scoped to this fragment, while the suggestion and edit view models are
            // scoped to the activity, so the sort order set on the edit screen is seen here.
            mGoalsViewModel = new ViewModelProvider(this).get(GoalsViewModel.class);
            mSuggestionViewModel = new ViewModelProvider(activity).get(SuggestionViewModel.class);
            final EditSuggestionViewModel editSuggestionViewModel = new ViewModelProvider(
                    activity).get(EditSuggestionViewModel.class);
            // Each order value from the edit view model starts the load chain through
            // onOrderChanged.
            editSuggestionViewModel.getAlphabetic().observe(getViewLifecycleOwner(),
                    this::onOrderChanged);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    protected void updateView() {
        dateDisplay.setText(DateTransform.getDateFromMillisLocale(mDateInMillis));
    }

    private void onOrderChanged(boolean alphabetic) {
        // Only the list of the latest order is observed, so an earlier order cannot come back.
        if (mObservableSuggestions != null) mObservableSuggestions.removeObservers(getViewLifecycleOwner());
        mObservableSuggestions = mSuggestionViewModel.getSuggestions(alphabetic);
        mObservableSuggestions.observe(getViewLifecycleOwner(), this::onLoadNewList);
    }

    /**
     * A new or reordered list makes all entry-dependent data load again.
     */
    private void onLoadNewList( List<Suggestion> suggestionList) {
        mSuggestionList = suggestionList;
        refreshList();
    }

    private void onLoadList(List<Suggestion> suggestionList) {
        mSuggestionList = suggestionList;
        // The entry, its goals and (later) its selections are observed again for the current
        // mEntryId; refreshList detaches the previous observers first, so a former entry stops
        // delivering.
        mObservableSuggestionEntry =  mSuggestionViewModel.getSuggestionEntry(mEntryId);
        mObservableSuggestionEntry.observe(getViewLifecycleOwner(), this::onSuggestionEntryLoaded);
        long start = DateTransform.getStartOfDay(mDateInMillis);
        // The goal window is one day from local midnight; for example a start of 0 gives an end of
        // 86,400,000 ms, as INTERVAL_DAY is 24 hours in milliseconds.
        long end = start + AlarmManager.INTERVAL_DAY;
        mObservableGoalList = mGoalsViewModel.getGoalsForDate(0, start,
                end, false);
        mObservableGoalList.observe(getViewLifecycleOwner(), this::onLoadGoals);
    }

    private void onSuggestionEntryLoaded(@Nullable CBTDiaryEntry entry) {
        // An entry that does not exist yet leaves the text empty, so the first added suggestion
        // becomes the whole text instead of being put after a newline.
        mSuggestions = "";
        if (entry != null) {
            mSuggestions = entry.comments;
            mDateInMillis = entry.date;
        }
        updateView();
        // Selections load only after the entry, so they are looked up with the entry's final id
        // and matched against mSuggestionList.
        getSelectedSuggestionsToCheckmark();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.done) {
            // The entry is written before leaving, then the history list opens covering all dates
            // from getStartOfDay(0) to the end of today.
            save();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                NavigationCommand navigationCommand = new NavigationCommand(
                        NavigationCommand.FragmentId.DIARY_HISTORY_LIST);
                navigationCommand.dateInMillisStart = DateTransform.getStartOfDay(0);
                navigationCommand.dateInMillisEnd = DateTransform.getEndOfDay(Calendar.getInstance().getTimeInMillis());
                navigationCommand.typeOfView = -1;
                new ViewModelProvider(activity).get(NavigationViewModel.class).updateCurrentFragment(navigationCommand);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onCommand(final SuggestionCommand command) {
        switch (command.command) {
            case ADD:
                addSelectedSuggestion(command.suggestion);
                break;
            case DELETE:
                deleteSelectedSuggestion(command);
                break;
            case EDIT:
            default:
                // EDIT is not handled here; posting it ends in this exception.
                throw new UnsupportedOperationException("Unhandled command " + command.command);
        }
    }

    private void addSelectedSuggestion(Suggestion suggestion) {
        // Adding a suggestion does four things in order: marks a same-text goal done, stores a new
        // selected-suggestion row with a random id, appends the text to the entry and saves it,
        // then awards 5 points.
        checkSelectedSuggestionInGoals(suggestion);
        SelectedSuggestion selectedSuggestion = new SelectedSuggestion();
        selectedSuggestion.id = UUID.randomUUID().toString();
        selectedSuggestion.diaryId = mEntryId;
        selectedSuggestion.suggestion = suggestion.suggestion;
        mSelectedSuggestionsViewModel.addSelectedSuggestion(selectedSuggestion);
        updateSelectedSuggestions(suggestion);
        savePoints(5, "activities", getStatementsForPoints());
    }

    private void deleteSelectedSuggestion(final SuggestionCommand command) {
        uncheckSelectedSuggestionInGoals(command.suggestion);
        SelectedSuggestion selectedSuggestion = new SelectedSuggestion();
        // Deletion needs only the row id from the holder, which onSelectedSuggestionsLoaded set
        // when the row was matched as selected.
        selectedSuggestion.id = command.id;
        selectedSuggestion.diaryId = mEntryId;
        mSelectedSuggestionsViewModel.deleteSelectedSuggestion(
                selectedSuggestion);
        deleteSelectedSuggestionFromList(command.suggestion);
    }

    private void uncheckSelectedSuggestionInGoals(Suggestion suggestion) {
        // Only the first goal whose text equals the suggestion, ignoring case, is changed and
        // written back.
        for (GoalHolder goalHolder : mGoalHolders) {
            if(suggestion.suggestion.equalsIgnoreCase(goalHolder.goal.goal)) {
                goalHolder.goal.isCompleted = false;
                mGoalsViewModel.insert(goalHolder.goal);
                break;
            }
        }
    }

    private void checkSelectedSuggestionInGoals(Suggestion suggestion) {
        for(GoalHolder goalHolder:mGoalHolders) {
            if(suggestion.suggestion.equalsIgnoreCase(goalHolder.goal.goal)) {
                goalHolder.goal.isCompleted = true;
                mGoalsViewModel.insert(goalHolder.goal);
                break;
            }
        }
    }

    /**
     * Only stores the list; nothing is redrawn, since goals are used only when a checkbox changes.
     */
    private void onLoadGoals(List<GoalHolder> goalHolders) {
        mGoalHolders = goalHolders;
    }

    /**
     * Removes the lines that are the suggestion, then one pass collapsing blank lines. For
     * example, removing "b" from "a\nb\nc" gives "a\nc", and "ab" stays in "a\nab".
     */
    private void deleteSelectedSuggestionFromList(Suggestion suggestion) {
        if (mSuggestions != null) {
            // This substring test only gates the work; removal itself keeps a line only if it
            // differs from the suggestion exactly, case included.
            if (mSuggestions.contains(suggestion.suggestion)) {
                List<String> lines = Util.createArrayFromString(mSuggestions);
                lines.removeAll(Collections.singletonList(suggestion.suggestion));
                mSuggestions = TextUtils.join("\n", lines);
                if (mSuggestions.contains("\n\n"))
                    mSuggestions = mSuggestions.replace("\n\n", "\n");
            }
        }
        // The entry is saved even when its text did not change.
        save();
    }

    private void updateSelectedSuggestions(Suggestion suggestion) {
        // Appends on a new line; for example "walk" then "read" gives "walk\nread", while null or
        // empty text becomes just "read".
        if (suggestion.suggestion != null) {
            if (mSuggestions != null && !mSuggestions.equalsIgnoreCase("")) {
                mSuggestions = mSuggestions + "\n" + suggestion.suggestion;
            } else {
                mSuggestions = suggestion.suggestion;
            }
            save();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.calendar) {
            // The current entry is saved before the picker opens, because picking a date moves the
            // fragment to another entry.
            save();
            if (getActivity() != null) {
                mAdsViewModel.updateShowAd(false);
                DatePickerDialogFragment.newInstance(
                        mDateInMillis, this, true)
                        .show(getActivity().getSupportFragmentManager(), "Date Picker");
            }
        } else if (id == R.id.edit_button) {
            launchDialogAddNewSuggestion();
        }
    }

    /**
     * Switches to the entry for the picked day: its id is rebuilt from the date, so each day has
     * its own entry, then the whole chain reloads.
     */
    public void setDateDisplay(long dateFromDatePicker) {
        mAdsViewModel.updateShowAd(true);
        mDateInMillis = dateFromDatePicker;
        mEntryId = DateTransform.getDateFromMillis(mDateInMillis);
        dateDisplay.setText(DateTransform.getDateFromMillisLocale(mDateInMillis));
        refreshList();
    }

    private void refreshList() {
        // Old observers go first; otherwise the former entry's callbacks would still fire with old
        // data.
        removeObservers();
        onLoadList(mSuggestionList);
    }

    private void getSelectedSuggestionsToCheckmark() {
        // The same fragment-scoped view model is returned on each call.
        mSelectedSuggestionsViewModel = new ViewModelProvider(this).get(SelectedSuggestionsViewModel.class);
        mSelectedSuggestionObservable = mSelectedSuggestionsViewModel.getAllForDiaryId(mEntryId);
        mSelectedSuggestionObservable.observe(getViewLifecycleOwner(), this::onSelectedSuggestionsLoaded);
    }

    private void onSelectedSuggestionsLoaded(List<SelectedSuggestion> selectedSuggestions) {
        List<SuggestionHolder> holders = new ArrayList<>();

        // Holders are rebuilt each time so that row state never carries over; rows with no
        // matching selection keep isSelected false and a null id.
        for (Suggestion suggestion: mSuggestionList) {
            SuggestionHolder holder = new SuggestionHolder();
            holder.suggestion = suggestion;
            if(selectedSuggestions.size() != 0) {
                for (SelectedSuggestion selectedSuggestion : selectedSuggestions) {
                    // Matching is by text, ignoring case, and the first match wins, so suggestions
                    // whose text differs only in case share one selected row.
                    if (selectedSuggestion.suggestion.equalsIgnoreCase(suggestion.suggestion)) {
                        holder.id = selectedSuggestion.id;
                        holder.isSelected = true;
                        break;
                    }
                }
            }
            holders.add(holder);
        }
        mSuggestionListAdapter.submitList(holders);
        mSuggestionListAdapter.notifyDataSetChanged();
    }

    private void removeObservers() {
        if(mSelectedSuggestionObservable != null && mSelectedSuggestionObservable.hasObservers()) {
            mSelectedSuggestionObservable.removeObservers(getViewLifecycleOwner());
        }
        if(mObservableSuggestionEntry != null && mObservableSuggestionEntry.hasObservers()) {
            mObservableSuggestionEntry.removeObservers(getViewLifecycleOwner());
        }
        if(mObservableGoalList != null && mObservableGoalList.hasObservers()) {
            mObservableGoalList.removeObservers(getViewLifecycleOwner());
        }
    }

    protected String[] getStatementsForPoints() {

        // Returns null when the fragment is detached; the text array feeds the points message in
        // savePoints.
        return getActivity()!=null? getActivity().getResources().getStringArray(R.array.snackbar_activities_points):null;
    }

    /**
     * Writes the whole entry with mEntryId as its key, then tells Android's backup service that
     * data changed so a backup can be scheduled.
     */
    private void save() {
        if (mEntryId != null) {
            CBTDiaryEntry cbtDiaryEntry = new CBTDiaryEntry();
            cbtDiaryEntry.id = mEntryId;
            cbtDiaryEntry.date = mDateInMillis;
            cbtDiaryEntry.title = getString(R.string.txt_healthy_activities);
            cbtDiaryEntry.flagDiary = SummaryListFragment.HEALTHY_ACTIVITIES_DIARY;
            cbtDiaryEntry.comments = mSuggestions;
            mSuggestionViewModel.update(cbtDiaryEntry);
            BackupManager backupManager = new BackupManager(getActivity());
            backupManager.dataChanged();
        }
    }

    /**
     * The add-suggestion screen opens through the activity's navigation view model rather than
     * from here.
     */
    private void launchDialogAddNewSuggestion() {
        if(getActivity()!=null) {
            NavigationCommand navigationCommand = new NavigationCommand(
                    NavigationCommand.FragmentId.ADD_CUSTOM_SUGGESTIONS);
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(navigationCommand);
        }
    }
}
