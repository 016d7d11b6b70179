/*
 * Shows the user's daily summaries as a list and lets them add, search, filter, open or share
 * them. In onViewCreated the fragment loads the entry-date lists for the CBT, affirmation,
 * healthy-activities and mood diaries, then observes points. Each non-null points list starts a
 * fresh summaries observation, and each summaries load turns summaries, points and dates into
 * SummaryHolder rows for the adapter. Adapter rows send SummaryCommand values back through a
 * LiveData channel, which onCommand turns into navigation, database updates or a share intent. The
 * fields mSummaryList and mSummaries hold the latest load and stay null until the first one;
 * search, show all, email and addSummaryDate all read them.
 */
package com.lanmenix.cbtdiary.summary.summarylist;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.points.Points;
import com.lanmenix.cbtdiary.points.PointsViewModel;
import com.lanmenix.cbtdiary.summary.Summary;
import com.lanmenix.cbtdiary.summary.SummaryEmailFormat;
import com.lanmenix.cbtdiary.summary.SummaryHolder;
import com.lanmenix.cbtdiary.summary.SummaryViewModel;
import com.lanmenix.cbtdiary.summary.search.SummarySearchSpinnerAdapter;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SummaryListFragment extends BaseFragment {
    private SummaryListAdapter mSummaryAdapter;
    private SummaryViewModel mSummaryViewModel;
    /**
     * Inclusive bounds, in epoch milliseconds, of the calendar filter applied in onLoadSummary.
     */
    private long mStartDate, mEndDate;
    /**
     * Raw summaries from the latest load, used by addSummaryDate to check which dates already have
     * a summary.
     */
    private List<Summary> mSummaries;
    /**
     * Kept so the next points load can detach this observer before it observes again.
     */
    private LiveData<List<Summary>> mObservableSummaries;
    public static final int NO_VALUE = -1;
    /**
     * Type codes passed to the view model to choose which diary's entry dates to fetch.
     */
    public static final int CBTDIARY = 0;
    public static final int AFFIRMATION_DIARY = 1;
    public static final int HEALTHY_ACTIVITIES_DIARY = 2;
    public static final int MOOD_LOG = 3;

    /**
     * Reassigned each time the search dialog is built; its selected position is read when Search
     * is pressed.
     */
    private Spinner spinner;
    /**
     * While true, each summaries load shows only rows inside mStartDate..mEndDate; the "show all"
     * choice clears it.
     */
    private boolean mFromCalendar;
    private static final String FROM_CALENDAR = "from_calendar";
    /**
     * Holders from the latest load, before any filter; the source for show all, text and rating
     * search, and email.
     */
    private List<SummaryHolder> mSummaryList;

    /**
     * Passed to savePoints when the view is set up.
     */
    @Override
    protected String[] getStatementsForPoints() {
        return getResources().getStringArray(R.array.snackbar_diary_points);
    }

    /**
     * Sets the header text, wires the add and graph buttons, and builds the adapter and its
     * command channel. The add button opens a date picker set to the current time, with this
     * fragment passed as its target. When no activity is attached, none of the listeners or the
     * adapter are set up.
     */
    @Override
    protected void addInitialView(View view){
        TextView tv;
        tv = view.findViewById(R.id.headerTV);
        tv.setText(R.string.daily_summary);
        Button addButton = view.findViewById(R.id.add_button);
        Button graphButton = view.findViewById(R.id.graph_button);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        FragmentActivity activity = getActivity();
        if(activity != null) {
            addButton.setOnClickListener(theView -> {
                DatePickerDialogFragment newFragment = DatePickerDialogFragment.newInstance(Calendar.getInstance().getTimeInMillis(), this, true);
                newFragment.show(getActivity().getSupportFragmentManager(), "Date Picker");
            });
            graphButton.setOnClickListener(theView -> {
                NavigationCommand command = new NavigationCommand(NavigationCommand.FragmentId.SUMMARY_GRAPH);
                // Navigation goes through the activity-scoped NavigationViewModel, so the host
                // activity swaps in the graph screen.
                new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(command);
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            // Channel from list rows back to this fragment, observed with the view's lifecycle.
            // mSummaryList is read when each command arrives, so an email uses the holders from
            // the latest load.
            MutableLiveData<SummaryCommand> summaryCommandLiveData = new MutableLiveData<>();
            summaryCommandLiveData.observe(getViewLifecycleOwner(), viewCommand -> onCommand(activity, viewCommand, mSummaryList));
            mSummaryAdapter = new SummaryListAdapter(summaryCommandLiveData);
            recyclerView.setAdapter(mSummaryAdapter);
            setUpFab();
            savePoints(5, "review", getStatementsForPoints());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.summary_list_recyclerview;
    }

    /**
     * Reads the arguments set by newInstance, then builds summaries and starts the points
     * observation. The four date lists are fetched once here and captured by the observers, so
     * every later load in this view reuses them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() != null){
            Bundle bundle = getArguments();
            if(bundle != null) {
                mFromCalendar = bundle.getBoolean(FROM_CALENDAR);
                mStartDate = bundle.getLong("date_in_millis_start");
                mEndDate = bundle.getLong("date_in_millis_end");
            }
            // With no arguments both bounds are 0, so the end becomes now and the start stays at
            // the epoch. mFromCalendar is false then, so that range is not applied.
            if(mEndDate == 0){
                mEndDate = Calendar.getInstance().getTimeInMillis();
            }
            // The view models are scoped to this fragment, not shared with the activity.
            mSummaryViewModel = new ViewModelProvider(this).get(SummaryViewModel.class);

            List<String> cbtDiaryEntries = mSummaryViewModel.getEntryListOfDates(CBTDIARY);
            List<String> inspireDiaryEntries = mSummaryViewModel.getEntryListOfDates(AFFIRMATION_DIARY);
            List<String> activityDiaryEntries = mSummaryViewModel.getActivityList(HEALTHY_ACTIVITIES_DIARY);
            List<String> moodLogListOfDates = mSummaryViewModel.getMoodLogList();

            List<Summary> summaries = mSummaryViewModel.getSummaryList();
            // Runs once per view creation, before any points are observed.
            mSummaryViewModel.createSummaries(summaries, cbtDiaryEntries, inspireDiaryEntries, activityDiaryEntries, moodLogListOfDates);

            PointsViewModel pointsViewModel = new ViewModelProvider(this).get(PointsViewModel.class);
            // A null points list is ignored, so summaries are not observed until real points
            // arrive.
            pointsViewModel.getAllPoints()
                    .observe(getViewLifecycleOwner(), points -> {
                        if(points != null){
                            onLoadPoints(points, cbtDiaryEntries, inspireDiaryEntries, activityDiaryEntries, moodLogListOfDates);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the search menu does not appear.
        setHasOptionsMenu(true);
    }

    private void onLoadPoints(final List<Points> points, List<String> cbtDiaryEntries, List<String> inspireDiaryEntries, List<String> activityDiaryEntries, List<String> moodLogListOfDates){
        // Holders combine summaries with points, so summaries are observed only after a non-null
        // points list has arrived. The observer of the points before goes, so a late load of
        // its summaries cannot show those older points.
        if (mObservableSummaries != null) mObservableSummaries.removeObservers(getViewLifecycleOwner());
        mObservableSummaries = mSummaryViewModel.getAllSummaries();
        mObservableSummaries.observe(getViewLifecycleOwner(), summaries -> onLoadSummary(summaries, points, cbtDiaryEntries, inspireDiaryEntries, activityDiaryEntries, moodLogListOfDates));
    }

    /**
     * Rebuilds mSummaries and mSummaryList from the new data, then submits either the full list or
     * the calendar range. A new load replaces whatever a search or show all put on screen, so
     * mFromCalendar decides the result again.
     */
    private void onLoadSummary(final List<Summary> summaries, final List<Points> points, List<String> cbtDiaryEntries, List<String> inspireDiaryEntries, List<String> activityDiaryEntries, List<String> moodLogListOfDates){
        mSummaries = summaries;
        mSummaryList = mSummaryViewModel.getSummaryHolders(summaries, points, cbtDiaryEntries, inspireDiaryEntries, activityDiaryEntries, moodLogListOfDates);
        if(mFromCalendar){
            List<SummaryHolder> summaryHolders = new ArrayList<>();
            for(SummaryHolder summaryHolder: mSummaryList){
                // Both ends are inclusive. With start 1000 and end 2000, a summary at 2000 is kept
                // and one at 2001 is dropped.
                if(summaryHolder.summary.date_in_millis >= mStartDate && summaryHolder.summary.date_in_millis <= mEndDate){
                    summaryHolders.add(summaryHolder);
                }
            }
            mSummaryAdapter.submitList(summaryHolders);
            // The calendar range holds until "show all" is chosen: the review points saved on
            // opening may load the summaries a second time.
        }
        else{
            mSummaryAdapter.submitList(mSummaryList);
        }
    }

    /**
     * Handles one row command. VIEW navigates, UPDATE and INSERT write through the view model, and
     * SEND shares the given holders. Any other command value throws, which would crash the
     * observer's callback.
     */
    private void onCommand(final FragmentActivity activity, SummaryCommand command, final List<SummaryHolder> summaryList){
        switch(command.command) {
            case VIEW: {
                launchViewFragment(command);
                break;
            }
            case UPDATE: {
                mSummaryViewModel.updateSummary(command.summaryHolder.summary);
                break;
            }
            case INSERT: {
                mSummaryViewModel.addSummary(command.summaryHolder.summary);
                break;
            }
            case SEND: {
                sendEmail(activity, command, summaryList);
                break;
            }
            default:
                throw new UnsupportedOperationException("Command not handled " + command.command);
        }
    }

    /**
     * Opens the diary history for the day of the tapped summary. The range runs from
     * DateTransform's start of that day to its end of that day, and the row's typeOfView is passed
     * along.
     */
    private void launchViewFragment(SummaryCommand command){
        if(getActivity() != null) {
            NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.DIARY_HISTORY_LIST);
            navigationCommand.dateInMillisStart = DateTransform.getStartOfDay(command.summaryHolder.summary.date_in_millis);
            navigationCommand.dateInMillisEnd = DateTransform.getEndOfDay(command.summaryHolder.summary.date_in_millis);
            navigationCommand.typeOfView = command.typeOfView;
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(navigationCommand);
        }
    }

    /**
     * Formats the holders for the command's selected range around the tapped summary's date. The
     * text is sent as a plain-text ACTION_SEND with the app title as subject and a header line
     * above it, and the user chooses the app through a chooser.
     */
    private static void sendEmail(FragmentActivity activity, SummaryCommand command, final List<SummaryHolder> summaryList){
        SummaryEmailFormat emailFormat = new SummaryEmailFormat(activity);
        String emailText = emailFormat.formatEmail(summaryList, command.selectedRange, command.summaryHolder.summary.date_in_millis);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_title));
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.daily_summary) + "\n" +
                "**********************************" + "\n\n" + emailText);

        activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(R.string.txtsendusing)));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true even when no activity is attached, so the search item's click is consumed
        // either way.
        if(item.getItemId() == R.id.search) {
            if(getActivity() != null){
                AlertDialog.Builder searchRangeDialogBuilder = new AlertDialog.Builder(getActivity());
                searchRangeDialogBuilder.setTitle(R.string.txtselectsearch)
                        .setItems(R.array.summaryArray, (dialogInterface, which) -> {
                            // The index follows the order of R.array.summaryArray: 0 shows
                            // everything, 1 opens the calendar screen and 2 opens the text and
                            // rating search.
                            if (which == 0) {
                                mFromCalendar = false;
                                mSummaryAdapter.submitList(mSummaryList);
                                // Forces every row to rebind after the full list is submitted.
                                mSummaryAdapter.notifyDataSetChanged();
                            } else if (which == 1) {
                                if(getActivity() != null) {
                                    NavigationCommand command = new NavigationCommand(NavigationCommand.FragmentId.SUMMARY_CALENDAR);
                                    new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(command);
                                }
                            } else if (which == 2) {
                                openSearchDialog();
                            }
                        });
                AlertDialog searchRangeDialog = searchRangeDialogBuilder.create();
                // The divider is styled on the created dialog before it is shown.
                ListView dialogListView = searchRangeDialog.getListView();
                ColorDrawable dividerColor = new ColorDrawable(Color.WHITE);
                dialogListView.setDivider(dividerColor);
                dialogListView.setDividerHeight(2);
                searchRangeDialog.show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the search dialog from dialog_search. Search runs the filter with the typed phrase
     * and the spinner position, then hides the keyboard. The button colours are set after show()
     * because AlertDialog creates its buttons only when it is shown, so getButton would return
     * null before that.
     */
    private void openSearchDialog(){
        if(getActivity() != null){
            AlertDialog.Builder searchDialogBuilder = new AlertDialog.Builder(getActivity());
            final View layout = requireActivity().getLayoutInflater().inflate(R.layout.dialog_search, null);
            searchDialogBuilder.setView(layout);
            //set values for dialog text box input
            final EditText edit = layout.findViewById(R.id.editTextDialogUserInput);
            setupSearchSpinner(layout);
            searchDialogBuilder.setTitle(getResources().getString(R.string.txtsearchentrieshint));
            searchDialogBuilder
                    .setPositiveButton(getResources().getString(R.string.txtsearch),
                            (dialog, which) -> {
                                getSummaryEntriesForSearch(edit.getText().toString(), spinner.getSelectedItemPosition());
                                if (getActivity() != null) {
                                    Util.hideKeyboard(getActivity(), layout); }
                            });
            searchDialogBuilder.setNegativeButton(getResources().getString(R.string.btncancel),
                    (dialog, id) -> dialog.cancel());
            final AlertDialog searchDialog = searchDialogBuilder.create();
            searchDialog.show();
            Button negativeButton = searchDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextColor(getResources().getColor(R.color.colorPrimaryAccent));
            Button positiveButton = searchDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.colorPrimaryAccent));
        }
    }

    /**
     * Stores the spinner in the field so the Search button can read its position later.
     */
    private void setupSearchSpinner(View layout){
        spinner = layout.findViewById(R.id.search_spinner);
        SummarySearchSpinnerAdapter spinnerAdapter = new SummarySearchSpinnerAdapter(getContext());
        spinnerAdapter.setSpinner(spinner, null, getActivity());
    }

    /**
     * Filters mSummaryList, not the calendar-filtered rows, and leaves mFromCalendar unchanged.
     * Text matches ignore case and look for the phrase anywhere in the text. For example, "Walk"
     * becomes "walk" and matches a pleased_text of "Went for a walk" under criteria 0 and 1. An
     * empty phrase matches every non-null text, and a position outside 0–5 yields an empty list.
     */
    private void getSummaryEntriesForSearch(String searchPhrase, int searchCriteria){
        String lowerCaseSearchPhrase = searchPhrase.toLowerCase();
        List<SummaryHolder> summaryHolders = new ArrayList<>();
        for(SummaryHolder summaryHolder : mSummaryList) {
            if(searchCriteria == 0) {
                // Criterion 0 matches either the pleased or the improve text; a null text never
                // matches.
                if ((summaryHolder.summary.pleased_text != null && summaryHolder.summary.pleased_text.toLowerCase().contains(lowerCaseSearchPhrase))
                        || (summaryHolder.summary.improve_text != null && summaryHolder.summary.improve_text.toLowerCase().contains(lowerCaseSearchPhrase))) {
                    summaryHolders.add(summaryHolder);
                }
            }
            else if(searchCriteria == 1){
                if (summaryHolder.summary.pleased_text != null && summaryHolder.summary.pleased_text.toLowerCase().contains(lowerCaseSearchPhrase)) {
                    summaryHolders.add(summaryHolder);
                }
            }
            else if(searchCriteria == 2){
                if (summaryHolder.summary.improve_text != null && summaryHolder.summary.improve_text.toLowerCase().contains(lowerCaseSearchPhrase)) {
                    summaryHolders.add(summaryHolder);
                }
            }
            else if(searchCriteria == 3){
                // negative results
                if ((summaryHolder.summary.day_rating == 1) || (summaryHolder.summary.day_rating == 2) ||
                        (summaryHolder.summary.day_rating == 3)) {
                    summaryHolders.add(summaryHolder);
                }
            }
            else if(searchCriteria == 4){
                // neutral results
                if ((summaryHolder.summary.day_rating == 4) || (summaryHolder.summary.day_rating == 5) ||
                        (summaryHolder.summary.day_rating == 6)) {
                    summaryHolders.add(summaryHolder);
                }
            }
            else if(searchCriteria == 5){
                // positive results
                if ((summaryHolder.summary.day_rating == 7) || (summaryHolder.summary.day_rating == 8) ||
                        (summaryHolder.summary.day_rating == 9) || (summaryHolder.summary.day_rating == 10)) {
                    summaryHolders.add(summaryHolder);
                }
            }
        }
        // Shown until the next summaries load, which resubmits the full or calendar list.
        mSummaryAdapter.submitList(summaryHolders);
        mSummaryAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a summary for the day of millis only if none exists yet. The string DateTransform
     * gives for millis is compared with the strings for all summaries already loaded, so a date
     * that already has a summary is not created twice. It needs mSummaries to be loaded before it
     * runs.
     */
    public void addSummaryDate(long millis){
        List<String> dateList = new ArrayList<>();
        for(Summary summary: mSummaries){
            dateList.add(DateTransform.getDateNumeralsFromMillis(summary.date_in_millis));
        }
        String newDate = DateTransform.getDateNumeralsFromMillis(millis);
        if(!dateList.contains(newDate)){
            mSummaryViewModel.createSummary(newDate, true);
        }
    }

        /**
         * The dates are epoch milliseconds. An end of 0 is later replaced with now. fromCalendar
         * makes the list show only summaries within start..end until "show all" is chosen.
         */
        public static SummaryListFragment newInstance(final long startDateMillis, final long endDateMillis,  boolean fromCalendar) {
        SummaryListFragment fragment = new SummaryListFragment();
        Bundle args = new Bundle();
        // These keys must match the ones onViewCreated reads back.
        args.putLong("date_in_millis_start", startDateMillis);
        args.putLong("date_in_millis_end", endDateMillis);
        args.putBoolean(FROM_CALENDAR, fromCalendar);
        fragment.setArguments(args);
        return fragment;
    }

}
