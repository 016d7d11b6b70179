/*
 * Robolectric tests that drive the daily summary screen as a user would, by launching MainActivity
 * and choosing the summary menu item, after seeding the shared database through its DAOs or raw
 * SQL. Each test then reads the RecyclerView cards and the stored Summary rows back through small
 * helpers: card finds a day's card by its full date text, shown reads a text only when it is
 * visible, and stored scans the summary table for a day's id. Because loads land after the click,
 * most checks are handed to TestUtil.waitFor rather than asserted at once. Rows are cleared before
 * and after each test, and every test starts with 10 points for today.
 */
package com.lanmenix.cbtdiary.summary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.history.HistoryListFragment;
import com.lanmenix.cbtdiary.history.HistoryListTest;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import com.lanmenix.cbtdiary.points.Points;
import com.lanmenix.cbtdiary.summary.graph.SummaryGraphCalendarFragment;
import com.lanmenix.cbtdiary.summary.graph.SummaryGraphView;
import com.lanmenix.cbtdiary.summary.summarylist.SummaryListFragment;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    /**
     * One day in milliseconds, 86,400,000; the long literal makes the product a long.
     */
    private static final long DAY = 24 * 3600_000L;
    /**
     * The database comes from the application object, so every test and the app under test share
     * it.
     */
    private final DiaryDatabase mDb = ((CBTAppLock) RuntimeEnvironment.getApplication()).getDatabase();
    private final SummaryDao mDao = mDb.getSummaryDao();
    // Noon keeps every "n days ago" on its own calendar day.
    private final long mToday = DateTransform.getStartOfDay(System.currentTimeMillis()) + DAY / 2;

    /**
     * The database outlives each test (a static instance), so the rows these tests count start
     * empty, but for 10 points earned today: an empty today left before the review points land
     * would be removed. They are cleared again after, for the tests that follow.
     */
    @Before
    public void clearTheDaysRows() {
        // Clearing must come before the points insert, or the delete would remove today's 10
        // points too; the first test expects 10 plus 5 to show as 15.
        clear();
        points(mToday, 10);
    }

    @After
    public void clear() {
        // Raw DELETE statements on the open helper's writable database empty each table directly;
        // these names must match the entity tables the DAOs use.
        for (String table : new String[]{"Summary", "CBTDiaryEntry", "MoodLog", "Points"}) {
            mDb.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM " + table);
        }
    }

    /**
     * The row's dateId is the date numerals of the same millis, so a day's points are keyed the
     * way summaries are, while date keeps the exact time passed in.
     */
    private void points(final long millis, final int total) {
        Points points = new Points();
        points.dateId = id(millis);
        points.date = millis;
        points.totalPoints = total;
        mDb.getPointsDao().insert(points);
    }

    /**
     * Counts back from today's noon, e.g. day(2) is mToday minus 172,800,000 ms; the int times
     * long product is computed as a long.
     */
    private long day(final int daysAgo) {
        return mToday - daysAgo * DAY;
    }

    private static String id(final long millis) {
        return DateTransform.getDateNumeralsFromMillis(millis);
    }

    /**
     * date_in_millis is taken from the round trip through the id, not from the millis passed in,
     * so the row carries the time that id maps to; the inserted object is returned.
     */
    private Summary summary(final long millis, final String pleased, final int rating, final boolean userCreated) {
        Summary summary = new Summary();
        summary.dateId = id(millis);
        summary.date_in_millis = DateTransform.getMillisFromDateNumerals(summary.dateId);
        summary.pleased_text = pleased;
        summary.day_rating = rating;
        summary.user_created = userCreated;
        mDao.insert(summary);
        return summary;
    }

    /**
     * A linear scan of the whole summary list by dateId; null means no row for that day, which the
     * delete and removal checks rely on.
     */
    private Summary stored(final long millis) {
        for (Summary summary : mDao.getSummaryList()) {
            if (summary.dateId.equals(id(millis))) return summary;
        }
        return null;
    }

    /** Opens the daily summary from the options menu, as the user does. */
    private static MainActivity open() {
        MainActivity activity = TestUtil.launch();
        // Clicking the menu item through the shadow runs the same handler a tap would.
        shadowOf(activity).clickMenuItem(R.id.action_summary);
        // Lets the fragment transaction and posted work run before callers look at the screen.
        TestUtil.idle();
        return activity;
    }

    private static Fragment screen(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The card of the day, after a layout pass; null while the list shows no card for it. */
    private static View card(final MainActivity activity, final long millis) {
        // Only children of the RecyclerView after TestUtil.layOut are searched, so a day whose
        // card is not bound as a child reads as null.
        RecyclerView list = screen(activity).requireView().findViewById(R.id.list);
        TestUtil.layOut(list, 60000);
        // Cards are matched on the FULL date format in the default locale, so the card's date_text
        // must use that same format for a match.
        String date = DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault()).format(new Date(millis));
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            if (((TextView) card.findViewById(R.id.date_text)).getText().toString().equals(date)) return card;
        }
        return null;
    }

    /**
     * Null for a hidden view, not an empty string, so a test can tell a hidden circle from one
     * showing nothing.
     */
    private static String shown(final View card, final int id) {
        TextView view = card.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static int cardCount(final MainActivity activity) {
        // Called only for its layout pass; the card it looks for is not used.
        card(activity, 0);
        // Counts bound children, which equals the card count only while every card is laid out.
        return ((RecyclerView) screen(activity).requireView().findViewById(R.id.list)).getChildCount();
    }

    private static void pick(final int item) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The view from the adapter, the position and the id are all given as item, as a real row
        // click would pass them.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        TestUtil.idle();
    }

    @Test
    public void aCardForTodayAndEachDayWithEntriesAndEmptyDaysAreRemoved() {
        // Two entries one second apart fall on the same day, so day 1's diary circle counts 2.
        HistoryListTest.entry(mDb.getDiaryDao(), "d1", day(1), 0, "Thought", "Event");
        HistoryListTest.entry(mDb.getDiaryDao(), "d2", day(1) + 1000, 0, "Thought", "Event");
        HistoryListTest.entry(mDb.getDiaryDao(), "i1", day(2), 1, "Inspire", "I am calm.");
        CBTDiaryEntry activities = HistoryListTest.entry(mDb.getDiaryDao(), "a1", day(3), 2, "Activities", null);
        // The row is inserted again with two lines of comments; the activities circle is expected
        // to show 2 for it.
        activities.comments = "Walk\nRead";
        mDb.getDiaryDao().insert(activities);
        MoodLog log = new MoodLog();
        // The key is arbitrary; only dateInMillis places this log on day 4.
        log.dateId = "log";
        log.dateInMillis = day(4);
        mDb.getMoodDao().insertMoodLog(log);
        // Day 6 has no text, no rating, no points and was not made by the user, so it is the one
        // day expected to be deleted.
        summary(day(6), null, 0, false);
        summary(day(7), null, 0, true);
        // An empty text with rating 5 still counts as content, so day 8 keeps its card.
        summary(day(8), "", 5, false);
        summary(day(9), null, 0, false);
        // Points alone keep day 9's otherwise empty summary.
        points(day(9), 20);

        MainActivity activity = open();
        assertTrue(screen(activity) instanceof SummaryListFragment);
        // 8 cards: today plus days 1, 2, 3, 4, 7, 8 and 9; day 5 has no data at all and day 6 is
        // removed from storage.
        assertTrue(TestUtil.waitFor(() -> cardCount(activity) == 8 && stored(day(6)) == null));
        assertEquals("2", shown(card(activity, day(1)), R.id.diary_entries_circle));
        assertEquals("1", shown(card(activity, day(2)), R.id.inspire_diary_entries_circle));
        assertEquals("2", shown(card(activity, day(3)), R.id.activities_circle));
        assertEquals("1", shown(card(activity, day(4)), R.id.mood_logs_circle));
        // A day with only a mood log shows its mood circle but hides the diary circle.
        assertNull(shown(card(activity, day(4)), R.id.diary_entries_circle));
        assertNotNull(card(activity, day(7)));
        assertEquals("20", shown(card(activity, day(9)), R.id.points_circle));
        // Opening the list is a review: 5 points more today.
        assertTrue(TestUtil.waitFor(() -> "15".equals(shown(card(activity, mToday), R.id.points_circle))));
        // Today's row was made by the screen, not by the user.
        assertFalse(stored(mToday).user_created);
    }

    @Test
    public void writeWhatPleasedYou() {
        MainActivity activity = open();
        assertTrue(TestUtil.waitFor(() -> card(activity, mToday) != null));
        View card = card(activity, mToday);
        ((EditText) card.findViewById(R.id.pleased_input_edit)).setText("A long walk");
        card.findViewById(R.id.save_pleased_button).performClick();
        // At once, before the list reloads: the saved text, and an edit button that brings it back.
        assertEquals("A long walk", shown(card, R.id.pleased_saved));
        assertEquals(View.VISIBLE, card.findViewById(R.id.edit_pleased_button).getVisibility());
        card.findViewById(R.id.edit_pleased_button).performClick();
        assertEquals("A long walk", ((EditText) card.findViewById(R.id.pleased_input_edit)).getText().toString());
        assertTrue(TestUtil.waitFor(() -> "A long walk".equals(stored(mToday).pleased_text)));
        // The card is looked up again instead of reusing card, so this reads whatever view the
        // reloaded list binds to today.
        assertTrue(TestUtil.waitFor(() -> "A long walk".equals(shown(card(activity, mToday), R.id.pleased_saved))));
    }

    @Test
    public void rateTheDay() {
        MainActivity activity = open();
        assertTrue(TestUtil.waitFor(() -> card(activity, mToday) != null));
        SeekBar seekbar = card(activity, mToday).findViewById(R.id.seekbar);
        seekbar.setProgress(8);
        // setProgress alone does not end a touch, so the stop-tracking callback is called by hand;
        // that is the step expected to save the rating.
        shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
        assertTrue(TestUtil.waitFor(() -> stored(mToday).day_rating == 8));
        assertEquals("8—Good", shown(card(activity, mToday), R.id.tv_progress));
    }

    @Test
    public void addADayThenRemoveIt() {
        MainActivity activity = open();
        screen(activity).requireView().findViewById(R.id.add_button).performClick();
        TestUtil.idle();
        // The add button shows the date picker under the tag "Date Picker".
        DatePickerDialogFragment picker = (DatePickerDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("Date Picker");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day(30));
        // The list must have loaded before the date is set, so the new day arrives into a shown
        // list.
        assertTrue(TestUtil.waitFor(() -> card(activity, mToday) != null));
        // Calendar months are zero based, as onDateSet takes them; the picker view is not needed
        // and is passed as null.
        picker.onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        assertTrue(TestUtil.waitFor(() -> card(activity, day(30)) != null));
        // A day added by hand is stored as user-created, and its card offers a visible delete
        // button.
        assertTrue(stored(day(30)).user_created);
        View delete = card(activity, day(30)).findViewById(R.id.delete_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting must remove both the stored row and the card.
        assertTrue(TestUtil.waitFor(() -> stored(day(30)) == null && card(activity, day(30)) == null));
    }

    @Test
    public void viewButtonOpensThatDaysEntries() {
        HistoryListTest.entry(mDb.getDiaryDao(), "y", day(1), 0, "Yesterday entry", "Event");
        HistoryListTest.entry(mDb.getDiaryDao(), "t", mToday, 0, "Today entry", "Event");
        MainActivity activity = open();
        assertTrue(TestUtil.waitFor(() -> card(activity, day(1)) != null));
        card(activity, day(1)).findViewById(R.id.diary_view_button).performClick();
        TestUtil.idle();
        assertTrue(screen(activity) instanceof HistoryListFragment);
        assertTrue(HistoryListTest.rowsShow(activity, "Yesterday entry"));
        // The view button opens only that day's entries, so today's entry must not appear.
        assertFalse(HistoryListTest.rows(activity).contains("Today entry"));
    }

    @Test
    public void emailTheLastSevenDays() {
        // Day 1 lies inside the last seven days and day 20 outside, so the mail text must hold one
        // and not the other.
        summary(day(1), "Slept well", 9, false);
        summary(day(20), "Old day", 0, false);
        MainActivity activity = open();
        // Waiting for day 20's card makes sure the whole list has loaded before the email button
        // is used.
        assertTrue(TestUtil.waitFor(() -> card(activity, day(20)) != null));
        card(activity, mToday).findViewById(R.id.email_button).performClick();
        TestUtil.idle();
        // Item 2 is the choice this test expects to cover the last seven days.
        pick(2);
        // The started intent wraps the send intent in EXTRA_INTENT, so the plain-text intent is
        // read out of that extra.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // Rating 9 is expected to be written with its label, as "9—Great".
        assertTrue(text, text.contains("Slept well") && text.contains("9—Great"));
        assertFalse(text.contains("Old day"));
    }

    @Test
    public void searchByTextThenByRating() {
        summary(day(1), "Met a friend", 2, false);
        summary(day(2), "Baked bread", 9, false);
        MainActivity activity = open();
        assertTrue(TestUtil.waitFor(() -> card(activity, day(2)) != null));
        // Two passes with spinner positions 0 and 5: the first searches the text "friend" and
        // should find day 1, the second, with an empty text, should find only day 2.
        for (int criteria : new int[]{0, 5}) {
            shadowOf(activity).clickMenuItem(R.id.search);
            TestUtil.idle();
            // Each pass reopens the search menu and picks item 2, which brings up the dialog
            // holding the text field and spinner.
            pick(2);
            AlertDialog search = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) search.findViewById(R.id.editTextDialogUserInput)).setText(criteria == 0 ? "friend" : "");
            ((Spinner) search.findViewById(R.id.search_spinner)).setSelection(criteria);
            search.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestUtil.idle();
            long found = criteria == 0 ? day(1) : day(2);
            assertTrue(TestUtil.waitFor(() -> cardCount(activity) == 1 && card(activity, found) != null));
        }
    }

    @Test
    public void searchByCalendarShowsThatDay() {
        summary(day(40), "Another month", 0, false);
        MainActivity activity = open();
        // 2 cards before the search: today and day 40.
        assertTrue(TestUtil.waitFor(() -> cardCount(activity) == 2));
        shadowOf(activity).clickMenuItem(R.id.search);
        TestUtil.idle();
        // Item 1 opens the calendar dialog fragment instead of the text search.
        pick(1);
        Fragment calendar = activity.getSupportFragmentManager().findFragmentByTag("SummaryCalendarDialogFragment");
        RecyclerView grid = calendar.requireView().findViewById(R.id.gridview);
        String today = String.valueOf(DateTransform.getDayOfMonthFromMillis(mToday));
        View[] icon = new View[1];
        assertTrue(TestUtil.waitFor(() -> {
            TestUtil.layOut(grid, 5000);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                // A cell counts only when its date icon is visible and it shows today's day
                // number; the last such cell wins.
                if (cell.findViewById(R.id.date_icon).getVisibility() == View.VISIBLE
                        && TestUtil.texts(cell).contains(today)) {
                    icon[0] = cell.findViewById(R.id.date_icon);
                }
            }
            return icon[0] != null;
        }));
        icon[0].performClick();
        TestUtil.idle();
        // Tapping today's icon filters the list to that one day.
        assertTrue(TestUtil.waitFor(() -> cardCount(activity) == 1 && card(activity, mToday) != null));
        // A later load, here after rating the day, still shows only that day.
        RecyclerView list = screen(activity).requireView().findViewById(R.id.list);
        // The current list object is kept so that a later, newly submitted list can be told apart
        // by identity.
        Object shown = ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList();
        SeekBar seekbar = card(activity, mToday).findViewById(R.id.seekbar);
        seekbar.setProgress(4);
        shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
        // Rating the day makes the list load again; the new list object shows that reload happened
        // before the count is checked.
        assertTrue(TestUtil.waitFor(() -> ((ListAdapter<?, ?>) list.getAdapter()).getCurrentList() != shown));
        // The calendar filter must still hold after the reload.
        assertEquals(1, cardCount(activity));
    }

    @Test
    public void graphStepsOneMonthFromTheThirtyFirstAndKeepsItsDoneButton() {
        MainActivity activity = open();
        screen(activity).requireView().findViewById(R.id.graph_button).performClick();
        TestUtil.idle();
        View root = screen(activity).requireView();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // From 31 January forward and from 31 March back both must land on February, so the 31st
        // must not carry the month over into March or January.
        for (int[] step : new int[][]{{Calendar.JANUARY, R.id.next}, {Calendar.MARCH, R.id.previous}}) {
            root.findViewById(R.id.calendar).performClick();
            TestUtil.idle();
            ((DatePickerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Date Picker"))
                    .onDateSet(null, year, step[0], 31);
            root.findViewById(step[1]).performClick();
            TestUtil.idle();
            // The header is compared with English month text plus the year.
            assertEquals("February " + year, ((TextView) root.findViewById(R.id.date_text)).getText().toString());
        }
        // A menu built again still has the done button.
        activity.invalidateOptionsMenu();
        TestUtil.idle();
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertNotNull(bar.getMenu().findItem(R.id.done));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void graphDrawsTheMonthsRatingsOnEveryDraw() {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Two ratings, 3 and 8, on the first and second days of the current month, so the graph
        // has a line to draw.
        summary(first.getTimeInMillis(), null, 3, false);
        summary(first.getTimeInMillis() + DAY, null, 8, false);
        MainActivity activity = open();
        screen(activity).requireView().findViewById(R.id.graph_button).performClick();
        TestUtil.idle();
        assertTrue(screen(activity) instanceof SummaryGraphCalendarFragment);
        ViewGroup graphLayout = screen(activity).requireView().findViewById(R.id.graph_layout);
        assertTrue(TestUtil.waitFor(() -> graphLayout.getChildCount() == 1));
        SummaryGraphView graph = (SummaryGraphView) graphLayout.getChildAt(0);
        // The graph is laid out by hand to the bitmap's size so that draw has bounds to work in.
        graph.layout(0, 0, 1080, 1200);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1200, Bitmap.Config.ARGB_8888);
        // Drawn twice, erasing to white before each draw, so only pixels from the second draw are
        // counted.
        for (int draw = 0; draw < 2; draw++) {
            bitmap.eraseColor(Color.WHITE);
            graph.draw(new Canvas(bitmap));
        }
        int red = 0;
        // Every other pixel in each direction is sampled, 540 by 600 points, counting exact red
        // ones.
        for (int x = 0; x < 1080; x += 2) {
            for (int y = 0; y < 1200; y += 2) {
                if (bitmap.getPixel(x, y) == Color.RED) red++;
            }
        }
        // More than 20 red samples shows the line was drawn again on the second draw.
        assertTrue("the rating line is drawn again", red > 20);
    }
}
