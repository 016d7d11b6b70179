/*
 * Robolectric tests of the diary history list. Entries are stored straight through DiaryDao with
 * the entry helper. The list is opened either from the home screen or by posting a
 * DIARY_HISTORY_LIST command with a date range and a typeOfView. Rows are read from the list's
 * RecyclerView after a forced layout. Each activity started through launch is recorded in
 * sLaunched, so the @After hook can dismiss its dialogs and take it home. The tests cover range
 * and kind filtering, newest-first order, delete with undo, backup and restore, editing an entry,
 * searching, the empty view and the calendar dialog.
 */
package com.lanmenix.cbtdiary.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.PrefsConstants;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.affirmations.AffirmationDiaryFragment;
import com.lanmenix.cbtdiary.data.dao.DiaryDao;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.diarypager.DiaryEntryPagerFragment;
import com.lanmenix.cbtdiary.history.search.HistoryCalendarDialogFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.settings.ManageDataDialogFragment;
import com.lanmenix.cbtdiary.settings.SettingsTestUtil;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryListTest {
    /**
     * 24 * 3,600,000 = 86,400,000 ms in one day.
     */
    private static final long DAY = 24 * 3600_000L;
    private final CBTAppLock mApp = (CBTAppLock) RuntimeEnvironment.getApplication();
    private final DiaryDao mDao = mApp.getDatabase().getDiaryDao();
    private final long mNow = System.currentTimeMillis();

    /** Stores an entry of the given kind with a title and the text in the field for that kind. */
    public static CBTDiaryEntry entry(final DiaryDao dao, final String id, final long date, final int flag,
                               final String title, final String text) {
        CBTDiaryEntry entry = new CBTDiaryEntry();
        // The id is the key later passed to getDiaryEntry to check whether the row still exists.
        entry.id = id;
        entry.date = date;
        entry.flagDiary = flag;
        entry.title = title;
        // Flag 1 entries open in AffirmationDiaryFragment and show their text from challenge;
        // other flags open the pager and use event.
        if (flag == 1) entry.challenge = text; else entry.event = text;
        dao.insert(entry);
        return entry;
    }

    private static final List<MainActivity> sLaunched = new java.util.ArrayList<>();

    /** Launches the app and keeps the activity so that closeScreens can take it home. */
    public static MainActivity launch() {
        MainActivity activity = TestUtil.launch();
        sLaunched.add(activity);
        return activity;
    }

    /**
     * The database is one for the whole run and activities stay open after a test, so a history
     * list left open would go on deleting the empty entries later tests make: take them home.
     */
    @After
    public void tearDown() {
        closeScreens();
    }

    /**
     * Dialogs are dismissed before MAIN is posted, and the list is cleared afterwards so a later
     * test does not navigate activities that are no longer its own.
     */
    public static void closeScreens() {
        for (MainActivity activity : sLaunched) {
            activity.dismissAllDialogs(activity.getSupportFragmentManager());
            post(activity, new NavigationCommand(FragmentId.MAIN));
        }
        sLaunched.clear();
    }

    public static void post(final MainActivity activity, final NavigationCommand command) {
        // ViewModelProvider on the activity returns the activity-scoped instance, so the command
        // reaches the same model the screens use; idling lets the navigation finish.
        new ViewModelProvider(activity).get(NavigationViewModel.class).updateCurrentFragment(command);
        TestUtil.idle();
    }

    /**
     * typeOfView picks the kind of entry shown: with 1 only flag-1 entries are listed, and with -1
     * entries of both kinds are listed.
     */
    private static MainActivity openHistory(final long start, final long end, final int typeOfView) {
        MainActivity activity = launch();
        NavigationCommand command = new NavigationCommand(FragmentId.DIARY_HISTORY_LIST);
        command.dateInMillisStart = start;
        command.dateInMillisEnd = end;
        command.typeOfView = typeOfView;
        post(activity, command);
        return activity;
    }

    private static Fragment screen(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The texts of the history rows, after a layout pass. */
    public static List<String> rows(final MainActivity activity) {
        RecyclerView list = screen(activity).requireView().findViewById(R.id.list);
        // The RecyclerView only has child views to read after a layout pass, so the list is laid
        // out before its texts are taken.
        TestUtil.layOut(list, 5000);
        return TestUtil.texts(list);
    }

    public static boolean rowsShow(final MainActivity activity, final String... texts) {
        // Polls until every given text is among the rows, since the list loads asynchronously.
        return TestUtil.waitFor(() -> rows(activity).containsAll(Arrays.asList(texts)));
    }

    private static View rowView(final MainActivity activity, final int position) {
        RecyclerView list = screen(activity).requireView().findViewById(R.id.list);
        // Throws if the holder at that adapter position is not bound, so callers wait for the rows
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void homeHistoryShowsEntriesUpToTodayNewestFirst() {
        entry(mDao, "a", mNow - DAY, 0, "Yesterday", "Walked home");
        entry(mDao, "b", mNow, 0, "Today", "Met a friend");
        // This entry is two days ahead, beyond today, so the home history must leave it out.
        entry(mDao, "c", mNow + 2 * DAY, 0, "Later", "Not yet");
        MainActivity activity = launch();
        activity.findViewById(R.id.btn_default).performClick();
        TestUtil.idle();
        assertTrue(screen(activity) instanceof HistoryListFragment);
        assertTrue(rowsShow(activity, "Today", "Met a friend", "Yesterday", "Walked home"));
        List<String> rows = rows(activity);
        // Newest first: today's title must come before yesterday's.
        assertTrue(rows.indexOf("Today") < rows.indexOf("Yesterday"));
        assertFalse(rows.contains("Later"));
    }

    @Test
    public void aDayOfOneKindShowsOnlyThoseEntries() {
        entry(mDao, "a", mNow, 0, "Thought entry", "Event");
        entry(mDao, "b", mNow, 1, "Inspire diary", "I am calm.");
        entry(mDao, "c", mNow - 3 * DAY, 1, "Older inspire", "I can do it.");
        // Start and end of today with typeOfView 1 should show only the flag-1 entry dated today.
        MainActivity activity = openHistory(DateTransform.getStartOfDay(mNow), DateTransform.getEndOfDay(mNow), 1);
        assertTrue(rowsShow(activity, "Inspire diary", "I am calm."));
        assertFalse(rows(activity).contains("Thought entry"));
        // Older inspire is of the right kind, so its absence comes from the date range alone.
        assertFalse(rows(activity).contains("Older inspire"));
    }

    @Test
    public void deleteAnEntryThenUndo() {
        entry(mDao, "a", mNow, 0, "To delete", "Some event");
        // A start of 0 takes the range from the epoch up to the end of today.
        MainActivity activity = openHistory(0, DateTransform.getEndOfDay(mNow), -1);
        assertTrue(rowsShow(activity, "To delete"));
        // "To delete" is the only entry in range, so it sits at position 0.
        rowView(activity, 0).findViewById(R.id.delete_item).performClick();
        // Both the stored row and the visible row must be gone before the undo is tried.
        assertTrue(TestUtil.waitFor(() -> mDao.getDiaryEntry("a") == null && !rows(activity).contains("To delete")));
        // The undo button is the Material snackbar's action view, looked up by the library's id.
        View undo = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertNotNull(undo);
        undo.performClick();
        assertTrue(TestUtil.waitFor(() -> mDao.getDiaryEntry("a") != null && rows(activity).contains("To delete")));
    }

    /** Manage data, as Settings and the backup FAQ open it, over the history list. */
    private static View manageData(final MainActivity activity, final int button) {
        // The manage-data dialog is reached through a navigation command, then the given button is
        // clicked; the dialog's decor view is returned so its texts can be read.
        post(activity, new NavigationCommand(FragmentId.MANAGE_DATA));
        ManageDataDialogFragment dialog = SettingsTestUtil.shown(activity, ManageDataDialogFragment.class, null);
        dialog.requireView().findViewById(button).performClick();
        return dialog.requireDialog().getWindow().getDecorView();
    }

    @Test
    public void backUpThenRestoreBringsBackADeletedEntry() {
        entry(mDao, "a", mNow, 0, "Kept", "Some event");
        MainActivity activity = openHistory(0, DateTransform.getEndOfDay(mNow), -1);
        assertTrue(rowsShow(activity, "Kept"));
        View dialog = manageData(activity, R.id.btn_restore);
        // Restore before any backup exists must show the backup_none message.
        assertTrue(TestUtil.waitFor(() -> TestUtil.texts(dialog).contains(mApp.getString(R.string.backup_none))));
        dialog.findViewById(R.id.btn_backup).performClick();
        // The BACKUP_SAVED preference marks the moment the backup has been written.
        assertTrue(TestUtil.waitFor(() -> PrefUtil.getBooleanPrefs(PrefsConstants.BACKUP_SAVED, mApp)));
        // The dialog is dismissed first so that the list's rows can be clicked again.
        activity.dismissAllDialogs(activity.getSupportFragmentManager());
        rowView(activity, 0).findViewById(R.id.delete_item).performClick();
        assertTrue(TestUtil.waitFor(() -> mDao.getDiaryEntry("a") == null && !rows(activity).contains("Kept")));
        // The second restore now finds the backup made above and must bring back the deleted
        // entry.
        manageData(activity, R.id.btn_restore);
        assertTrue(TestUtil.waitFor(() -> mDao.getDiaryEntry("a") != null && rows(activity).contains("Kept")));
        assertTrue(PrefUtil.getBooleanPrefs(PrefsConstants.RESTORE_DATA_COMPLETE, mApp));
    }

    @Test
    public void openAnEntryChangeItSaveAndSeeTheChange() {
        entry(mDao, "d", mNow, 0, "Thought entry", "Event");
        // Being 1000 ms older, the inspire entry sorts after the thought entry: the thought entry
        // is row 0 and the inspire entry is row 1.
        entry(mDao, "i", mNow - 1000, 1, "Inspire diary", "I am calm.");
        MainActivity activity = openHistory(0, DateTransform.getEndOfDay(mNow), -1);
        assertTrue(rowsShow(activity, "Thought entry", "Inspire diary"));
        rowView(activity, 0).findViewById(R.id.list_item).performClick();
        TestUtil.idle();
        assertTrue(screen(activity) instanceof DiaryEntryPagerFragment);
        // Going back must return to the list; the rows are awaited again before row 1 is clicked.
        activity.onBackPressed();
        TestUtil.idle();
        assertTrue(rowsShow(activity, "Inspire diary"));
        rowView(activity, 1).findViewById(R.id.list_item).performClick();
        TestUtil.idle();
        assertTrue(screen(activity) instanceof AffirmationDiaryFragment);
        // The flag-1 entry's text sits in the challenge field, matching where the entry helper
        // stored it.
        EditText affirmations = activity.findViewById(R.id.challenge);
        assertTrue(TestUtil.waitFor(() -> affirmations.getText().toString().equals("I am calm.")));
        affirmations.setText("I am calm and kind.");
        activity.findViewById(R.id.btn_save).performClick();
        TestUtil.idle();
        // Saving returns to the history list, which must show the new text; the stored challenge
        // is checked as well.
        assertTrue(screen(activity) instanceof HistoryListFragment);
        assertTrue(rowsShow(activity, "I am calm and kind."));
        assertEquals("I am calm and kind.", mDao.getDiaryEntry("i").challenge);
    }

    @Test
    public void searchTheEntriesInTheFieldTheSpinnerNames() {
        entry(mDao, "a", mNow, 0, "Park walk", "Went home");
        // "park" appears only in the title of the first entry but only in the event text of the
        // second, so the result shows which field is searched.
        entry(mDao, "b", mNow - 1000, 0, "Home", "Walked in the park");
        MainActivity activity = openHistory(0, DateTransform.getEndOfDay(mNow), -1);
        assertTrue(rowsShow(activity, "Park walk", "Home"));
        View view = screen(activity).requireView();
        ((EditText) view.findViewById(R.id.search_text)).setText("park");
        ((Spinner) view.findViewById(R.id.search_spinner)).setSelection(2);
        view.findViewById(R.id.search_button).performClick();
        // With spinner position 2, "Park walk" must drop out while the entry whose event holds
        // "park" stays, so the search matches the event text and not the title.
        assertTrue(TestUtil.waitFor(() -> !rows(activity).contains("Park walk")));
        assertTrue(rows(activity).contains("Walked in the park"));
    }

    @Test
    public void aRangeWithNoEntriesShowsTheEmptyView() {
        entry(mDao, "a", mNow, 0, "Today", "Event");
        // DAY * 400 lies 400 days after the epoch, long before any entry dated near mNow, so the
        // range is empty.
        MainActivity activity = openHistory(DateTransform.getStartOfDay(DAY * 400), DateTransform.getEndOfDay(DAY * 400), -1);
        View empty = screen(activity).requireView().findViewById(R.id.empty_view);
        assertTrue(TestUtil.waitFor(() -> empty.getVisibility() == View.VISIBLE));
        assertFalse(rows(activity).contains("Today"));
    }

    @Test
    public void calendarMovesMonthsAndADayOpensItsEntries() {
        entry(mDao, "a", mNow, 0, "Today", "Event");
        // Forty days back always falls in an earlier month, since no month has more than 31 days,
        // and on another day than today.
        entry(mDao, "b", mNow - 40 * DAY, 0, "Long ago", "Event");
        MainActivity activity = openHistory(0, DateTransform.getEndOfDay(mNow), -1);
        screen(activity).requireView().findViewById(R.id.calendar).performClick();
        TestUtil.idle();
        HistoryCalendarDialogFragment calendar = (HistoryCalendarDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("HistoryCalendarDialogFragment");
        assertNotNull(calendar);
        View dialog = calendar.requireView();
        // Previous then next should bring the calendar back to the current month before today's
        // cell is searched for.
        dialog.findViewById(R.id.previous).performClick();
        dialog.findViewById(R.id.next).performClick();
        RecyclerView grid = dialog.findViewById(R.id.gridview);
        String today = String.valueOf(DateTransform.getDayOfMonthFromMillis(mNow));
        // A one-element array lets the lambda hand the found view back, since captured locals must
        // be effectively final.
        View[] icon = new View[1];
        assertTrue(TestUtil.waitFor(() -> {
            TestUtil.layOut(grid, 5000);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                View dateIcon = cell.findViewById(R.id.date_icon);
                // The match needs both the visible date icon and today's day number in the same
                // cell.
                if (dateIcon.getVisibility() == View.VISIBLE && TestUtil.texts(cell).contains(today)) {
                    icon[0] = dateIcon;
                    return true;
                }
            }
            return false;
        }));
        icon[0].performClick();
        TestUtil.idle();
        // Tapping a day must close the calendar dialog and show only that day's entries, so "Long
        // ago" must be absent.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("HistoryCalendarDialogFragment"));
        assertTrue(rowsShow(activity, "Today"));
        assertFalse(rows(activity).contains("Long ago"));
    }

    @Test
    public void calendarStepsOneMonthFromTheLastDaysOfAMonth() {
        MainActivity activity = openHistory(0, DateTransform.getEndOfDay(mNow), -1);
        screen(activity).requireView().findViewById(R.id.calendar).performClick();
        TestUtil.idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("HistoryCalendarDialogFragment").requireView();
        TextView month = dialog.findViewById(R.id.date_text);
        Calendar february = Calendar.getInstance();
        // The first of the month is used only to format the expected "MMMM yyyy" label for
        // February of the picked year.
        february.set(2025, Calendar.FEBRUARY, 1);
        // Next from 31 January and previous from 31 March both show February.
        pickDate(activity, dialog, 2025, Calendar.JANUARY, 31);
        // February has at most 29 days, so a month step that kept the 31st would spill into March;
        // the label must still read February.
        dialog.findViewById(R.id.next).performClick();
        assertEquals(DateFormat.format("MMMM yyyy", february).toString(), month.getText().toString());
        pickDate(activity, dialog, 2025, Calendar.MARCH, 31);
        dialog.findViewById(R.id.previous).performClick();
        assertEquals(DateFormat.format("MMMM yyyy", february).toString(), month.getText().toString());
    }

    /** Opens the calendar's date picker and sets the date with its OK button. */
    private static void pickDate(final MainActivity activity, final View calendar, final int year,
                                 final int month, final int day) {
        calendar.findViewById(R.id.calendar).performClick();
        TestUtil.idle();
        // The picker is a DialogFragment added under the tag "Date Picker"; its dialog is taken to
        // set the date.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("Date Picker")).getDialog();
        picker.updateDate(year, month, day);
        // The date reaches the calendar only when the OK button is pressed, not through updateDate
        // alone.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.idle();
    }
}
