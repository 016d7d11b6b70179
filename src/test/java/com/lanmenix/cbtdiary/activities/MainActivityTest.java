/*
 * Robolectric tests of MainActivity's home screen: the random statement button, the ad container,
 * the navigation command each button posts, the points button with its rate prompt, the one-time
 * new-feature dialog and the password lock at start-up. Each test launches through TestUtil.launch
 * and then polls with TestUtil.waitFor or TestUtil.await, because database reads and view model
 * updates finish on later turns of the main loop. Results are read back from NavigationViewModel's
 * current command and from ShadowDialog's record of shown dialogs.
 */
package com.lanmenix.cbtdiary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestCBTAppLock;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.challenge.editstatementlist.StatementViewModel;
import com.lanmenix.cbtdiary.data.model.Statements;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.points.Points;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application mApp = RuntimeEnvironment.getApplication();

    private static String statement(final MainActivity activity) {
        return ((Button) activity.findViewById(R.id.btnStatements)).getText().toString();
    }

    /**
     * Counts every dialog shown so far whose visible texts include the text, so a dialog shown
     * twice gives a count of 2.
     */
    private static long dialogsShowing(final String text) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> TestUtil.texts(d.getWindow().getDecorView()).contains(text)).count();
    }

    @Test
    public void homeShowsARandomStatementAndATapShowsAnother() {
        // The statements are read through the view model first, and at least two are required so
        // that a tap can land on a different one.
        List<Statements> rows = TestUtil.await(new StatementViewModel(mApp).getAllStatements(), l -> l.size() > 1);
        Set<String> challenges = rows.stream().map(s -> s.challenge).collect(Collectors.toSet());
        MainActivity activity = TestUtil.launch();
        assertTrue(TestUtil.waitFor(() -> challenges.contains(statement(activity))));
        String first = statement(activity);
        // A random pick can repeat the current statement, so the click is repeated inside the poll
        // until the text changes, for at most 10 s.
        assertTrue(TestUtil.waitFor(() -> {
            activity.findViewById(R.id.btnStatements).performClick();
            return !statement(activity).equals(first);
        }));
        assertTrue(challenges.contains(statement(activity)));
    }

    private static boolean homeShowsItsAd(final MainActivity activity) {
        ViewGroup ads = activity.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.ad_view_container);
        // The ad counts as shown only when the container holds exactly one child and that child is
        // an AdView; a second view added on return fails this.
        return ads.getChildCount() == 1 && ads.getChildAt(0) instanceof AdView;
    }

    @Test
    public void homeBackFromInfoShowsItsAdAndLeavesNoObserversOnTheActivity() {
        MainActivity activity = TestUtil.launch();
        assertTrue(TestUtil.waitFor(() -> homeShowsItsAd(activity)));
        // The observer count is taken before leaving home and compared after going back, so a
        // screen that adds observers to the activity's lifecycle without removing them makes the
        // counts differ.
        int observers = ((LifecycleRegistry) activity.getLifecycle()).getObserverCount();
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.btnStatements).performClick();
        }
        activity.findViewById(R.id.btn6).performClick();
        TestUtil.idle();
        activity.onBackPressed();
        TestUtil.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        assertEquals(observers, ((LifecycleRegistry) activity.getLifecycle()).getObserverCount());
        assertTrue(TestUtil.waitFor(() -> homeShowsItsAd(activity)));
    }

    @Test
    public void eachHomeButtonPostsItsScreen() {
        MainActivity activity = TestUtil.launch();
        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        int[] buttons = {R.id.btn_default, R.id.btn2, R.id.btnStatements, R.id.btn4, R.id.btn_red,
                R.id.btn_purple, R.id.add_button, R.id.btn8, R.id.btn9, R.id.btn6};
        FragmentId[] ids = {FragmentId.DIARY_HISTORY_LIST, FragmentId.DIARY_ENTRY, FragmentId.NONE,
                FragmentId.QUIZ_LIST, FragmentId.AFFIRMATION, FragmentId.MOOD_PAGER, FragmentId.ADD_STATEMENTS,
                FragmentId.SUGGESTION_LIST, FragmentId.GOALS, FragmentId.INFO};
        // Home is posted before every click so each button starts from the main screen. The two
        // arrays pair by index; for example, btnStatements is expected to post NONE. After the
        // loop, btn6 has left InfoMainFragment in the container.
        for (int i = 0; i < buttons.length; i++) {
            navigation.updateCurrentFragment(new NavigationCommand(FragmentId.MAIN));
            TestUtil.idle();
            activity.findViewById(buttons[i]).performClick();
            TestUtil.idle();
            assertEquals(ids[i], navigation.getCurrentFragmentLiveData().getValue().fragmentId);
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof InfoMainFragment);
    }

    @Test
    public void fabShowsTheTotalAndOpensPointsAndTheRatePromptComesAt5000() {
        Points points = new Points();
        // The dateId is today's date in yyyy-MM-dd form, so the row counts for the current day; a
        // total of 5000 is the amount the test expects on the button and for the rate prompt.
        points.dateId = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        points.date = System.currentTimeMillis();
        points.diaryPoints = 5000;
        points.totalPoints = 5000;
        ((CBTAppLock) mApp).getDatabase().getPointsDao().insert(points);
        MainActivity activity = TestUtil.launch();
        ExtendedFloatingActionButton fab = activity.findViewById(R.id.fab);
        assertTrue(TestUtil.waitFor(() -> fab.getText().toString().equals("5000")));
        assertEquals(1, dialogsShowing(mApp.getString(R.string.settingsrate)));
        fab.performClick();
        TestUtil.idle();
        assertEquals(FragmentId.POINTS, new ViewModelProvider(activity).get(NavigationViewModel.class)
                .getCurrentFragmentLiveData().getValue().fragmentId);
    }

    @Test
    public void newFeatureDialogShowsOnce() {
        // The flag is set before the first launch. The second launch must not show the dialog
        // again, so the count of shown dialogs stays at 1.
        PrefUtil.commitBooleanPrefs("new_feature", true, mApp);
        String title = mApp.getString(R.string.txt_new_feature);
        TestUtil.launch();
        assertEquals(1, dialogsShowing(title));
        TestUtil.launch();
        assertEquals(1, dialogsShowing(title));
    }

    /** The app as it starts with a password saved: its start-up task locks it. */
    public static class LockedApp extends TestCBTAppLock {
        @Override
        public void onCreate() {
            // The password is committed before super.onCreate, so it is already stored when the
            // app's start-up runs.
            PrefUtil.commitStringPrefs("password", "secret1", this);
            super.onCreate();
        }
    }

    @Test
    @Config(application = LockedApp.class)
    public void lockedAppAsksForThePasswordFirst() {
        MainActivity activity = TestUtil.launch();
        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        // await returns null after 10 s if no PASSWORD_VALIDATION command arrives, which fails the
        // assertion.
        assertNotNull(TestUtil.await(navigation.getCurrentFragmentLiveData(),
                c -> c.fragmentId == FragmentId.PASSWORD_VALIDATION));
    }
}
