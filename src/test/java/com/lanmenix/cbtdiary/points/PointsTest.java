/*
 * Checks the points screen: the total circles, the calendar dialog for each category, the
 * navigation buttons, the support button before an ad loads, and leaving with back. Points are
 * seeded through the app's PointsRepository and a PointsViewModel built on the application, and
 * the screen is opened through the home fab. clearPoints empties the Points table before and after
 * each test, so the sums asserted come only from earnPoints.
 */
package com.lanmenix.cbtdiary.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    private final CBTAppLock mApp = (CBTAppLock) RuntimeEnvironment.getApplication();

    /** The database outlives a test in the same run, so each test starts and ends without points. */
    @Before
    @After
    public void clearPoints() {
        // A raw delete on the writable database. Other tables keep their rows.
        mApp.getDatabase().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM Points");
    }

    /** Earns points today as the diary and mood screens do (diary 5, mood 3), plus an older day. */
    private void earnPoints() {
        // A row for an earlier day: diary 4, read 6, total 10. It counts toward the circles but
        // not toward today's calendar cells.
        Points old = new Points();
        old.dateId = "2020-01-15";
        old.date = 1579086000000L;
        old.diaryPoints = 4;
        old.readPoints = 6;
        old.totalPoints = 10;
        mApp.getPointsRepository().insert(old);
        PointsViewModel viewModel = new PointsViewModel(mApp);
        // These add to today's row, so the overall total becomes 10 + 5 + 3 = 18.
        viewModel.savePoints(PointsViewModel.DIARY_CATEGORY, 5);
        viewModel.savePoints(PointsViewModel.MOOD_CATEGORY, 3);
        // The first start seeds the database, which can take longer than one wait.
        for (int i = 0; i < 5 && !TestUtil.waitFor(() -> viewModel.getPointsOnce().first == 18); i++) {
        }
        // Asserted after the loop, so a wait that never succeeds still fails here.
        assertEquals(18, (int) viewModel.getPointsOnce().first);
    }

    /** Starts the app and taps the points button. */
    private MainActivity openPoints() {
        MainActivity activity = TestUtil.launch();
        activity.findViewById(R.id.fab).performClick();
        TestUtil.idle();
        // The fab must replace the container's content with PointsFragment.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PointsFragment);
        return activity;
    }

    private static String text(final View root, final int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCircleShowsTheSumOfItsCategoryOverAllDays() {
        earnPoints();
        MainActivity activity = openPoints();
        View root = activity.getWindow().getDecorView();
        // The wait's result is ignored. The assertEquals after it reports any mismatch instead.
        TestUtil.waitFor(() -> text(root, R.id.points_circle).equals("18"));
        assertEquals("18", text(root, R.id.points_circle));
        // Diary is 4 from the earlier day plus 5 today, 9. Read is 6 from the earlier day only,
        // mood is 3 from today, and support is 0.
        assertEquals("9", text(root, R.id.diary_entry_points_circle));
        assertEquals("3", text(root, R.id.mood_points_circle));
        assertEquals("6", text(root, R.id.read_points_circle));
        assertEquals("0", text(root, R.id.support_points_circle));
    }

    @Test
    public void eachCalendarShowsTodaysPointsOfItsCategory() {
        earnPoints();
        MainActivity activity = openPoints();
        int[] buttons = {R.id.calendar, R.id.activities_calendar, R.id.support_calendar, R.id.diary_calendar,
                R.id.read_calendar, R.id.history_calendar, R.id.random_calendar, R.id.test_calendar, R.id.mood_calendar};
        String[] dialogs = {"PointsTotalCalendarDialog", "PointsActivitiesCalendarDialog", "PointsSupportCalendarDialog",
                "PointsDiaryCalendarDialog", "PointsReadCalendarDialog", "PointsReviewCalendarDialog",
                "PointsRandomCalendarDialog", "PointsTestCalendarDialog", "PointsMoodCalendarDialog"};
        // Today's expected value for each dialog, in the same order as buttons and dialogs, so the
        // three arrays must stay aligned. The total is 5 + 3 = 8, diary is 5, mood is 3, and the
        // rest are 0.
        String[] today = {"8", "0", "0", "5", "0", "0", "0", "0", "3"};
        // Only a cell labelled with today's day number and with a visible points view is checked.
        // Other cells are passed over.
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            TestUtil.idle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogs[i]);
            RecyclerView grid = dialog.requireView().findViewById(R.id.gridview);
            final String expected = today[i];
            assertTrue(dialogs[i], TestUtil.waitFor(() -> {
                // The grid is laid out again on every poll, so cells bound since the last poll are
                // seen.
                TestUtil.layOut(grid, 3000);
                for (int c = 0; c < grid.getChildCount(); c++) {
                    View cell = grid.getChildAt(c);
                    TextView points = cell.findViewById(R.id.calendar_points);
                    if (text(cell, R.id.date).equals(day) && points.getVisibility() == View.VISIBLE) {
                        return points.getText().toString().equals(expected);
                    }
                }
                // false keeps polling until waitFor gives up. The dialog's tag is the assertion
                // message on failure.
                return false;
            }));
            // Each dialog is dismissed before the next click, so the next lookup by tag finds only
            // the new dialog.
            dialog.dismiss();
            TestUtil.idle();
        }
    }

    @Test
    public void buttonsJumpToTheScreensThatEarnPoints() {
        MainActivity activity = openPoints();
        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        int[] buttons = {R.id.diary_entry_button, R.id.test_button, R.id.read_button, R.id.history_button,
                R.id.activities_button, R.id.mood_button, R.id.home_button, R.id.home_button2};
        FragmentId[] ids = {FragmentId.DIARY_ENTRY, FragmentId.QUIZ_LIST, FragmentId.ARTICLE_LIST,
                FragmentId.DIARY_HISTORY_LIST, FragmentId.SUGGESTION_LIST, FragmentId.MOOD_PAGER, FragmentId.MAIN,
                FragmentId.MAIN};
        for (int i = 0; i < buttons.length; i++) {
            // The current fragment is reset to POINTS before each click, so every button is judged
            // from the same starting state.
            navigation.updateCurrentFragment(new NavigationCommand(FragmentId.POINTS));
            TestUtil.idle();
            activity.findViewById(buttons[i]).performClick();
            TestUtil.idle();
            NavigationCommand command = navigation.getCurrentFragmentLiveData().getValue();
            assertEquals(ids[i], command.fragmentId);
            if (ids[i] == FragmentId.DIARY_HISTORY_LIST) {
                // The history list is opened with typeOfView -1.
                assertEquals(-1, command.typeOfView);
            }
        }
    }

    @Test
    public void supportButtonWithoutALoadedAdGrantsNothing() {
        MainActivity activity = openPoints();
        View support = activity.findViewById(R.id.support_button);
        // With no ad loaded, the support button is invisible and the progress bar shows.
        assertEquals(View.INVISIBLE, support.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        support.performClick();
        TestUtil.idle();
        // Clicking anyway stores no ad-free date and leaves the second value of getPointsOnce at
        // 0.
        assertEquals(0, PrefUtil.getLongPrefs("adfree_date", mApp));
        assertEquals(0, (int) new PointsViewModel(mApp).getPointsOnce().second);
    }

    @Test
    public void backLeavesForHomeAndDropsThePendingBanner() {
        // Seeds a pending banner text, which must be empty in the fab's text view after leaving.
        PrefUtil.commitStringPrefs("most_recent_points", "Well done", mApp);
        MainActivity activity = openPoints();
        TextView banner = activity.findViewById(R.id.fab_points_text);
        activity.onBackPressed();
        // Advances the main looper 3 seconds so that posted and delayed work runs before the
        // checks.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The class is compared by simple name, and the actual name serves as the failure message.
        assertTrue(current.getClass().getSimpleName(), current.getClass().getSimpleName().equals("MainFragment"));
        assertEquals("", banner.getText().toString());
    }
}
