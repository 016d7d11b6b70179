package com.lanmenix.cbtdiary.password;

import static com.lanmenix.cbtdiary.settings.SettingsTestUtil.click;
import static com.lanmenix.cbtdiary.settings.SettingsTestUtil.error;
import static com.lanmenix.cbtdiary.settings.SettingsTestUtil.shown;
import static com.lanmenix.cbtdiary.settings.SettingsTestUtil.tapSetting;
import static com.lanmenix.cbtdiary.settings.SettingsTestUtil.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.Translator;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private final CBTAppLock mApp = (CBTAppLock) RuntimeEnvironment.getApplication();

    /** The app as it starts again with a password and a reminder answer saved. */
    public static class LockedApp extends CBTAppLock {
        @Override
        public void onCreate() {
            PrefUtil.commitStringPrefs("password", "secret1", this);
            PrefUtil.commitStringPrefs("question", "Name of your first pet?", this);
            PrefUtil.commitStringPrefs("questionAnswer", "rex", this);
            super.onCreate();
        }
    }

    private static void fill(final Fragment form, final String password, final String again, final String answer) {
        type(form, R.id.password_input_edit, password);
        type(form, R.id.confirm_password_input_edit, again);
        ((Spinner) form.requireView().findViewById(R.id.reminder)).setSelection(1);
        type(form, R.id.question_input_edit, answer);
        click(form, R.id.btn_enter);
    }

    /** Unlocks the shown password check with the password. */
    private void unlock(final MainActivity activity, final Fragment old, final String password) {
        PasswordValidationDialogFragment validation = shown(activity, PasswordValidationDialogFragment.class, old);
        type(validation, R.id.password_input_edit, password);
        click(validation, R.id.btn_enter);
        assertFalse(mApp.isLocked());
    }

    @Test
    public void createRefusesMismatchAndNoAnswerThenSavesAndLocks() {
        MainActivity activity = TestUtil.launch();
        tapSetting(activity, "password");
        PasswordCreateDialogFragment create = shown(activity, PasswordCreateDialogFragment.class, null);
        fill(create, "secret1", "secret2", "Rex");
        assertEquals(mApp.getString(R.string.txtpassworddidnotmatch), error(create, R.id.confirm_password_input_edit));
        fill(create, "secret1", "secret1", "");
        assertEquals(mApp.getString(R.string.txtanswerquestion), error(create, R.id.question_input_edit));
        assertNull(PrefUtil.getStringPrefs("password", mApp));
        fill(create, "secret1", "secret1", "Rex");
        assertEquals(Translator.obfuscate("secret1"), PrefUtil.getStringPrefs("password", mApp));
        assertEquals(Translator.obfuscate("rex"), PrefUtil.getStringPrefs("questionAnswer", mApp));
        assertTrue(PrefUtil.getBooleanPrefs("password_set", mApp));
        assertTrue(mApp.isLocked());
        shown(activity, PasswordValidationDialogFragment.class, null);
    }

    @Test
    @Config(application = LockedApp.class)
    public void restartLockedRefusesAWrongPasswordAndUnlocksWithTheRightOne() {
        MainActivity activity = TestUtil.launch();
        PasswordValidationDialogFragment validation = shown(activity, PasswordValidationDialogFragment.class, null);
        type(validation, R.id.password_input_edit, "wrong12");
        click(validation, R.id.btn_enter);
        assertEquals(mApp.getString(R.string.txtpassworddidnotmatch), error(validation, R.id.password_input_edit));
        assertTrue(mApp.isLocked());
        unlock(activity, null, "secret1");
        assertTrue(TestUtil.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag("PasswordValidationDialogFragment") == null));
    }

    @Test
    @Config(application = LockedApp.class)
    public void forgottenPasswordIsResetThroughTheQuestion() {
        MainActivity activity = TestUtil.launch();
        PasswordValidationDialogFragment validation = shown(activity, PasswordValidationDialogFragment.class, null);
        click(validation, R.id.btn_forgot_password);
        assertEquals("Name of your first pet?",
                ((TextView) validation.requireView().findViewById(R.id.validation_question)).getText().toString());
        type(validation, R.id.answer, "cat");
        click(validation, R.id.doneBtn);
        assertTrue(error(validation, R.id.answer).startsWith(mApp.getString(R.string.txtanswerincorrect)));
        type(validation, R.id.answer, "Rex");
        click(validation, R.id.doneBtn);
        fill(shown(activity, PasswordResetDialogFragment.class, null), "newpass1", "newpass1", "cat");
        assertTrue(mApp.isLocked());
        unlock(activity, validation, "newpass1");
    }

    @Test
    public void passwordIsChangedAndThenRemoved() {
        PrefUtil.commitStringPrefs("password", Translator.obfuscate("secret1"), mApp);
        PrefUtil.commitBooleanPrefs("obf", true, mApp);
        PrefUtil.commitBooleanPrefs("password_set", true, mApp);
        MainActivity activity = TestUtil.launch();
        tapSetting(activity, "password");
        PasswordChangeDialogFragment change = shown(activity, PasswordChangeDialogFragment.class, null);
        type(change, R.id.password_input_edit, "secret1");
        ((CheckBox) change.requireView().findViewById(R.id.new_password)).setChecked(true);
        click(change, R.id.enter);
        fill(shown(activity, PasswordResetDialogFragment.class, null), "newpass1", "newpass1", "cat");
        unlock(activity, null, "newpass1");

        tapSetting(activity, "password");
        PasswordChangeDialogFragment remove = shown(activity, PasswordChangeDialogFragment.class, change);
        type(remove, R.id.password_input_edit, "newpass1");
        ((CheckBox) remove.requireView().findViewById(R.id.no_password)).setChecked(true);
        click(remove, R.id.enter);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestUtil.idle();
        assertEquals("", PrefUtil.getStringPrefs("password", mApp));
        assertFalse(PrefUtil.getBooleanPrefs("password_set", mApp));
        assertFalse(mApp.isLocked());
    }
}
