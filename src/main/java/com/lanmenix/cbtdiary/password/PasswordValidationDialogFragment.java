/*
 * Gates entry to the app behind the stored password: the user either types the password or, after
 * tapping forgot password, answers the saved reminder question. A correct password unlocks the
 * app, sets RESULT_OK and navigates to MAIN; a correct answer navigates to PASSWORD_RESET instead.
 * Both paths end in dismiss, and onDismiss re-runs the checks, so leaving the dialog while neither
 * check passes sends the task to the back, finishes the activity and exits the process. Subclasses
 * reuse addViews, validate and onClick.
 */
package com.lanmenix.cbtdiary.password;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.Translator;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.material.textfield.TextInputLayout;

public class PasswordValidationDialogFragment extends BaseDialogFragment implements
        View.OnClickListener {
    private EditText passwordET;
    private EditText answerET;
    private TextInputLayout passwordLabel;
    private TextInputLayout answerLabel;
    private Button done;
    private TextView btnEnter, btnForgotPassword, validationQuestion;
    protected String passwordText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, ColorSetter.setDialogPasswordStyleId(PrefUtil.getStringPrefsDefault
                ("color_theme", "blue", getContext())));
    }

    @Override
    public int numPoints() {
        return 0;
    }

    @Override
    public int pointsArray() {
        return 0;
    }

    @Override
    public void addViews(View view) {
        btnEnter = view.findViewById(R.id.btn_enter);
        // The enter button may be absent from a subclass's layout, so it is wired only if found;
        // the views after it are used without a null check.
        if (btnEnter != null){
            btnEnter.setOnClickListener(this);
        }
        btnForgotPassword = view.findViewById(R.id.btn_forgot_password);
        btnForgotPassword.setOnClickListener(this);
        passwordLabel = view.findViewById(R.id.password_input);
        passwordET = view.findViewById(R.id.password_input_edit);
        answerET = view.findViewById(R.id.answer);
        answerLabel = view.findViewById(R.id.answer_input);
        done = view.findViewById(R.id.doneBtn);
        done.setOnClickListener(this);
        validationQuestion = view.findViewById(R.id.validation_question);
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
    public boolean locked() {
        return true;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txtpasswordrequired;
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.password_validation;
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
    public void onClick(final View view) {
        int id = view.getId();
        FragmentActivity activity = getActivity();
        if (activity != null){
            // The keyboard is hidden on every click, before any branch runs.
            Util.hideKeyboard(activity, view);
        }
        if (id == R.id.btn_enter) {
            if (validate()) {
                if (activity != null) {
                    unLockApp();
                    activity.setResult(Activity.RESULT_OK);
                    new ViewModelProvider(activity).get(NavigationViewModel.class)
                            .updateCurrentFragment(new NavigationCommand(NavigationCommand.
                                    FragmentId.MAIN));
                    dismiss();
                }
            }
        }
        else if (id == R.id.btn_forgot_password){
            // Switches to answer mode: hides the password input and both password buttons, and
            // shows the answer input, the done button and the question read from the "question"
            // preference.
            if (btnEnter != null){ btnEnter.setVisibility(View.GONE);}
            answerLabel.requestFocus();
            btnForgotPassword.setVisibility(View.GONE);
            passwordLabel.setVisibility(View.GONE);
            answerLabel.setVisibility(View.VISIBLE);
            done.setVisibility(View.VISIBLE);
            validationQuestion.setVisibility(View.VISIBLE);
            validationQuestion.setText(PrefUtil.getStringPrefs("question",
                    getActivity()));
        }
        else if (id == R.id.doneBtn){
            // On a correct answer the views are put back into password mode before the reset
            // screen is requested.
            if (validateAnswer()) {
                if (activity != null) {
                    answerLabel.setVisibility(View.GONE);
                    validationQuestion.setVisibility(View.GONE);
                    btnForgotPassword.setVisibility(View.VISIBLE);
                    done.setVisibility(View.GONE);
                    passwordLabel.setVisibility(View.VISIBLE);
                    new ViewModelProvider(activity).get(NavigationViewModel.class)
                            .updateCurrentFragment(new NavigationCommand(NavigationCommand.
                                    FragmentId.PASSWORD_RESET));
                    // This dismiss triggers onDismiss, where validate fails because the password
                    // field is empty but validateAnswer passes again, so the app stays open.
                    dismiss();
                }
            }
        }
    }

    /**
     * Package-private so the change dialog can call it. Input under 6 characters fails before any
     * lookup; the length is taken before trimming, while the comparison uses trimmed text and
     * ignores case. When no password is stored (null or empty), any input of 6 or more characters
     * passes.
     */
    boolean validate() {
        if (passwordET.getText().toString().length() < 6) {
            passwordET.requestFocus();
            passwordET.setError(getResources().getString(R.string.txtcompletepassword));
            return false;
        } else {
            String pass = PrefUtil.getStringPrefs("password", getActivity());
            String input = passwordET.getText().toString().trim();
            // stored values may have been obfuscated once or twice
            if (pass != null && !pass.equalsIgnoreCase("") && !(input.equalsIgnoreCase(
                    Translator.unobfuscate(pass)) || input.equalsIgnoreCase(
                    Translator.unobfuscate(Translator.unobfuscate(pass))))) {
                passwordET.requestFocus();
                passwordET.setError(getResources().getString(R.string.txtpassworddidnotmatch));
                return false;
            }
        }
        return true;
    }

    private boolean validateAnswer() {
        // Unlike the password check, the typed answer is not trimmed, so trailing spaces make an
        // otherwise matching answer fail.
        String input = answerET.getText().toString();
        // The stored answer is compared when the field is not focusable or has text; an empty,
        // focusable field fails with a prompt to answer. A null or empty stored answer accepts any
        // input that reaches the comparison.
        if (!answerET.hasFocusable() || answerET.getText().length() >= 1) {
            String answer = PrefUtil.getStringPrefs("questionAnswer", getActivity());
            if (answer != null && !answer.equalsIgnoreCase("") && !(input.equalsIgnoreCase(
                    Translator.unobfuscate(answer)) ||
                    input.equalsIgnoreCase(Translator.unobfuscate(Translator.unobfuscate(answer))))) {
                answerET.requestFocus();
                answerET.setError(getResources().getString(R.string.txtanswerincorrect) +
                        "\n\n" + getResources().getString(R.string.txtneedpassword) + "\n");
                return false;
            }
        } else {
            answerET.requestFocus();
            answerET.setError(getResources().getString(R.string.txtanswerquestion));
            return false;
        }
        return true;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
       super.onDismiss(dialog);
        // closing the dialog without valid credentials closes the app
        if (validate() || validateAnswer()) {
            dismiss();
        } else {
            cancel();
        }
    }

    @Override
    protected void cancel() {
        if (getActivity() != null){
            getActivity().moveTaskToBack(true);
            getActivity().finish();
            System.exit(0);
        }
    }
}
