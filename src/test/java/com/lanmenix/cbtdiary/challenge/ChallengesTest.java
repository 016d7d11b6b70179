/*
 * Robolectric tests for the challenge dialogs and the home statements, run against the app
 * database. Each test opens a dialog from MainActivity and acts on list rows that DialogTestUtil
 * finds by their text. It then waits on DAO queries until the stored entry, the custom challenges
 * or the statement table match. belief() makes sure the seeded belief list is fully loaded before
 * a belief is taken from it.
 */
package com.lanmenix.cbtdiary.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.DialogTestUtil;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.data.model.Statements;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    private final DiaryDatabase mDb = ((CBTAppLock) RuntimeEnvironment.getApplication()).getDatabase();

    /**
     * Waits for all 31 seeded beliefs and returns the one at list position id. Here positions and
     * ids agree, as belief(4) paired with beliefId "4" shows.
     */
    private Belief belief(final int id) {
        return TestUtil.await(mDb.getBeliefDao().loadBeliefList(), l -> l.size() == 31).get(id);
    }

    @Test
    public void checkedChallengesGoIntoTheEntryInAlphabeticOrderWhenAsked() {
        Belief belief = belief(1);
        MainActivity activity = TestUtil.launch();
        // Entry e1 is tied to belief id "1", that belief's text and problem type depression, which
        // decide which challenges the list offers.
        DialogTestUtil.entry("e1", "1", belief.belief, "depression");
        // Committed before the dialog opens, so the list is built already sorted.
        PrefUtil.commitBooleanPrefs("challenges_alphabetic", true, activity);
        NavigationCommand command = new NavigationCommand(FragmentId.CHALLENGE_LIST);
        command.diaryId = "e1";
        View root = DialogTestUtil.open(activity, command, "ChallengeListDialogFragment");
        // Belief 1: two depression and two general challenges, sorted by text under one header.
        List<String> texts = List.of("Did I do some of what I planned?", "Is a day with one bad hour really a bad day?",
                "Is there a middle ground between perfect and failure?",
                "On a scale of 0 to 100, how well did it really go?");
        // Empty texts are dropped first. Of the rest, indices 2 to 5 must be the four challenges
        // in exactly this order, after the two texts that come first. The condition also waits for
        // the belief row itself to appear.
        assertTrue(TestUtil.waitFor(() -> DialogTestUtil.row(root, R.id.list, belief.belief) != null
                && texts.equals(TestUtil.texts(root.findViewById(R.id.list)).stream()
                .filter(t -> !t.isEmpty()).collect(Collectors.toList()).subList(2, 6))));
        DialogTestUtil.row(root, R.id.list, texts.get(0)).findViewById(R.id.checkbox).performClick();
        // Checked challenges are kept in the entry's single challenge string.
        assertTrue(TestUtil.waitFor(() -> texts.get(0).equals(mDb.getDiaryDao().getDiaryEntry("e1").challenge)));
        DialogTestUtil.row(root, R.id.list, texts.get(1)).findViewById(R.id.checkbox).performClick();
        // A second check appends its text after a newline, in list order.
        assertTrue(TestUtil.waitFor(() -> (texts.get(0) + "\n" + texts.get(1))
                .equals(mDb.getDiaryDao().getDiaryEntry("e1").challenge)));
        DialogTestUtil.row(root, R.id.list, texts.get(0)).findViewById(R.id.checkbox).performClick();
        // Unchecking the first removes it together with its separator, leaving the second on its
        // own.
        assertTrue(TestUtil.waitFor(() -> texts.get(1).equals(mDb.getDiaryDao().getDiaryEntry("e1").challenge)));
    }

    @Test
    public void aCustomChallengeIsAddedOnlyWithTextAndDeletedAgain() {
        Belief belief = belief(4);
        MainActivity activity = TestUtil.launch();
        NavigationCommand command = new NavigationCommand(FragmentId.ADD_CUSTOM_CHALLENGES);
        // Belief id, belief text and problem type travel in the command; the dialog preselects
        // them and stores them with a new custom challenge.
        command.beliefId = "4";
        command.belief = belief.belief;
        command.problemType = "anxiety";
        // The dialog is laid out while the database thread is busy, before its beliefs load.
        CountDownLatch busy = new CountDownLatch(1);
        // This task holds the diskIO executor until countDown, so database work queued on it waits
        // until then.
        new AppExecutors().diskIO().execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag, so the interrupt is not swallowed and the task
                // ends.
                Thread.currentThread().interrupt();
            }
        });
        View root = DialogTestUtil.open(activity, command, "AddChallengesDialogFragment");
        // The dialog lays out while the executor is still held, and only then is it released.
        TestUtil.idle();
        busy.countDown();
        Spinner beliefs = root.findViewById(R.id.beliefs);
        // Once the beliefs load late, the spinner must still land on the command's belief rather
        // than a default item.
        assertTrue(TestUtil.waitFor(() -> belief.belief.equals(beliefs.getSelectedItem())));
        // With the text still empty this click stores nothing; the size check of 1 below would
        // catch a blank row.
        root.findViewById(R.id.add).performClick();
        DialogTestUtil.type(root, R.id.edit, "Have I checked the facts?");
        root.findViewById(R.id.add).performClick();
        // Custom challenges are filtered by the belief id "4" and the problem type "anxiety" set
        // on the command.
        List<Challenge> custom = TestUtil.await(mDb.getChallengeDao().getCustomChallenges("4", "anxiety"),
                l -> !l.isEmpty());
        assertEquals(1, custom.size());
        assertEquals("Have I checked the facts?", custom.get(0).challenge);
        assertEquals(belief.belief, custom.get(0).belief);
        assertTrue(custom.get(0).custom);
        assertTrue(TestUtil.waitFor(() -> DialogTestUtil.row(root, R.id.list, "Have I checked the facts?") != null));
        // The row's delete button removes the database row; await then blocks until the query
        // comes back empty.
        DialogTestUtil.row(root, R.id.list, "Have I checked the facts?").findViewById(R.id.delete_item).performClick();
        assertTrue(TestUtil.await(mDb.getChallengeDao().getCustomChallenges("4", "anxiety"), List::isEmpty).isEmpty());
    }

    @Test
    public void aCheckedChallengeBecomesAHomeStatementAndATrashedOneGoes() {
        // Five statements are seeded; this count is the baseline.
        List<Statements> seeded = TestUtil.await(mDb.getStatementDao().getAllStatements(), l -> l.size() == 5);
        MainActivity activity = TestUtil.launch();
        // The home add_button opens the statement dialog.
        activity.findViewById(R.id.add_button).performClick();
        TestUtil.idle();
        View root = DialogTestUtil.dialog(activity, "AddStatementsDialogFragment");
        String challenge = "Would I dismiss a friend's success the way I dismiss mine?";
        assertTrue(TestUtil.waitFor(() -> DialogTestUtil.row(root, R.id.list, challenge) != null));
        DialogTestUtil.row(root, R.id.list, challenge).findViewById(R.id.checkbox).performClick();
        // A checked challenge becomes a new statement with beliefId "0", raising the count from 5
        // to 6.
        assertTrue(TestUtil.await(mDb.getStatementDao().getAllStatements(), l -> l.size() == 6).stream()
                .anyMatch(s -> challenge.equals(s.challenge) && "0".equals(s.beliefId)));
        // The first seeded statement's text picks the row to delete from statement_list.
        String first = seeded.get(0).challenge;
        assertTrue(TestUtil.waitFor(() -> DialogTestUtil.row(root, R.id.statement_list, first) != null));
        DialogTestUtil.row(root, R.id.statement_list, first).findViewById(R.id.delete_item).performClick();
        // Deleting it brings the count back to 5, and no row keeps that text.
        assertTrue(TestUtil.await(mDb.getStatementDao().getAllStatements(), l -> l.size() == 5).stream()
                .noneMatch(s -> first.equals(s.challenge)));
    }
}
