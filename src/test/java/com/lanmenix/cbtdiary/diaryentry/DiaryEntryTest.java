/*
 * Robolectric tests of the six-page diary entry pager opened from the home btn2. openDiary
 * launches MainActivity, opens the pager, waits until page 6 shows a date and returns the entry id
 * from page 1's arguments. Tests then type into page views, move sliders, pick emotions, rotate,
 * press save, clear or help, and check the Room rows and the navigation LiveData. Pages and
 * database writes are asynchronous, so checks poll with the local waitFor, and layout() forces a
 * measure and layout pass so pages and rows get created.
 */
package com.lanmenix.cbtdiary.diaryentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.points.Points;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DiaryEntryTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private MainActivity mActivity;

    /** TestUtil.waitFor with a longer bound (60 s), since the machine may be busy. */
    private static boolean waitFor(final BooleanSupplier condition) {
        // Five loops plus the final call make six TestUtil.waitFor calls; the 60 s figure rests on
        // each call waiting at most 10 s.
        for (int i = 0; i < 5; i++) {
            if (TestUtil.waitFor(condition)) {
                return true;
            }
        }
        return TestUtil.waitFor(condition);
    }

    private DiaryDatabase db() {
        return ((CBTAppLock) mApp).getDatabase();
    }

    private List<CBTDiaryEntry> rows() {
        // Only the size of this list is used, to tell whether an entry row was added.
        return db().getDiaryDao().getActivityListByDate(0);
    }

    private void layout(final View root) {
        // Robolectric does not lay views out by itself. An exact 720 by 1280 pass gives children
        // real sizes, so pager pages and list rows are created.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        TestUtil.idle();
    }

    private Fragment page(final int n) {
        // Pages are child fragments of the fragment in R.id.container, matched by the simple class
        // name DiaryEntryFragment1 to 6; null until the pager has created that page.
        Fragment pager = mActivity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("DiaryEntryFragment" + n)) {
                return f;
            }
        }
        return null;
    }

    private View view(final int page, final int id) {
        // requireView throws if page n has no view yet.
        return page(page).requireView().findViewById(id);
    }

    private NavigationViewModel navigation() {
        // Scoped to the activity, so it is the same instance the app's fragments obtain from that
        // activity.
        return new ViewModelProvider(mActivity).get(NavigationViewModel.class);
    }

    private CBTDiaryEntry row(final String id) {
        return db().getDiaryDao().getDiaryEntry(id);
    }

    /**
     * Home btn2 opens the pager; returns the id of its entry once all six pages show it. The
     * database outlives a test, so rows are counted, not listed.
     */
    private String openDiary() {
        // Committed before launch, so the activity reads it when it starts.
        PrefUtil.commitBooleanPrefs("dialog_tutorial", true, mApp);
        mActivity = TestUtil.launch();
        int before = rows().size();
        mActivity.findViewById(R.id.btn2).performClick();
        // Layout runs on every poll because new pages attach only after a layout. A filled date on
        // page 6 shows the entry has reached the last page.
        assertTrue(waitFor(() -> {
            layout(mActivity.getWindow().getDecorView());
            return page(6) != null && page(6).getView() != null
                    && ((TextView) view(6, R.id.date_display6)).length() > 0;
        }));
        // Opening the diary adds exactly one row.
        assertEquals(before + 1, rows().size());
        return page(1).requireArguments().getString("diary_id");
    }

    private void next() {
        // right_corner_button moves the pager one page on; idle lets the move finish.
        mActivity.findViewById(R.id.right_corner_button).performClick();
        TestUtil.idle();
    }

    /** Moves a page slider as a finger would: the change, then the release. */
    private void slide(final int page, final int id, final int progress) {
        SeekBar seekBar = (SeekBar) view(page, id);
        seekBar.setProgress(progress);
        // setProgress alone is not treated as a user change, so the listener is called directly
        // with fromUser true and then told the touch ended.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onProgressChanged(seekBar, progress, true);
        listener.onStopTrackingTouch(seekBar);
    }

    /** Opens the emotion selector from page 2 with anger and ticks the first emotion listed. */
    private String pickEmotion() {
        view(2, R.id.emojiAnger).performClick();
        TestUtil.idle();
        DialogFragment selector = (DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("EmotionFragment");
        // The selector lives in its own dialog window, outside the activity's views, so its decor
        // view is laid out separately.
        View root = selector.requireDialog().getWindow().getDecorView();
        ViewGroup list = root.findViewById(R.id.list);
        assertTrue(waitFor(() -> {
            layout(root);
            return list.getChildCount() > 0;
        }));
        // Assumes the first child of the list is a CheckBox; its text is the emotion name that
        // gets stored.
        CheckBox first = (CheckBox) list.getChildAt(0);
        first.performClick();
        root.findViewById(R.id.done).performClick();
        TestUtil.idle();
        return first.getText().toString();
    }

    /** Recreates the activity as a rotation does, takes the new one and waits for its pages. */
    private void rotate() {
        // TestUtil.rotate returns the recreated activity; keeping the old reference would point at
        // a destroyed one.
        mActivity = TestUtil.rotate(mActivity);
        assertTrue(waitFor(() -> {
            layout(mActivity.getWindow().getDecorView());
            return page(6) != null && page(6).getView() != null
                    && ((TextView) view(6, R.id.date_display6)).length() > 0;
        }));
    }

    private List<SelectedEmotion> selectedEmotions(final String diaryId, final int count) {
        // Waits for exactly count rows, so a count of 0 waits until the list is empty.
        return TestUtil.await(db().getSelectedEmotionsDao().getAllForDiaryId(diaryId), l -> l.size() == count);
    }

    @Test
    public void sixPagesWriteOneEntryAndSaveOpensTheHistory() {
        // Today's date as yyyy-MM-dd, the key the points row is read by.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        Points before = db().getPointsDao().getPointsForDate(today);
        // A missing points row counts as 0, so the later >= check also works on a first run.
        int diaryPointsBefore = before == null ? 0 : before.diaryPoints;
        String id = openDiary();
        int rowsAfterOpen = rows().size();
        ((EditText) view(1, R.id.title)).setText("Late bus");
        ((EditText) view(1, R.id.event)).setText("The bus was late for work.");
        next();
        String emotion = pickEmotion();
        // Slider progress is an array index: 6 is stored as intensityArray[6] in sudsStart and as
        // 6 in sudsStartPosition.
        slide(2, R.id.seekbar_diary2, 6);
        next();
        ((EditText) view(3, R.id.thoughts)).setText("I will be fired.");
        slide(3, R.id.seekbar_diary3, 8);
        next();
        ((Spinner) view(4, R.id.problem_type_spinner)).setSelection(2);
        next();
        ((EditText) view(5, R.id.challenge)).setText("Being late once is not a reason to fire me.");
        slide(5, R.id.seekbar_diary5, 7);
        next();
        ((EditText) view(6, R.id.comments)).setText("I feel calmer.");
        slide(6, R.id.seekbar_diary6, 2);
        // Each stored copy that reaches a page resets its fields, and closing the pager saves them
        // all; once every page shows the comment, no older copy can arrive and be written back.
        assertTrue(waitFor(() -> java.util.stream.IntStream.rangeClosed(1, 6).allMatch(n -> {
            // Each page has its own DiaryDependencyViewModel scoped to that fragment, so all six
            // are checked one by one.
            CBTDiaryEntry shown = new ViewModelProvider(page(n)).get(DiaryDependencyViewModel.class).getDiaryEntry().getValue();
            return shown != null && "I feel calmer.".equals(shown.comments);
        })));
        // Editing updates the entry in place and adds no rows.
        assertEquals(rowsAfterOpen, rows().size());
        view(6, R.id.btn_save).performClick();

        String[] suds = mApp.getResources().getStringArray(R.array.intensityArray);
        assertTrue(waitFor(() -> "I feel calmer.".equals(row(id).comments)));
        CBTDiaryEntry saved = row(id);
        assertEquals("Late bus", saved.title);
        assertEquals("The bus was late for work.", saved.event);
        assertEquals(suds[6], saved.sudsStart);
        assertEquals(6, saved.sudsStartPosition);
        assertEquals("I will be fired.", saved.thoughts);
        // Page 3's slider at 8 gives beliefArray[8], and page 5's at 7 gives beliefArray[7].
        assertEquals(mApp.getResources().getStringArray(R.array.beliefArray)[8], saved.irrationalBeliefIntensity);
        assertEquals("anxiety", saved.problemType);
        assertEquals("Being late once is not a reason to fire me.", saved.challenge);
        assertEquals(mApp.getResources().getStringArray(R.array.beliefArray)[7], saved.rationalBeliefIntensity);
        assertEquals(suds[2], saved.sudsEnd);
        assertEquals(2, saved.sudsEndPosition);
        assertEquals(0, saved.flagDiary);
        assertTrue(saved.date > 0);
        // Exactly one selected emotion row is stored, the one ticked in the selector.
        assertEquals(emotion, selectedEmotions(id, 1).get(0).emotion);

        // One point for opening page 1 and one for each of the four slider releases.
        assertTrue(waitFor(() -> db().getPointsDao().getPointsForDate(today).diaryPoints >= diaryPointsBefore + 5));
        // Saving switches navigation to the history list with typeOfView -1.
        NavigationCommand command = navigation().getCurrentFragmentLiveData().getValue();
        assertEquals(FragmentId.DIARY_HISTORY_LIST, command.fragmentId);
        assertEquals(-1, command.typeOfView);
    }

    @Test
    public void emotionsAreKeptPerEntry() {
        String first = openDiary();
        next();
        String emotion = pickEmotion();
        assertTrue(waitFor(() -> emotion.equals(((TextView) view(2, R.id.selected_emotions)).getText().toString())));
        // After a rotation the page shows the one list again, not a second one under it.
        rotate();
        assertTrue(waitFor(() -> emotion.equals(((TextView) view(2, R.id.selected_emotions)).getText().toString())));
        assertEquals(1, ((ViewGroup) view(2, R.id.selected_emotions_list_fragment_holder)).getChildCount());

        // Going back to MAIN and pressing btn2 again starts a second entry.
        navigation().updateCurrentFragment(new NavigationCommand(FragmentId.MAIN));
        TestUtil.idle();
        mActivity.findViewById(R.id.btn2).performClick();
        assertTrue(waitFor(() -> {
            layout(mActivity.getWindow().getDecorView());
            // Waits until page 2 is bound to a diary id other than the first one.
            return page(2) != null && !first.equals(page(2).requireArguments().getString("diary_id")) && page(2).getView() != null
                    && ((TextView) view(2, R.id.selected_emotions)).length() > 0;
        }));
        // The new entry shows the none-selected text, while the first entry still keeps its one
        // emotion row.
        assertEquals(mApp.getString(R.string.txtnoneselected), ((TextView) view(2, R.id.selected_emotions)).getText().toString());
        assertEquals(first, selectedEmotions(first, 1).get(0).diaryId);
    }

    @Test
    public void textTypedAfterARotationIsSavedOnLeaving() {
        String id = openDiary();
        rotate();
        ((EditText) view(1, R.id.title)).setText("After turn");
        // No save button is pressed; leaving through navigation to MAIN must store the title typed
        // after the rotation.
        navigation().updateCurrentFragment(new NavigationCommand(FragmentId.MAIN));
        assertTrue(waitFor(() -> "After turn".equals(row(id).title)));
    }

    @Test
    public void datePickerChangesTheEntryDate() {
        String id = openDiary();
        view(1, R.id.calendar).performClick();
        TestUtil.idle();
        DialogFragment picker = (DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("Date Picker");
        DatePickerDialog dialog = (DatePickerDialog) picker.requireDialog();
        // Sets the date and presses the positive button, as a user would.
        dialog.updateDate(2024, Calendar.MARCH, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // picked is reused by each poll, which fills it from the stored millis.
        Calendar picked = Calendar.getInstance();
        assertTrue(waitFor(() -> {
            picked.setTimeInMillis(row(id).date);
            return picked.get(Calendar.YEAR) == 2024;
        }));
        assertEquals(Calendar.MARCH, picked.get(Calendar.MONTH));
        assertEquals(5, picked.get(Calendar.DAY_OF_MONTH));
        // Page 4 shows the new date as well, not only the stored row.
        assertTrue(waitFor(() -> ((TextView) view(4, R.id.date_display4)).getText().toString().contains("2024")));
    }

    @Test
    public void clearOnPageSixKeepsOnUndoAndEmptiesOnTimeout() {
        String id = openDiary();
        ((EditText) view(1, R.id.title)).setText("Argument");
        next();
        pickEmotion();
        // Four more moves go from page 2 to page 6.
        for (int i = 0; i < 4; i++) {
            next();
        }
        // Paging has stored the title before the clear is tried.
        assertTrue(waitFor(() -> "Argument".equals(row(id).title)));

        // The first clear is undone from the snackbar. idleFor 5 s moves past the snackbar's
        // timeout, and the title and emotion remain.
        view(6, R.id.btn_delete).performClick();
        TestUtil.idle();
        mActivity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Argument", row(id).title);
        assertEquals(1, selectedEmotions(id, 1).size());

        // The second clear is not undone. After the timeout the title and comments are emptied,
        // the emotions removed and deleted_entry set.
        view(6, R.id.btn_delete).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(waitFor(() -> row(id).title == null));
        assertNotNull(selectedEmotions(id, 0));
        assertTrue(PrefUtil.getBooleanPrefs("deleted_entry", mApp));
        assertNull(row(id).comments);

        // The cleared entry is filled in again from the first page: a new emotion stays.
        next();
        String again = pickEmotion();
        assertTrue(waitFor(() -> again.equals(((TextView) view(2, R.id.selected_emotions)).getText().toString())));
        // The first await only waits for a query result. The second read must find one row: the
        // new pick, with no cleared emotion coming back.
        TestUtil.await(db().getSelectedEmotionsDao().getAllForDiaryId(id), l -> true);
        assertEquals(1, TestUtil.await(db().getSelectedEmotionsDao().getAllForDiaryId(id), l -> true).size());
    }

    @Test
    public void helpButtonsOpenTheirExplanation() {
        openDiary();
        // Each row holds a page, a help button id and the string its dialog must show.
        // help_believe and help_SUDS repeat on two pages, but view() searches one page only.
        int[][] helps = {{1, R.id.help_title, R.string.help_title}, {1, R.id.help_event, R.string.help_event},
                {2, R.id.help_emotion, R.string.help_emotion_intensity}, {2, R.id.help_SUDS, R.string.help_suds},
                {3, R.id.help_thoughts, R.string.help_thoughts}, {3, R.id.help_believe, R.string.help_believe},
                {4, R.id.help_problem_type, R.string.help_problem_type},
                {4, R.id.helpIrrational, R.string.help_select_irrational_beliefs},
                {5, R.id.help_challenge, R.string.help_challenge}, {5, R.id.help_believe, R.string.help_believe_challenge},
                {6, R.id.help_comments, R.string.help_positives}, {6, R.id.help_SUDS, R.string.help_suds}};
        for (int[] help : helps) {
            view(help[0], help[1]).performClick();
            TestUtil.idle();
            // Dismissing each dialog makes sure the next latest dialog is the new one.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(TestUtil.texts(dialog.getWindow().getDecorView()).contains(mApp.getString(help[2])));
            dialog.dismiss();
        }
    }

    @Test
    public void savingWithEmptyTitleAndEventLeavesNoEntryInTheHistory() {
        String id = openDiary();
        for (int i = 0; i < 5; i++) {
            next();
        }
        // Saves with title and event still empty.
        view(6, R.id.btn_save).performClick();
        TestUtil.idle();
        assertEquals(FragmentId.DIARY_HISTORY_LIST, navigation().getCurrentFragmentLiveData().getValue().fragmentId);
        // Nothing stops the save; the history list then drops the empty row.
        assertTrue(waitFor(() -> row(id) == null));
        // EntryViewModel's list must not contain the id; l -> true accepts the first value
        // delivered.
        List<CBTDiaryEntry> listed = TestUtil.await(new EntryViewModel(mApp).getAllEntries(), l -> true);
        assertTrue(listed.stream().noneMatch(e -> e.id.equals(id)));
    }
}
