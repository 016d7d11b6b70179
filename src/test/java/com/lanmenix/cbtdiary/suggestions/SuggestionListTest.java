/*
 * Tests the healthy-activities list of MainActivity under Robolectric against the Room database it
 * writes. Static helpers find and click a list row by its text, insert a goal and wait for a day's
 * goals. Ticking a row is checked to add a SelectedSuggestion, a diary entry for the day whose
 * comments hold the text, a completed goal with that text, and activity points; unticking undoes
 * all of these but the points. Other days come from the date picker or a NavigationCommand, and a
 * day's entry id is its date string from DateTransform. settle gives background reloads time to
 * reach the rows before the next click.
 */
package com.lanmenix.cbtdiary.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.goals.Goal;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.points.Points;
import com.lanmenix.cbtdiary.suggestions.editcustomsuggestions.AddSuggestionsDialogFragment;
import com.lanmenix.cbtdiary.suggestions.selectedsuggestions.SelectedSuggestion;
import com.lanmenix.cbtdiary.suggestions.suggestionlist.SuggestionListFragment;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SuggestionListTest {
    /**
     * One day in milliseconds, 86,400,000; the long literal keeps the product in long arithmetic.
     */
    static final long DAY = 24 * 3600_000L;
    private final CBTAppLock mApp = (CBTAppLock) RuntimeEnvironment.getApplication();
    private final DiaryDatabase mDb = mApp.getDatabase();
    /**
     * The built-in suggestions in resource order; tests pick rows by index up to mSeed[10], and
     * the last entry's row marks a fully loaded list.
     */
    private final String[] mSeed = mApp.getResources().getStringArray(R.array.suggestions_array);
    /**
     * Fixed once per test instance, so every day id and goal date in a test comes from the same
     * instant.
     */
    private final long mNow = System.currentTimeMillis();

    public static Fragment screen(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The row of a list under the view that shows the text, after a layout pass (null if none). */
    public static View row(final View root, final String text) {
        RecyclerView list = root.findViewById(R.id.list);
        // The large height makes the layout bind rows far down the list, so they can be searched.
        TestUtil.layOut(list, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first matching child wins, and text must be one of the strings the row shows.
            if (TestUtil.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Waits for the row, then clicks the view with the id inside it. */
    public static void click(final View root, final String text, final int id) {
        assertTrue(TestUtil.waitFor(() -> row(root, text) != null));
        // The row is looked up again after the wait, since the list may have rebound its rows
        // meanwhile.
        row(root, text).findViewById(id).performClick();
        TestUtil.idle();
    }

    public static Goal goal(final DiaryDatabase db, final String text, final long date) {
        Goal goal = new Goal();
        // A random id lets the tests find this goal among other goals of the same day.
        goal.id = UUID.randomUUID().toString();
        goal.goal = text;
        goal.dateInMillis = date;
        db.getGoalDao().insert(goal);
        return goal;
    }

    public static List<Goal> goals(final DiaryDatabase db, final long date,
                                   final java.util.function.Predicate<List<Goal>> test) {
        // The range is the whole day of date, from its start to its end.
        return TestUtil.await(db.getGoalDao().getGoalsForDates(DateTransform.getStartOfDay(date),
                DateTransform.getEndOfDay(date)), test);
    }

    private List<SelectedSuggestion> selected(final String diaryId, final java.util.function.Predicate<List<SelectedSuggestion>> test) {
        return TestUtil.await(mDb.getSelectedSuggestionDao().getAllForDiaryId(diaryId), test);
    }

    private int activityPoints() {
        int sum = 0;
        // Sums activity points over all stored Points rows.
        for (Points points : mDb.getPointsDao().getPointsOnce()) sum += points.activityPoints;
        return sum;
    }

    private MainActivity openFromHome() {
        MainActivity activity = TestUtil.launch();
        // btn8 on the home screen opens the suggestion list; the assert stops the test at once if
        // another screen appears.
        activity.findViewById(R.id.btn8).performClick();
        TestUtil.idle();
        assertTrue(screen(activity) instanceof SuggestionListFragment);
        return activity;
    }

    @Test
    public void tickAddsTheDayAndUntickUndoesAllButThePoints() {
        String text = mSeed[0];
        // The goal's text is the suggestion in upper case, and the tick below must still complete
        // it.
        Goal goal = goal(mDb, text.toUpperCase(), mNow);
        String entryId = DateTransform.getDateFromMillis(mNow);
        MainActivity activity = openFromHome();
        View root = screen(activity).requireView();
        // Waiting for the last seed row means the whole list has loaded before the points baseline
        // is taken.
        assertTrue(TestUtil.waitFor(() -> row(root, mSeed[mSeed.length - 1]) != null));
        int points = activityPoints();

        click(root, text, R.id.checkbox);
        assertNotNull(selected(entryId, l -> l.size() == 1 && l.get(0).suggestion.equals(text)));
        assertTrue(TestUtil.waitFor(() -> mDb.getDiaryDao().getDiaryEntry(entryId) != null
                && text.equals(mDb.getDiaryDao().getDiaryEntry(entryId).comments)));
        CBTDiaryEntry entry = mDb.getDiaryDao().getDiaryEntry(entryId);
        // flagDiary 2 and the healthy-activities title mark the entry the list creates for the
        // day.
        assertEquals(2, entry.flagDiary);
        assertEquals(mApp.getString(R.string.txt_healthy_activities), entry.title);
        assertNotNull(goals(mDb, mNow, l -> l.stream().anyMatch(g -> g.id.equals(goal.id) && g.isCompleted)));
        // One tick is worth five activity points.
        assertTrue(TestUtil.waitFor(() -> activityPoints() == points + 5));

        // The row learns the id of its SelectedSuggestion when the list reloads.
        settle();
        click(root, text, R.id.checkbox);
        assertNotNull(selected(entryId, List::isEmpty));
        // Unticking the only activity leaves the day's comments as an empty string.
        assertTrue(TestUtil.waitFor(() -> "".equals(mDb.getDiaryDao().getDiaryEntry(entryId).comments)));
        assertNotNull(goals(mDb, mNow, l -> l.stream().anyMatch(g -> g.id.equals(goal.id) && !g.isCompleted)));
        // Unticking takes no points back: the total stays at the baseline plus 5.
        assertEquals(points + 5, activityPoints());
    }

    /** Lets the queued background results (goals, reloaded rows) arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        // The wait's result is ignored: its condition turns true only after 300 ms of clock time,
        // so waitFor keeps polling that long.
        TestUtil.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void untickingLeavesAnotherLineThatHoldsItsText() {
        Suggestion read = new Suggestion();
        read.id = UUID.randomUUID().toString();
        read.suggestion = "Read";
        // A custom suggestion, inserted into the table so the list shows it as a row.
        read.custom = true;
        mDb.getSuggestionDao().insert(read);
        String entryId = DateTransform.getDateFromMillis(mNow);
        MainActivity activity = openFromHome();
        View root = screen(activity).requireView();
        assertTrue(TestUtil.waitFor(() -> row(root, "Read") != null));
        settle();
        // mSeed[10] is ticked first, so the day's comments hold two lines before Read is unticked.
        click(root, mSeed[10], R.id.checkbox);
        click(root, "Read", R.id.checkbox);
        // Lets the list reload so the Read row knows its SelectedSuggestion before the untick.
        settle();
        click(root, "Read", R.id.checkbox);
        assertNotNull(selected(entryId, l -> l.stream().noneMatch(s -> s.suggestion.equals("Read"))));
        assertTrue(TestUtil.waitFor(() -> {
            // Comments hold one line for each ticked activity; unticking Read must drop only its
            // own line.
            List<String> lines = Util.createArrayFromString(mDb.getDiaryDao().getDiaryEntry(entryId).comments);
            return lines.contains(mSeed[10]) && !lines.contains("Read");
        }));
        // Removed at the end, since the database outlives a test in the same run.
        mDb.getSuggestionDao().delete(read);
    }

    @Test
    public void anotherDayFromThePickerGetsItsOwnEntry() {
        long yesterday = mNow - DAY;
        MainActivity activity = openFromHome();
        View root = screen(activity).requireView();
        // R.id.calendar shows the date picker fragment tagged Date Picker.
        root.findViewById(R.id.calendar).performClick();
        TestUtil.idle();
        DatePickerDialogFragment picker = (DatePickerDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("Date Picker");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(yesterday);
        // onDateSet is called directly with no picker view; Calendar.MONTH is zero-based, as the
        // listener's month argument is.
        picker.onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        TestUtil.idle();
        // The header shows the chosen day in the locale's date format.
        assertTrue(TestUtil.texts(root).contains(DateTransform.getDateFromMillisLocale(yesterday)));

        click(root, mSeed[1], R.id.checkbox);
        String entryId = DateTransform.getDateFromMillis(yesterday);
        assertNotNull(selected(entryId, l -> l.size() == 1 && l.get(0).suggestion.equals(mSeed[1])));
        assertTrue(TestUtil.waitFor(() -> mDb.getDiaryDao().getDiaryEntry(entryId) != null));
        // The entry's stored date falls on yesterday; the check compares start of day, since the
        // time within the day can differ.
        assertEquals(DateTransform.getStartOfDay(yesterday),
                DateTransform.getStartOfDay(mDb.getDiaryDao().getDiaryEntry(entryId).date));
    }

    @Test
    public void anOpenedEntryTicksTheGoalOfItsOwnDay() {
        // As a history row opens a past activities entry: its id and its date.
        long day = mNow - 3 * DAY;
        Goal goal = goal(mDb, mSeed[2], day);
        MainActivity activity = TestUtil.launch();
        NavigationCommand command = new NavigationCommand(FragmentId.SUGGESTION_LIST);
        command.diaryId = DateTransform.getDateFromMillis(day);
        command.dateInMillis = day;
        new ViewModelProvider(activity).get(NavigationViewModel.class).updateCurrentFragment(command);
        TestUtil.idle();
        View root = screen(activity).requireView();
        assertTrue(TestUtil.waitFor(() -> row(root, mSeed[mSeed.length - 1]) != null));
        settle();
        click(root, mSeed[2], R.id.checkbox);
        // The goal completed is the one three days ago, the day of the opened entry.
        assertNotNull(goals(mDb, day, l -> l.stream().anyMatch(g -> g.id.equals(goal.id) && g.isCompleted)));
    }

    @Test
    public void ownActivitiesAreAddedAndDeleted() {
        MainActivity activity = openFromHome();
        View list = screen(activity).requireView();
        // The edit button opens AddSuggestionsDialogFragment, tagged with its class's simple name.
        list.findViewById(R.id.edit_button).performClick();
        TestUtil.idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddSuggestionsDialogFragment.class.getSimpleName());
        View root = dialog.requireView();
        ((EditText) root.findViewById(R.id.edit_suggestion)).setText("Feed the birds");
        root.findViewById(R.id.add_suggestion).performClick();
        // The new activity is stored with custom set.
        assertNotNull(TestUtil.await(mDb.getSuggestionDao().getSuggestions(),
                l -> l.stream().anyMatch(s -> s.custom && s.suggestion.equals("Feed the birds"))));
        // The new row also appears in the list behind the dialog.
        assertTrue(TestUtil.waitFor(() -> row(list, "Feed the birds") != null));

        // The delete button is in the dialog's own list, so the row is searched under the dialog's
        // view.
        click(root, "Feed the birds", R.id.delete_item);
        assertNotNull(TestUtil.await(mDb.getSuggestionDao().getSuggestions(),
                l -> l.stream().noneMatch(s -> s.suggestion.equals("Feed the birds"))));
        // The deleted row leaves the main list too.
        assertTrue(TestUtil.waitFor(() -> row(list, "Feed the birds") == null));
    }

    @Test
    public void doneSavesTheDayAndGoesToTheHistory() {
        MainActivity activity = openFromHome();
        // A ticked activity keeps the day's entry when the history drops empty entries.
        click(screen(activity).requireView(), mSeed[1], R.id.checkbox);
        shadowOf(activity).clickMenuItem(R.id.done);
        TestUtil.idle();
        NavigationCommand command = new ViewModelProvider(activity).get(NavigationViewModel.class)
                .getCurrentFragmentLiveData().getValue();
        assertEquals(FragmentId.DIARY_HISTORY_LIST, command.fragmentId);
        // The done item sends a history command with typeOfView -1 and an end date no earlier than
        // now.
        assertEquals(-1, command.typeOfView);
        assertTrue(command.dateInMillisEnd >= mNow);
        String entryId = DateTransform.getDateFromMillis(mNow);
        assertTrue(TestUtil.waitFor(() -> mDb.getDiaryDao().getDiaryEntry(entryId) != null));
        // The day's entry is saved as the healthy-activities kind, flagDiary 2.
        assertEquals(2, mDb.getDiaryDao().getDiaryEntry(entryId).flagDiary);
    }
}
