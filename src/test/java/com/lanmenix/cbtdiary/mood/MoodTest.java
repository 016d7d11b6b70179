/*
 * Drives the mood screens of MainActivity under Robolectric. Each test seeds rows straight into
 * the application's DiaryDatabase, opens the mood pager with openPager, moves between tabs with
 * page, and acts on dialogs it finds through shown. Results are checked in the views and by raw
 * SQL through count, while slot reads the time the pager's ViewModel is currently logging against.
 * Writes reach the database and the screens asynchronously, so most checks poll with
 * TestUtil.waitFor instead of asserting at once.
 */
package com.lanmenix.cbtdiary.mood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.mood.graph.MoodGraphView;
import com.lanmenix.cbtdiary.mood.model.Mood;
import com.lanmenix.cbtdiary.mood.model.MoodAction;
import com.lanmenix.cbtdiary.mood.model.MoodComment;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import com.lanmenix.cbtdiary.mood.model.SelectedMoodAction;
import com.lanmenix.cbtdiary.mood.moodpager.MoodPagerFragment;
import com.lanmenix.cbtdiary.mood.moodpager.MoodPagerViewModel;
import com.lanmenix.cbtdiary.mood.moodpager.moodlog.MoodLogFragment;
import com.lanmenix.cbtdiary.utilities.CustomTimePickerDialog;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.views.Seekbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The mood jobs, each from the home button through the pager and its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MoodTest {
    /**
     * One hour in milliseconds. Times within a day are built from it: mToday + 7 * HOUR + HOUR / 2
     * is 7:30 in the morning.
     */
    private static final long HOUR = 3600_000L;
    /**
     * This is the database the application owns, so seeded rows are the ones the screens read.
     * Nothing in this class clears it between tests, which is why several checks are relative or
     * use distinct names and times.
     */
    private final DiaryDatabase mDb = ((CBTAppLock) RuntimeEnvironment.getApplication()).getDatabase();
    /**
     * The start of the current day as DateTransform computes it. Every time seeded for today is an
     * offset from it.
     */
    private final long mToday = DateTransform.getStartOfDay(System.currentTimeMillis());
    /**
     * Set by openPager and replaced after rotation. slot and shown read from whichever activity it
     * holds at that moment.
     */
    private MainActivity mActivity;
    private MoodPagerFragment mPager;

    /**
     * Launches the app and taps the button that opens the mood pager. It returns the Log tab only
     * once its list has at least one row, so callers can read rows without waiting themselves. It
     * also sets mActivity and mPager, which page, slot and shown rely on.
     */
    private MoodLogFragment openPager() {
        mActivity = TestUtil.launch();
        mActivity.findViewById(R.id.btn_purple).performClick();
        TestUtil.idle();
        // The pager is whatever fragment sits in the main container after the click. The cast
        // fails if the button opened something else.
        mPager = (MoodPagerFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.container);
        MoodLogFragment log = (MoodLogFragment) page(0);
        assertTrue(TestUtil.waitFor(() -> rows(log.getView()).size() > 0));
        return log;
    }

    /**
     * Switches the ViewPager to a tab without animation, then returns the child fragment whose
     * exact class matches the index: 0 is the log, 1 the list, 2 the analysis and 3 the graph
     * calendar. It returns null if that page has not been created yet. A position outside 0 to 3
     * throws ArrayIndexOutOfBoundsException.
     */
    private Fragment page(final int position) {
        ((ViewPager) mPager.getView().findViewById(R.id.viewpager)).setCurrentItem(position, false);
        TestUtil.idle();
        for (Fragment fragment : mPager.getChildFragmentManager().getFragments()) {
            // The classes are compared with ==, not instanceof, so a subclass of one of these
            // would not match.
            if (fragment.getClass() == new Class<?>[]{MoodLogFragment.class,
                    com.lanmenix.cbtdiary.mood.moodpager.moodlist.MoodListFragment.class,
                    com.lanmenix.cbtdiary.mood.moodpager.moodactionanalysis.MoodAnalysisFragment.class,
                    com.lanmenix.cbtdiary.mood.graph.GraphCalendarFragment.class}[position]) {
                return fragment;
            }
        }
        return null;
    }

    /** The rows of the list under a view, laid out. */
    private static List<View> rows(final View root) {
        RecyclerView list = root.findViewById(R.id.list);
        // The list is laid out in an 8000-pixel space so that rows far down are bound as children
        // too. getChildCount only counts rows that were laid out.
        TestUtil.layOut(list, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Returns the first laid-out row whose text views include the exact string, or null. The match
     * is on whole texts, not substrings.
     */
    private static View rowWithText(final View root, final String text) {
        for (View row : rows(root)) {
            if (TestUtil.texts(row).contains(text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Runs a raw query and returns the first column of the first row as an int, or 0 when no row
     * comes back. TOTAL gives a real number, which getInt truncates.
     */
    private int count(final String sql, final Object... args) {
        try (Cursor cursor = mDb.getOpenHelper().getReadableDatabase().query(sql, args)) {
            // The cursor is closed by the try-with-resources even if an assertion in the caller
            // fails later.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * The ViewModel is scoped to the activity, so the Log tab and its dialogs share this value.
     * Unboxing throws if the LiveData has not been set yet.
     */
    private long slot() {
        return new ViewModelProvider(mActivity).get(MoodPagerViewModel.class).getDateInMillis().getValue();
    }

    /**
     * Builds a MoodLog without saving it. Its id joins the time and the mood name, so two moods at
     * one time get separate rows.
     */
    private static MoodLog log(final String mood, final long time, final int moodDx) {
        MoodLog moodLog = new MoodLog();
        moodLog.dateId = time + mood;
        moodLog.dateInMillis = time;
        moodLog.date = DateTransform.getDateTimeFromMillisLocale(time);
        moodLog.mood = mood;
        moodLog.moodDx = moodDx;
        return moodLog;
    }

    /**
     * Records an action at a time directly, with an id of the time plus the action name.
     */
    private void action(final String moodAction, final long time) {
        SelectedMoodAction selected = new SelectedMoodAction();
        selected.id = time + moodAction;
        selected.dateInMillis = time;
        selected.moodAction = moodAction;
        mDb.getSelectedMoodActionDao().insert(selected);
    }

    private void comment(final long time, final String text) {
        MoodComment comment = new MoodComment();
        // The comment's id is the time as a string. aCommentIsSavedForTheSlot looks up the Log
        // tab's own comment the same way.
        comment.id = String.valueOf(time);
        comment.dateInMillis = time;
        comment.comment = text;
        mDb.getMoodDao().insertMoodComment(comment);
    }

    /**
     * Uses the name as both id and label, so the mood appears by that name in the lists and in the
     * graph sheet.
     */
    private Mood mood(final String name) {
        Mood mood = new Mood();
        mood.id = name;
        mood.mood = name;
        mDb.getMoodDao().insertAll(Collections.singletonList(mood));
        return mood;
    }

    /**
     * Waits until the activity's manager holds a fragment with the tag, then idles the looper so
     * the fragment's view exists before it is returned. The cast to T is unchecked.
     */
    private <T extends Fragment> T shown(final String tag) {
        assertTrue(TestUtil.waitFor(() -> mActivity.getSupportFragmentManager().findFragmentByTag(tag) != null));
        TestUtil.idle();
        return (T) mActivity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void ratingAMoodSavesItsLogAndAPoint() {
        MoodLogFragment log = openPager();
        // The total is taken before rating, so the check below compares against it and holds
        // whatever earlier tests left.
        int points = count("SELECT TOTAL(moodPoints) FROM Points");
        View row = rows(log.getView()).get(0);
        String mood = ((TextView) row.findViewById(R.id.mood_list_item)).getText().toString();
        Seekbar seekbar = row.findViewById(R.id.seekbar);
        // Progress 7 is stored as moodDx 7, while the label reads 6. The shown rating is one below
        // the stored value.
        seekbar.setProgress(7);
        // setProgress alone saves nothing. The save runs from the listener's stop-tracking
        // callback, which is called here as a finished drag would call it.
        shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
        assertTrue(TestUtil.waitFor(() -> count("SELECT moodDx FROM MoodLog WHERE dateInMillis = ? AND mood = ?",
                slot(), mood) == 7));
        // One rating adds exactly one mood point.
        assertTrue(TestUtil.waitFor(() -> count("SELECT TOTAL(moodPoints) FROM Points") == points + 1));
        assertEquals(mActivity.getString(R.string.txt_rating) + " = 6",
                ((TextView) row.findViewById(R.id.tv_progress)).getText().toString());
    }

    @Test
    public void aCommentIsSavedForTheSlot() {
        MoodLogFragment log = openPager();
        ((EditText) log.getView().findViewById(R.id.comments_input_edit)).setText("Slept well");
        // The comment is stored with the current slot's time as its id.
        log.getView().findViewById(R.id.add).performClick();
        assertTrue(TestUtil.waitFor(() -> count("SELECT COUNT(*) FROM MoodComment WHERE id = ? AND comment = ?",
                String.valueOf(slot()), "Slept well") == 1));
    }

    @Test
    public void anotherTimeAndDateShowThatSlotsComment() {
        MoodLogFragment log = openPager();
        // 7:30 today, which matches the 7 and 30 passed to the time picker below, so the slot
        // lands exactly on the seeded comment.
        long time = mToday + 7 * HOUR + HOUR / 2;
        comment(time, "Early walk");
        log.getView().findViewById(R.id.time_btn).performClick();
        CustomTimePickerDialog picker = shown("Time Picker");
        // The picker's callback is called directly with an hour and a minute. A null view is
        // enough for it.
        picker.onTimeSet(null, 7, 30);
        TextView comments = log.getView().findViewById(R.id.comments_input_edit);
        assertTrue(TestUtil.waitFor(() -> comments.getText().toString().equals("Early walk")));
        // The slot becomes the day's start plus the picked hour and minute, with no seconds.
        assertEquals(time, slot());
        assertEquals("7:30 AM", ((TextView) log.getView().findViewById(R.id.time_display)).getText().toString());
        log.getView().findViewById(R.id.calendar).performClick();
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(time);
        // One day back, keeping the time of day. The new slot must equal this full time, so
        // changing the date keeps 7:30. The comment box must empty because nothing is saved for
        // that slot.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialogFragment datePicker = shown("Date Picker");
        datePicker.onDateSet(null, yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DAY_OF_MONTH));
        assertTrue(TestUtil.waitFor(() -> slot() == yesterday.getTimeInMillis() && comments.getText().length() == 0));
    }

    @Test
    public void actionsChosenForTheSlotAreRecordedAndShown() {
        // The action is seeded before the pager opens, so the action list dialog loads it.
        MoodAction moodAction = new MoodAction();
        moodAction.id = "walked";
        moodAction.moodAction = "Walked";
        mDb.getMoodActionDao().insertAll(Collections.singletonList(moodAction));
        MoodLogFragment log = openPager();
        log.getView().findViewById(R.id.select_actions).performClick();
        Fragment list = shown("MoodActionListDialogFragment");
        assertTrue(TestUtil.waitFor(() -> rowWithText(list.getView(), "Walked") != null));
        ((CheckBox) rowWithText(list.getView(), "Walked").findViewById(R.id.checkbox)).performClick();
        assertTrue(TestUtil.waitFor(() -> count("SELECT COUNT(*) FROM SelectedMoodAction WHERE dateInMillis = ? "
                + "AND moodAction = 'Walked'", slot()) == 1));
        TextView shown = log.getView().findViewById(R.id.selected_actions);
        assertTrue(TestUtil.waitFor(() -> shown.getText().toString().contains("Walked")));
    }

    @Test
    public void turningTheScreenLeavesTheLogOneActionsList() {
        openPager();
        // TestUtil.rotate returns a new activity. mActivity and mPager must be reassigned, or page
        // and slot would read the destroyed ones.
        mActivity = TestUtil.rotate(mActivity);
        mPager = (MoodPagerFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.container);
        View log = page(0).getView();
        assertTrue(TestUtil.waitFor(() -> rows(log).size() > 0));
        TestUtil.idle();
        // After recreation the holder must contain exactly one child, not a restored copy plus a
        // newly added one.
        assertEquals(1, ((ViewGroup) log.findViewById(R.id.selected_mood_actions_list_fragment_holder)).getChildCount());
    }

    @Test
    public void theListShowsEachTimeAndDeletesAfterTheUndoTimeRunsOut() {
        // On the day before, moved to with the Log tab's date picker, so the opening day's load is
        // not the one shown.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Three in the morning of the previous day.
        long time = DateTransform.getStartOfDay(day.getTimeInMillis()) + 3 * HOUR;
        mDb.getMoodDao().insertMoodLog(log("ListMood", time, 4));
        action("ListAction", time);
        comment(time, "Tired");
        // A log at 2 AM today. Its title must not appear in the list once the previous day is
        // chosen.
        String today = DateTransform.getDateTimeFromMillisLocale(mToday + 2 * HOUR);
        mDb.getMoodDao().insertMoodLog(log("ListMood", mToday + 2 * HOUR, 4));
        openPager().getView().findViewById(R.id.calendar).performClick();
        ((DatePickerDialogFragment) shown("Date Picker")).onDateSet(null, day.get(Calendar.YEAR),
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        View page = page(1).getView();
        String title = DateTransform.getDateTimeFromMillisLocale(time);
        assertTrue(TestUtil.waitFor(() -> rowWithText(page, title) != null));
        // Index 1 is the row's second text view, which holds the summary. The stored moodDx of 4
        // is listed as 3, the same one-lower display as the Log tab's label.
        assertTrue(TestUtil.texts(rowWithText(page, title)).get(1).contains("ListMood: 3"));
        assertTrue(TestUtil.texts(rowWithText(page, title)).get(1).contains("ListAction"));
        assertTrue(TestUtil.texts(rowWithText(page, title)).get(1).contains("Tired"));
        // The first delete is undone through the snackbar action. After 6 seconds of looper time
        // the log is still there.
        rowWithText(page, title).findViewById(R.id.delete_button).performClick();
        TestUtil.idle();
        mActivity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, count("SELECT COUNT(*) FROM MoodLog WHERE dateInMillis = ?", time));
        // The second delete is not undone, so the row and its action must both leave the database.
        rowWithText(page, title).findViewById(R.id.delete_button).performClick();
        // The snackbar's clock runs on while the deletes reach the database.
        assertTrue(TestUtil.waitFor(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return count("SELECT COUNT(*) FROM MoodLog WHERE dateInMillis = ?", time) == 0
                    && count("SELECT COUNT(*) FROM SelectedMoodAction WHERE dateInMillis = ?", time) == 0
                    && rowWithText(page, title) == null;
        }));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Today's log stays out of the list, and with the previous day's only row gone the empty
        // view shows.
        assertEquals(null, rowWithText(page, today));
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * An action's average counts only the rated logs of the exact times it was recorded, and any
     * of its times may give it a row.
     */
    @Test
    public void theAnalysisAveragesTheRatingsAtTheActionsTimes() {
        // Off the 15-minute slots, so no other test writes at these times.
        long t1 = mToday + 13 * HOUR + 5 * 60_000;
        // Read against the one-lower display: Ran has Calm at t1 (5) and t2 (9), which average 7
        // and show as 6. Read has only Calm at t1 (5), shown as 4. The 11 a minute after t2 and
        // Sad's 0 add no line.
        long t2 = t1 + HOUR;
        mDb.getMoodDao().insertMoodLog(log("Calm", t1, 5));
        mDb.getMoodDao().insertMoodLog(log("Calm", t2, 9));
        mDb.getMoodDao().insertMoodLog(log("Calm", t2 + 60_000, 11));
        mDb.getMoodDao().insertMoodLog(log("Sad", t2, 0));
        action("Ran", t1);
        action("Ran", t2);
        action("Read", t1);
        action("Read", t2 + 2 * HOUR);
        openPager();
        View page = page(2).getView();
        // The heading text is prefixed to each row's summary, which ends in a newline per mood.
        String heading = mActivity.getString(R.string.txt_average_ratings);
        assertTrue(TestUtil.waitFor(() -> rowWithText(page, "Ran") != null && rowWithText(page, "Read") != null));
        assertEquals(heading + "Calm: 6\n", TestUtil.texts(rowWithText(page, "Ran")).get(1));
        assertEquals(heading + "Calm: 4\n", TestUtil.texts(rowWithText(page, "Read")).get(1));
    }

    @Test
    public void theGraphTabGraphsTheMoodChosenInTheBottomSheet() {
        mood("GraphMood");
        mDb.getMoodDao().insertMoodLog(log("GraphMood", mToday + HOUR, 6));
        mDb.getMoodDao().insertMoodLog(log("GraphMood", mToday + 2 * HOUR, 8));
        openPager();
        View page = page(3).getView();
        // Opening the graph tab brings up the bottom sheet of moods to choose from.
        Fragment sheet = shown("GraphBottomSheetFragment");
        assertTrue(TestUtil.waitFor(() -> TestUtil.texts(sheet.getView()).contains("GraphMood")));
        ViewGroup buttons = sheet.getView().findViewById(R.id.mood_buttons);
        // Clicks every button labelled exactly GraphMood.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals("GraphMood")) {
                buttons.getChildAt(i).performClick();
            }
        }
        // The graph's content description lists the plotted values, each one below the stored
        // moodDx: 6 and 8 become "5, 7".
        assertTrue(TestUtil.waitFor(() -> graph(page.findViewById(R.id.graph_layout)).equals("5, 7")));
    }

    @Test
    public void aRowsGraphButtonShowsThatMoodsDay() {
        mood("DailyMood");
        mDb.getMoodDao().insertMoodLog(log("DailyMood", mToday + HOUR, 3));
        MoodLogFragment log = openPager();
        assertTrue(TestUtil.waitFor(() -> rowWithText(log.getView(), "DailyMood") != null));
        // The row's graph button opens that mood's daily graph, where the stored 3 is plotted as
        // 2.
        rowWithText(log.getView(), "DailyMood").findViewById(R.id.total_view_button).performClick();
        Fragment daily = shown("MoodGraphDailyDialogFragment");
        assertTrue(TestUtil.waitFor(() -> graph(daily.getView().findViewById(R.id.graph_layout)).equals("2")));
    }

    @Test
    public void moodsAreAddedAndDeleted() {
        openPager();
        // The edit menu item opens the dialog for adding and deleting moods.
        shadowOf(mActivity).clickMenuItem(R.id.edit);
        Fragment edit = shown("AddMoodsDialogFragment");
        ((EditText) edit.getView().findViewById(R.id.edit_mood)).setText("Hopeful");
        edit.getView().findViewById(R.id.add_mood).performClick();
        assertTrue(TestUtil.waitFor(() -> count("SELECT COUNT(*) FROM Mood WHERE mood = 'Hopeful'") == 1));
        // The new mood must appear both in the table and in the dialog's own list before its
        // delete button can be pressed.
        assertTrue(TestUtil.waitFor(() -> rowWithText(edit.getView(), "Hopeful") != null));
        rowWithText(edit.getView(), "Hopeful").findViewById(R.id.delete_item).performClick();
        assertTrue(TestUtil.waitFor(() -> count("SELECT COUNT(*) FROM Mood WHERE mood = 'Hopeful'") == 0));
    }

    /** The content description of the graph in a layout, or "" before it is drawn. */
    private static String graph(final View layout) {
        // Only the first child of the layout is examined. Any other kind of view, or an empty
        // layout, yields "".
        View view = ((ViewGroup) layout).getChildCount() > 0 ? ((ViewGroup) layout).getChildAt(0) : null;
        return view instanceof MoodGraphView ? String.valueOf(view.getContentDescription()) : "";
    }
}
