/*
 * Collects a new password twice, a reminder question picked from a spinner and its answer, checks
 * them, and on success stores them in preferences, locks the app and sends the user to the
 * password-validation screen. onCreate applies the colour theme, addViews wires the inputs and
 * fills the spinner, and a click on the enter button runs validate and then the save. The first
 * password field and its text are protected so subclasses such as the reset dialog reuse the same
 * flow.
 */
package com.lanmenix.cbtdiary.password;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.Translator;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.google.android.material.snackbar.Snackbar;

public class PasswordCreateDialogFragment extends BaseDialogFragment implements
        View.OnClickListener {

    /**
     * passwordText holds this field's trimmed text, captured again on each enter click.
     */
    protected EditText password;
    private EditText password2;
    private EditText answer;
    private Spinner spinnerReminder;
    protected String passwordText;
    private String password2Text;

    @Override
    public int numPoints() {
        return 0;
    }

    @Override
    public int pointsArray() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style follows the saved colour theme, falling back to "blue" when the
        // preference is absent.
        setStyle(STYLE_NORMAL, ColorSetter.setDialogPasswordStyleId(PrefUtil.getStringPrefsDefault
                ("color_theme", "blue", getContext())));
    }

    @Override
    public void addViews(View view) {
        TextView done = view.findViewById(R.id.btn_enter);
        done.setOnClickListener(this);
        password = view.findViewById(R.id.password_input_edit);
        password2 = view.findViewById(R.id.confirm_password_input_edit);
        answer = view.findViewById(R.id.question_input_edit);
        spinnerReminder = view.findViewById(R.id.reminder);
        // Fills the reminder spinner from R.array.passwordreminderquestions; validate later
        // rejects the entry whose text equals R.string.txtreminderquestion.
        new PasswordReminderQuestionsSpinner(getContext()).setSpinner(spinnerReminder, null,
                getActivity());
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public String categoryPoints() {
        return null;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txtpasswordprotect;
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.password_create;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_enter) {
            // Both texts are trimmed before validate compares them, so surrounding spaces never
            // cause a mismatch, while the length checks in validate read the untrimmed fields.
            passwordText = password.getText().toString().trim();
            password2Text = password2.getText().toString().trim();
            if (validate()) {
                if (getActivity() != null){
                    String reminder = spinnerReminder.getSelectedItem().toString();
                    // The answer is lowercased before storing; the validation dialog compares
                    // answers ignoring case in any event.
                    String answerText = answer.getText().toString().trim().toLowerCase();
                    PrefUtil.commitStringPrefs("question", reminder,
                            getActivity());
                    PrefUtil.commitStringPrefs("questionAnswer",
                            Translator.obfuscate(answerText), getActivity());
                    PrefUtil.commitStringPrefs("password",
                            Translator.obfuscate(passwordText), getActivity());
                    PrefUtil.commitBooleanPrefs("obf", true, getActivity());
                    // Order here: preferences saved, lockApp, password_set written true, then
                    // navigation to PASSWORD_VALIDATION and dismiss.
                    lockApp();
                    PrefUtil.commitBooleanPrefs("password_set", true,
                            getActivity());
                    new ViewModelProvider(getActivity()).get(NavigationViewModel.class)
                            .updateCurrentFragment(new NavigationCommand(NavigationCommand.
                                    FragmentId.PASSWORD_VALIDATION));
                    dismiss();
                }
            }
        }
    }

    /**
     * Checks fields in order and stops at the first failure, focusing that field and setting its
     * error: password under 6 characters, then confirmation under 6, then the spinner still on its
     * placeholder, then an empty answer, then a mismatch. Example: "secret1" and "SECRET1" pass
     * because the final comparison ignores case; "abc" fails at the first step.
     */
    private boolean validate() {
        if (password.getText().toString().length() < 6) {
            password.requestFocus();
            password.setError(getResources().getString(R.string.txtcompletepassword));
            return false;
        } else if (password2.getText().toString().length() < 6) {
            password2.requestFocus();
            password2.setError(getResources().getString(R.string.txtreenterpassword));
            return false;
        } else if (spinnerReminder.getSelectedItem().equals(getResources().getString(R.string.txtreminderquestion))) {
            // the placeholder entry is still selected
            if (getView() != null){
                Snackbar.make(getView(),
                        R.string.txtreminderquestion, Snackbar.LENGTH_LONG).show();
            }
            return false;
        } else if (answer.getText().toString().length() < 1) {
            answer.requestFocus();
            answer.setError(getResources().getString(R.string.txtanswerquestion));
            return false;
        } else if (!passwordText.equalsIgnoreCase(password2Text)) {
            // Only the confirmation is cleared on mismatch; the first password stays, so the user
            // retypes just one field.
            password2.setText("");
            password2.requestFocus();
            password2.setError(getResources().getString(R.string.txtpassworddidnotmatch));
            return false;
        }
        return true;
    }
}
