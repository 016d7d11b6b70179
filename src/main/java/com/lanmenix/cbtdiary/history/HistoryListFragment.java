/*
 * Diary history screen. addInitialView sets up the search box, spinner, calendar button and list
 * with its command LiveData; onViewCreated then observes every stored entry. Each delivery runs
 * onLoadEntries, which keeps the entries within the arguments' date range and kind in mEntries,
 * and then showEntries, which filters mEntries by the search text and submits the result. The
 * search button reruns only showEntries on the entries already loaded. Row commands arrive in
 * onCommand, which opens the entry's screen or deletes it with an undo snackbar.
 */
package com.lanmenix.cbtdiary.history;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.EntryViewModel;
import com.lanmenix.cbtdiary.history.search.HistorySearchSpinnerAdapter;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Diary history: the entries dated between the start and end given, of one kind (typeOfView is a
 * flagDiary value, -1 for every kind). A row opens its entry or deletes it with undo; the search
 * box and spinner narrow the list, the calendar button opens the diary calendar.
 */
public class HistoryListFragment extends BaseFragment {
    private static final String DATE_IN_MILLIS_START = "date_in_millis_start";
    private static final String DATE_IN_MILLIS_END = "date_in_millis_end";
    private static final String TYPE_OF_VIEW = "type_of_view";

    private HistoryListAdapter mHistoryListAdapter;
    private EntryViewModel mEntryViewModel;
    /**
     * Entries that passed the date and kind filters on the latest load; it starts empty, so a
     * search before the first load shows nothing.
     */
    private List<CBTDiaryEntry> mEntries = new ArrayList<>();
    private EditText mSearchText;
    private Spinner mSpinner;
    private TextView mEmptyView;

