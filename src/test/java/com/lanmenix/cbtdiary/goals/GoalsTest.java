/*
 * Robolectric tests of the goals screen, reached from the home button R.id.btn9. Goals are written
 * to the shared DiaryDatabase or entered through the screen. The stored list is then checked with
 * the goals helper from SuggestionListTest, and the visible rows with its row helper. One test
 * adds, completes and deletes a goal for today. The other opens the goals calendar and checks that
 * the command it posted is CALENDAR. It then posts a GOALS command for an earlier day and checks
 * that only that day's goal is listed.
 */
package com.lanmenix.cbtdiary.goals;

import static com.lanmenix.cbtdiary.suggestions.SuggestionListTest.click;
import static com.lanmenix.cbtdiary.suggestions.SuggestionListTest.goal;
import static com.lanmenix.cbtdiary.suggestions.SuggestionListTest.goals;
import static com.lanmenix.cbtdiary.suggestions.SuggestionListTest.row;
import static com.lanmenix.cbtdiary.suggestions.SuggestionListTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.goals.goals.GoalsFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoalsTest {
    private final DiaryDatabase mDb = ((CBTAppLock) RuntimeEnvironment.getApplication()).getDatabase();
    /**
     * JUnit builds a new instance for each test, so every check inside one test measures against
     * the same "now".
     */
    private final long mNow = System.currentTimeMillis();

    private static MainActivity openFromHome() {
        MainActivity activity = TestUtil.launch();
        activity.findViewById(R.id.btn9).performClick();
        TestUtil.idle();
        // Fails right away if btn9 did not swap the container to the goals fragment.
        assertTrue(screen(activity) instanceof GoalsFragment);
        return activity;
    }

    @Test
    public void aGoalForTodayIsSetCompletedAndDeleted() {
        View root = screen(openFromHome()).requireView();
        ((EditText) root.findViewById(R.id.edit_goal)).setText("Read a chapter");
        root.findViewById(R.id.add_goal).performClick();
        // A newly added goal must be stored as not completed.
        assertNotNull(goals(mDb, mNow, l -> l.stream().anyMatch(g -> g.goal.equals("Read a chapter") && !g.isCompleted)));

        // Ticks the checkbox in the row that shows the goal's text.
        click(root, "Read a chapter", R.id.checkbox);
        assertNotNull(goals(mDb, mNow, l -> l.stream().anyMatch(g -> g.goal.equals("Read a chapter") && g.isCompleted)));

        click(root, "Read a chapter", R.id.delete_item);
        assertNotNull(goals(mDb, mNow, l -> l.stream().noneMatch(g -> g.goal.equals("Read a chapter"))));
        // The database check alone is not enough; the row must also leave the visible list.
        assertTrue(TestUtil.waitFor(() -> row(root, "Read a chapter") == null));
    }

    @Test
    public void theCalendarOpensAndADayShowsItsGoals() {
        // 5 * 24 * 3600_000 = 432,000,000 ms, five days before mNow.
        long day = mNow - 5 * 24 * 3600_000L;
        goal(mDb, "Plant the seeds", day);
        // A goal for today acts as the control: it must not appear when the earlier day is shown.
        goal(mDb, "Only today", mNow);
        MainActivity activity = openFromHome();
        screen(activity).requireView().findViewById(R.id.calendar).performClick();
        TestUtil.idle();
        // The activity-scoped NavigationViewModel holds the command last posted, so the calendar
        // tap is checked through its LiveData value.
        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        NavigationCommand command = navigation.getCurrentFragmentLiveData().getValue();
        assertEquals(FragmentId.CALENDAR, command.fragmentId);
        assertEquals(1, command.from);

        // A day tapped in the goals calendar posts GOALS with its date.
        NavigationCommand open = new NavigationCommand(FragmentId.GOALS);
        open.dateInMillis = day;
        navigation.updateCurrentFragment(open);
        // Idling runs the pending main-thread work so the GOALS fragment is in the container
        // before screen() reads it.
        TestUtil.idle();
        View root = screen(activity).requireView();
        // The header must carry the chosen day in the locale date format, not today's date.
        assertTrue(TestUtil.texts(root).contains(DateTransform.getDateFromMillisLocale(day)));
        assertTrue(TestUtil.waitFor(() -> row(root, "Plant the seeds") != null));
        // The row is read only after "Plant the seeds" has shown, so a missing "Only today" row
        // means it was filtered out, not still loading.
        assertNull(row(root, "Only today"));
    }
}
