/*
 * Robolectric tests that drive the custom-emotion screens through a launched MainActivity and
 * check the outcome in the EmotionDao the app itself writes to. The first test follows one emotion
 * through its whole life. It is added in the add dialog and renamed from a long-press dialog. It
 * is then found in the emotions selector opened for a diary entry, and deleted again. Each step is
 * checked against the stored rows for fear/strong. The second test rotates the activity with the
 * add dialog open. It checks that each fragment holder in the restored dialog has exactly one
 * child.
 */
package com.lanmenix.cbtdiary.emotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.DialogTestUtil;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.dao.EmotionDao;
import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.emotions.emojis.EmotionButtonsViewModel;
import com.lanmenix.cbtdiary.emotions.intensityseekbar.EmotionIntensitySeekbarViewModel;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationCommand.FragmentId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomEmotionsTest {

    /**
     * Taken from the application object, so the test reads and writes the same database as the
     * screens under test.
     */
    private final EmotionDao mDao = ((CBTAppLock) RuntimeEnvironment.getApplication()).getDatabase().getEmotionDao();

    /** Opens the add dialog on fear, strong, as the selector's add button does. */
    private View openAddDialog(final MainActivity activity) {
        // The activity-scoped view models get the same fear/strong selection that the command
        // carries, so the dialog lists and saves emotions under that pair.
        EmotionButtonsViewModel.get(activity).setSelectedEmotionCategory("fear");
        EmotionIntensitySeekbarViewModel.get(activity).setSelectedEmotionIntensity("strong");
        NavigationCommand command = new NavigationCommand(FragmentId.ADD_CUSTOM_EMOTIONS);
        command.emotionCategory = "fear";
        command.emotionIntensity = "strong";
        return DialogTestUtil.open(activity, command, "AddEmotionsDialogFragment");
    }

    @Test
    public void aCustomEmotionIsAddedRenamedShownInTheSelectorAndDeleted() {
        MainActivity activity = TestUtil.launch();
        View root = openAddDialog(activity);
        // An empty text saves nothing; a typed one is saved as a custom emotion of the selection.
        root.findViewById(R.id.add_emotion).performClick();
        DialogTestUtil.type(root, R.id.edit_emotion, "Jittery");
        root.findViewById(R.id.add_emotion).performClick();
        // Awaiting a non-empty list and then asserting exactly one row shows that the first click,
        // made with the text still empty, stored nothing.
        List<Emotion> custom = TestUtil.await(mDao.getCustomEmotions("fear", "strong"), l -> !l.isEmpty());
        assertEquals(1, custom.size());
        assertEquals("Jittery", custom.get(0).emotion);
        assertTrue(custom.get(0).custom);

        // The dialog's list fills asynchronously, so the row is polled for before it is used.
        assertTrue(TestUtil.waitFor(() -> DialogTestUtil.row(root, R.id.list, "Jittery") != null));
        // A long press on the row opens the rename AlertDialog; idling lets it show, so
        // ShadowDialog.getLatestDialog returns it.
        DialogTestUtil.row(root, R.id.list, "Jittery").findViewById(R.id.list_item).performLongClick();
        TestUtil.idle();
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename dialog's only text field is reached as the first EditText under its decor
        // view.
        DialogTestUtil.first(rename.getWindow().getDecorView(), EditText.class).setText("Shaky");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Matching ids prove the rename updated the existing row in place rather than inserting a
        // second one; the wait also requires the list to stay at one row.
        assertEquals(custom.get(0).id, TestUtil.await(mDao.getCustomEmotions("fear", "strong"),
                l -> l.size() == 1 && "Shaky".equals(l.get(0).emotion)).get(0).id);

        NavigationCommand selector = new NavigationCommand(FragmentId.EMOTIONS_SELECTOR);
        // The selector command needs a diaryId, which comes from the entry that
        // DialogTestUtil.entry returns.
        selector.diaryId = DialogTestUtil.entry("e1", null, null, null).id;
        View selectorRoot = DialogTestUtil.open(activity, selector, "EmotionFragment");
        // The selector's list view may not exist yet when the fragment first opens, so both its
        // presence and the renamed row are polled for.
        assertTrue(TestUtil.waitFor(() -> selectorRoot.findViewById(R.id.list) != null
                && DialogTestUtil.row(selectorRoot, R.id.list, "Shaky") != null));

        // root is still the add dialog's view, so the delete happens there and not in the
        // selector.
        DialogTestUtil.row(root, R.id.list, "Shaky").findViewById(R.id.delete_item).performClick();
        // await returns only once the predicate holds, so the outer assertion restates that no
        // fear/strong custom emotion is left.
        assertTrue(TestUtil.await(mDao.getCustomEmotions("fear", "strong"), List::isEmpty).isEmpty());
    }

    @Test
    public void aRotatedAddDialogShowsEachPartOnce() {
        MainActivity activity = TestUtil.launch();
        openAddDialog(activity);
        // rotate hands back the recreated activity; the dialog has to be looked up again by its
        // tag in that new instance.
        MainActivity rotated = TestUtil.rotate(activity);
        assertTrue(TestUtil.waitFor(() -> DialogTestUtil.dialog(rotated, "AddEmotionsDialogFragment") != null));
        View root = DialogTestUtil.dialog(rotated, "AddEmotionsDialogFragment");
        // A fragment restored by the system and then added a second time would leave two children
        // in a holder, which this loop catches.
        for (int holder : new int[]{R.id.emotion_list_buttons_fragment_holder,
                R.id.emotion_intensity_seekbar_fragment_holder, R.id.delete_emotions_fragment_holder}) {
            assertEquals(1, ((ViewGroup) root.findViewById(holder)).getChildCount());
        }
    }
}