    /**
     * Both dates are inclusive bounds on entry.date; typeOfView -1 keeps every kind.
     */
    public static HistoryListFragment newInstance(final long dateInMillisStart, final long dateInMillisEnd, final int typeOfView) {
        HistoryListFragment fragment = new HistoryListFragment();
        Bundle args = new Bundle();
        args.putLong(DATE_IN_MILLIS_START, dateInMillisStart);
        args.putLong(DATE_IN_MILLIS_END, dateInMillisEnd);
        args.putInt(TYPE_OF_VIEW, typeOfView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.history_list;
    }

    @Override
    protected String[] getStatementsForPoints() {
        return getResources().getStringArray(R.array.snackbar_diary_points);
    }

    @Override
    protected void addInitialView(final View view) {
        ((TextView) view.findViewById(R.id.headerTV)).setText(R.string.txtdiaryhistory);
        mEmptyView = view.findViewById(R.id.empty_view);
        mSearchText = view.findViewById(R.id.search_text);
        mSpinner = view.findViewById(R.id.search_spinner);
        // Fills the search spinner; showEntries reads its selected position to pick the searched
        // field.
        new HistorySearchSpinnerAdapter(getContext()).setSpinner(mSpinner, null, getActivity());
        // Hides the keyboard, then filters again only the entries already loaded; nothing is
        // reloaded from storage.
        view.findViewById(R.id.search_button).setOnClickListener(v -> {
            if (getActivity() != null) {
                Util.hideKeyboard(getActivity(), v);
            }
            showEntries();
        });
        // Opens the calendar through the activity's NavigationViewModel with no from value set.
        view.findViewById(R.id.calendar).setOnClickListener(v -> navigate(new NavigationCommand(NavigationCommand.FragmentId.CALENDAR)));

        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        MutableLiveData<HistoryCommand> commands = new MutableLiveData<>();
        // Observed with the view lifecycle, so row commands stop arriving once the view is
        // destroyed.
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        mHistoryListAdapter = new HistoryListAdapter(commands);
        list.setAdapter(mHistoryListAdapter);
        setUpFab();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEntryViewModel = new ViewModelProvider(this).get(EntryViewModel.class);
        // getAllEntries also deletes the entries left empty, so they never show here.
        mEntryViewModel.getAllEntries().observe(getViewLifecycleOwner(), this::onLoadEntries);
    }

    /**
     * Keeps the entries inside the date range (both ends included) and of the kind asked for.
     */
    private void onLoadEntries(final List<CBTDiaryEntry> entries) {
        // Without arguments the defaults keep everything: start 0, end Long.MAX_VALUE, every kind.
        // Example: start 1000, end 2000 and type 0 keep an entry dated 2000 with flagDiary 0, but
        // drop one dated 2001 or one with flagDiary 1.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        long start = args.getLong(DATE_IN_MILLIS_START);
        long end = args.getLong(DATE_IN_MILLIS_END, Long.MAX_VALUE);
        int typeOfView = args.getInt(TYPE_OF_VIEW, -1);
        // Replaced on every load rather than added to, so entries removed from storage disappear
        // from the list.
        mEntries = new ArrayList<>();
        for (CBTDiaryEntry entry : entries) {
            if (entry.date >= start && entry.date <= end && (typeOfView == -1 || entry.flagDiary == typeOfView)) {
                mEntries.add(entry);
            }
        }
        showEntries();
    }

    /**
     * Shows the loaded entries that hold the search text (ignoring case) in the field the spinner
     * names: 0 any text, 1 title, 2 event, 3 thoughts, 4 challenge, 5 comments. An empty search
     * text shows them all.
     */
    private void showEntries() {
        // Lowercased with the default locale, like the fields below, and not trimmed: a single
        // space is not empty, so it shows only entries whose chosen field holds a space.
        String search = mSearchText.getText().toString().toLowerCase();
        List<CBTDiaryEntry> shown = new ArrayList<>();
        for (CBTDiaryEntry entry : mEntries) {
            if (search.equals("")) {
                shown.add(entry);
                continue;
            }
            String[] fields;
            switch (mSpinner.getSelectedItemPosition()) {
                case 1: fields = new String[]{entry.title}; break;
                case 2: fields = new String[]{entry.event}; break;
                case 3: fields = new String[]{entry.thoughts}; break;
                case 4: fields = new String[]{entry.challenge}; break;
                case 5: fields = new String[]{entry.comments}; break;
                // Position 0, or any position not listed, searches all five fields.
                default: fields = new String[]{entry.title, entry.event, entry.thoughts, entry.challenge, entry.comments};
            }
            for (String field : fields) {
                // Null fields never match. Example: the search "Work" becomes "work" and matches
                // the title "Homework". The break adds each entry at most once, even when several
                // fields match.
                if (field != null && field.toLowerCase().contains(search)) {
                    shown.add(entry);
                    break;
                }
            }
        }
        // The empty view is set from shown right away, while submitList diffs in the background.
        mHistoryListAdapter.submitList(shown);
        mEmptyView.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onCommand(final HistoryCommand historyCommand) {
        switch (historyCommand.command) {
            case VIEW:
                openEntry(historyCommand.entry);
                break;
            case DELETE:
                deleteEntry(historyCommand.entry);
                break;
            default:
                throw new UnsupportedOperationException("Command not handled " + historyCommand.command);
        }
    }

    /**
     * Each kind of entry opens in its own screen: the inspire diary (1), the healthy activities
     * (2), or the thought diary pager.
     */
    private void openEntry(final CBTDiaryEntry entry) {
        NavigationCommand command;
        // flagDiary 1 and 2 open their own screens; any other value, 0 included, opens the thought
        // diary editor.
        if (entry.flagDiary == 1) {
            command = new NavigationCommand(NavigationCommand.FragmentId.AFFIRMATION);
        } else if (entry.flagDiary == 2) {
            command = new NavigationCommand(NavigationCommand.FragmentId.SUGGESTION_LIST);
        } else {
            command = new NavigationCommand(NavigationCommand.FragmentId.DIARY_EDIT);
        }
        // The target screen receives the entry's id and date through the command.
        command.diaryId = entry.id;
        command.dateInMillis = entry.date;
        navigate(command);
    }

    /**
     * The entry is deleted at once; UNDO, shown for a long snackbar, hands the same entry object
     * to restore. With no view, the delete still happens but no undo is offered.
     */
    private void deleteEntry(final CBTDiaryEntry entry) {
        mEntryViewModel.delete(entry);
        if (getView() != null) {
            Snackbar snackbar = Snackbar.make(getView(), R.string.txtdeleted, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(Color.RED);
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.setAction("UNDO", v -> mEntryViewModel.restore(entry)).show();
        }
    }

    /**
     * A navigation request is dropped when the fragment is not attached to an activity.
     */
    private void navigate(final NavigationCommand command) {
        if (getActivity() != null) {
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(command);
        }
    }
}
