/*
 * Robolectric tests for the belief dialogs, run against the app's own Room database. Each test
 * first waits until the seeded belief list holds its 31 rows. It then launches MainActivity, opens
 * a dialog fragment through a NavigationCommand and clicks rows or buttons. Results are checked by
 * polling the DAOs until the change is stored, not by reading the views.
 */
package com.lanmenix.cbtdiary.belief;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.DialogTestUtil;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeliefsTest {

    /**
     * Taken from the application object, so this is the same database instance that the launched
     * activity writes to.
     */
    private final DiaryDatabase mDb = ((CBTAppLock) RuntimeEnvironment.getApplication()).getDatabase();

    /**
     * TestUtil.await blocks on the DAO's list until test accepts it, then returns that list, so a
     * test only goes on once the rows reach the state it needs.
     */
    private List<Belief> beliefs(final java.util.function.Predicate<List<Belief>> test) {
        return TestUtil.await(mDb.getBeliefDao().loadBeliefList(), test);
    }

    @Test
    public void pickedBeliefsGoIntoTheEntryAndOutAgain() {
        // 31 is the seeded belief count, the same number DiaryDatabaseTest expects in the Belief
        // table.
        List<Belief> beliefs = beliefs(l -> l.size() == 31);
        MainActivity activity = TestUtil.launch();
        // Entry e1 is created with its three remaining fields null, so both belief slots start
        // empty.
        DialogTestUtil.entry("e1", null, null, null);
        NavigationCommand command = new NavigationCommand(FragmentId.BELIEFS_LIST);
        // diaryId tells the dialog which entry its checkboxes write into.
        command.diaryId = "e1";
        View root = DialogTestUtil.open(activity, command, "BeliefsListDialogFragment");
        // List positions 2 and 5 are used, and the checks below expect ids "2" and "5", so in the
        // seeded list a position equals the belief id.
        String second = beliefs.get(2).belief;
        String fifth = beliefs.get(5).belief;
        assertTrue(TestUtil.waitFor(() -> DialogTestUtil.row(root, R.id.list, fifth) != null));
        DialogTestUtil.row(root, R.id.list, second).findViewById(R.id.checkbox).performClick();
        // The first checked belief fills slot 1 with its id.
        assertTrue(TestUtil.waitFor(() -> "2".equals(mDb.getDiaryDao().getDiaryEntry("e1").beliefId1)));
        DialogTestUtil.row(root, R.id.list, fifth).findViewById(R.id.checkbox).performClick();
        // The second checked belief goes into slot 2 because slot 1 is taken.
        assertTrue(TestUtil.waitFor(() -> fifth.equals(mDb.getDiaryDao().getDiaryEntry("e1").belief2)));
        DialogTestUtil.row(root, R.id.list, second).findViewById(R.id.checkbox).performClick();
        // Unchecking the first one clears slot 1, both id and text, while the fifth stays in slot
        // 2 instead of moving up.
        assertTrue(TestUtil.waitFor(() -> mDb.getDiaryDao().getDiaryEntry("e1").beliefId1 == null));
        CBTDiaryEntry entry = mDb.getDiaryDao().getDiaryEntry("e1");
        assertNull(entry.belief1);
        assertEquals("5", entry.beliefId2);
    }

    @Test
    public void aBeliefIsRewordedAndResetToItsDefault() {
        beliefs(l -> l.size() == 31);
        MainActivity activity = TestUtil.launch();
        View root = DialogTestUtil.open(activity, new NavigationCommand(FragmentId.ADD_CUSTOM_BELIEFS),
                "AddBeliefsDialogFragment");
        Spinner spinner = root.findViewById(R.id.beliefs);
        // The spinner is filled asynchronously from the database, so the test waits for all 31
        // items before selecting one.
        assertTrue(TestUtil.waitFor(() -> spinner.getCount() == 31));
        spinner.setSelection(3);
        // Lets the spinner's selection reach the dialog before the buttons are clicked.
        TestUtil.idle();
        // An empty text saves nothing.
        root.findViewById(R.id.add_belief).performClick();
        DialogTestUtil.type(root, R.id.edit_belief, "Everyone can see my faults.");
        root.findViewById(R.id.add_belief).performClick();
        // Waits until row 3 carries the new wording; custom marks it as reworded by the user.
        Belief changed = beliefs(l -> "Everyone can see my faults.".equals(l.get(3).belief)).get(3);
        assertTrue(changed.custom);
        root.findViewById(R.id.reset_belief).performClick();
        // Reset copies defaultBelief back into belief and clears custom, which the next two
        // asserts check.
        Belief reset = beliefs(l -> !l.get(3).custom).get(3);
        assertEquals(reset.defaultBelief, reset.belief);
        assertFalse(reset.custom);
    }
}
