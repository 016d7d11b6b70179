/*
 * Robolectric tests of the inspire diary screen and its affirmation lists, driven as a user would
 * drive them. A test opens the screen from home or by posting an AFFIRMATION command, then picks
 * or types affirmations and saves, changes the date, clears the entry, or adds, renames and
 * deletes a custom affirmation. Entries are seeded and screens opened through HistoryListTest
 * helpers, and outcomes are checked against the DiaryDao and AffirmationDao rows. Every check
 * polls, because database writes and LiveData updates finish on later turns of the main loop.
 */
package com.lanmenix.cbtdiary.affirmations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.activities.MainFragment;
import com.lanmenix.cbtdiary.affirmations.editCustomAffirmations.AddAffirmationsDialogFragment;
import com.lanmenix.cbtdiary.data.dao.AffirmationDao;
import com.lanmenix.cbtdiary.data.dao.DiaryDao;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.history.HistoryListTest;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class AffirmationDiaryTest {
    private final CBTAppLock mApp = (CBTAppLock) RuntimeEnvironment.getApplication();
    private final DiaryDao mDao = mApp.getDatabase().getDiaryDao();

    @After
    public void tearDown() {
        HistoryListTest.closeScreens();
    }

    /**
     * Looks the fragment up by the simple name of its class as its tag, waiting up to 10 s for it
     * to appear; the result is null if it never does.
     */
    private static Fragment find(final MainActivity activity, final Class<?> type) {
        TestUtil.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null);
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** The first list row (after a layout pass) whose texts pass the test. */
    private static View row(final View root, final Predicate<List<String>> test) {
        RecyclerView list = root.findViewById(R.id.list);
        // The one-element array lets the lambda hand the matching row out; it stays null when no
        // row passes within 10 s.
        View[] found = new View[1];
        TestUtil.waitFor(() -> {
            // Laying the list out 20000 px high lets it bind far more rows than one screen would
            // hold. Repeating the layout inside the poll picks up rows that arrive from the
            // database later.
            TestUtil.layOut(list, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (test.test(TestUtil.texts(list.getChildAt(i)))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Opens a stored inspire entry through the history list. */
    private MainActivity openEntry(final String id) {
        // The entry is stored before launch so that the screen can load it. The poll on the
        // challenge field confirms the stored affirmation is on screen before the test goes on.
        HistoryListTest.entry(mDao, id, System.currentTimeMillis(), 1, "Inspire diary", "I am calm.");
        MainActivity activity = HistoryListTest.launch();
        NavigationCommand command = new NavigationCommand(FragmentId.AFFIRMATION);
        command.diaryId = id;
        HistoryListTest.post(activity, command);
        EditText affirmations = activity.findViewById(R.id.challenge);
        assertTrue(TestUtil.waitFor(() -> affirmations.getText().toString().equals("I am calm.")));
        return activity;
    }

    @Test
    public void writeAnInspireEntryFromTheListAndSeeItInTheHistory() {
        MainActivity activity = HistoryListTest.launch();
        activity.findViewById(R.id.btn_red).performClick();
        TestUtil.idle();
        AffirmationDiaryFragment diary = (AffirmationDiaryFragment) find(activity, AffirmationDiaryFragment.class);
        // Waits until the button has a click listener, so the click below reaches the screen's
        // handler and is not lost.
        assertTrue(TestUtil.waitFor(() -> activity.findViewById(R.id.select_statements).hasOnClickListeners()));
        activity.findViewById(R.id.select_statements).performClick();
        DialogFragment list = (DialogFragment) find(activity, AffirmationListDialogFragment.class);
        // The first string of affirmations_0 is expected to appear as a row of the list dialog,
        // and its checkbox is ticked.
        String first = mApp.getResources().getStringArray(R.array.affirmations_0)[0];
        ((CheckBox) row(list.requireView(), texts -> texts.contains(first)).findViewById(R.id.checkbox)).setChecked(true);
        list.dismiss();
        TestUtil.idle();
        EditText affirmations = diary.requireView().findViewById(R.id.challenge);
        // The test expects the checked affirmation to be in the challenge field after the list
        // dialog has been dismissed.
        assertTrue(TestUtil.waitFor(() -> affirmations.getText().toString().equals(first)));
        ((EditText) diary.requireView().findViewById(R.id.comments)).setText("A friend called.");
        diary.requireView().findViewById(R.id.btn_save).performClick();
        TestUtil.idle();
        assertTrue(HistoryListTest.rowsShow(activity, mApp.getString(R.string.txt_inspire_diary), first));
        CBTDiaryEntry[] saved = new CBTDiaryEntry[1];
        // The assignment inside the lambda keeps the matching entry, so the title and challenge
        // checks below read the same row the poll found.
        assertTrue(TestUtil.waitFor(() -> (saved[0] = mDao.getActivityListByDate(1).stream()
                .filter(e -> "A friend called.".equals(e.comments)).findFirst().orElse(null)) != null));
        assertEquals(first, saved[0].challenge);
        assertEquals(mApp.getString(R.string.txt_inspire_diary), saved[0].title);
    }

    @Test
    public void typeAnInspireEntrySaveAndGoBackHome() {
        MainActivity activity = HistoryListTest.launch();
        activity.findViewById(R.id.btn_red).performClick();
        TestUtil.idle();
        View diary = find(activity, AffirmationDiaryFragment.class).requireView();
        assertTrue(TestUtil.waitFor(() -> diary.findViewById(R.id.btn_save).hasOnClickListeners()));
        ((EditText) diary.findViewById(R.id.challenge)).setText("I can learn this.");
        ((EditText) diary.findViewById(R.id.comments)).setText("I fixed the bike.");
        diary.findViewById(R.id.btn_save).performClick();
        TestUtil.idle();
        // Back is pressed at most four times and stops as soon as MainFragment fills the
        // container, so the test does not depend on how many screens saving leaves on the stack.
        for (int press = 0; press < 4 && !(activity.getSupportFragmentManager()
                .findFragmentById(R.id.container) instanceof MainFragment); press++) {
            activity.onBackPressed();
            TestUtil.idle();
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);
        assertTrue(TestUtil.waitFor(() -> mDao.getActivityListByDate(1).stream()
                .anyMatch(e -> "I fixed the bike.".equals(e.comments))));
        List<CBTDiaryEntry> stored = mDao.getActivityListByDate(1);
        // Exactly one stored row shows that saving and then leaving did not write the entry a
        // second time.
        assertEquals(1, stored.size());
        assertEquals("I can learn this.", stored.get(0).challenge);
    }

    @Test
    public void changeTheEntryDate() {
        MainActivity activity = openEntry("i");
        activity.findViewById(R.id.calendar).performClick();
        TestUtil.idle();
        // The picker is found under the tag "Date Picker". The chosen date of 3 March 2025 is read
        // back from the stored entry through a Calendar in the default time zone.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Date Picker");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.updateDate(2025, Calendar.MARCH, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Calendar date = Calendar.getInstance();
        assertTrue(TestUtil.waitFor(() -> {
            date.setTimeInMillis(mDao.getDiaryEntry("i").date);
            return date.get(Calendar.YEAR) == 2025 && date.get(Calendar.MONTH) == Calendar.MARCH
                    && date.get(Calendar.DAY_OF_MONTH) == 3;
        }));
    }

    @Test
    public void clearTheEntry() {
        MainActivity activity = openEntry("i");
        activity.findViewById(R.id.btn_delete).performClick();
        TestUtil.idle();
        // Advances the main looper's clock by 4 s, so tasks delayed on the main thread run before
        // the check.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // A history list still open elsewhere deletes the entry once it is empty.
        assertTrue(TestUtil.waitFor(() -> mDao.getDiaryEntry("i") == null
                || (mDao.getDiaryEntry("i").challenge == null && mDao.getDiaryEntry("i").title == null)));
    }

    @Test
    public void addRenameAndDeleteACustomAffirmationWhichTheListOffers() {
        MainActivity activity = openEntry("i");
        AffirmationDao dao = mApp.getDatabase().getAffirmationDao();
        // Index 1 of affirmationsTitleArray is the category title, the same string
        // AffirmationSpinnerAdapter shows. The add button on that title's row opens the add dialog
        // the test then looks up.
        String category = mApp.getResources().getStringArray(R.array.affirmationsTitleArray)[1];
        activity.findViewById(R.id.select_statements).performClick();
        DialogFragment list = (DialogFragment) find(activity, AffirmationListDialogFragment.class);
        row(list.requireView(), texts -> texts.contains(category)).findViewById(R.id.add_button).performClick();
        View view = find(activity, AddAffirmationsDialogFragment.class).requireView();
        ((EditText) view.findViewById(R.id.edit)).setText("I keep going.");
        view.findViewById(R.id.add).performClick();
        // await keeps reading the category until the new custom affirmation is in it, so the
        // rename below acts on a row that is already stored.
        assertNotNull(TestUtil.await(dao.getAllAffirmationsInCategory(category),
                l -> l.stream().anyMatch(a -> a.custom && a.affirmation.equals("I keep going."))));
        row(view, texts -> texts.contains("I keep going.")).findViewById(R.id.list_item).performLongClick();
        TestUtil.idle();
        // The long click is expected to open an AlertDialog holding an input field; it is the
        // latest dialog shown.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(rename.getWindow().getDecorView()).setText("I keep trying.");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(TestUtil.await(dao.getAllAffirmationsInCategory(category),
                l -> l.stream().anyMatch(a -> a.affirmation.equals("I keep trying."))
                        && l.stream().noneMatch(a -> a.affirmation.equals("I keep going."))));
        // The rename must also reach the list dialog still open behind, not only the add dialog's
        // list.
        assertNotNull(row(list.requireView(), texts -> texts.contains("I keep trying.")));
        row(view, texts -> texts.contains("I keep trying.")).findViewById(R.id.delete_item).performClick();
        // After the delete, no custom affirmation may remain in the category.
        assertNotNull(TestUtil.await(dao.getAllAffirmationsInCategory(category),
                l -> l.stream().noneMatch(a -> a.custom)));
    }

    @Test
    public void anEmptyAffirmationIsNotSaved() {
        MainActivity activity = HistoryListTest.launch();
        NavigationCommand command = new NavigationCommand(FragmentId.ADD_CUSTOM_AFFIRMATIONS);
        HistoryListTest.post(activity, command);
        View view = find(activity, AddAffirmationsDialogFragment.class).requireView();
        // Tapping add with the field still empty must show the txtnoentrytosave message in the
        // window.
        view.findViewById(R.id.add).performClick();
        TestUtil.idle();
        assertTrue(TestUtil.texts(view.getRootView()).contains(mApp.getString(R.string.txtnoentrytosave)));
        // Waiting for a non-empty list makes sure the DAO has delivered its rows before checking
        // that none of them is custom.
        List<Affirmation> all = TestUtil.await(mApp.getDatabase().getAffirmationDao().getAllAffirmations(), l -> !l.isEmpty());
        assertTrue(all.stream().noneMatch(a -> a.custom));
    }

    /**
     * Depth-first search for the first EditText, used to reach the rename dialog's input; it
     * returns null when the tree has none.
     */
    private static EditText editText(final View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
