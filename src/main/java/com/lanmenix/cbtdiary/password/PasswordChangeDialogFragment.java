/*
 * Lets a user who already has a password either remove it or go on to set a new one, after proving
 * they know the current password through the inherited validation dialog. It reuses the parent's
 * views and checks, adds two mutually exclusive check boxes and an enter button, and passes every
 * click on to the parent's handler after its own handling. Because it inherits onDismiss, each
 * dismiss here re-runs the parent's credential check, which ends the app when both the password
 * and the reminder-answer checks fail.
 */
package com.lanmenix.cbtdiary.password;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.google.android.material.snackbar.Snackbar;

public class PasswordChangeDialogFragment extends PasswordValidationDialogFragment implements
        View.OnClickListener {
    private Button enter;
    private CheckBox noPassword,newPassword;

    @Override
    public void addViews(View view) {
        // Must run first so the parent's fields (password input, forgot button, answer views)
        // exist before this class's onClick hands clicks to the parent.
        super.addViews(view);
        enter = view.findViewById(R.id.enter);
        enter.setOnClickListener(this);
        newPassword = view.findViewById(R.id.new_password);
        noPassword = view.findViewById(R.id.no_password);
        // the two options are mutually exclusive
        noPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                newPassword.setChecked(false);
            }
        });
        newPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                noPassword.setChecked(false);
            }
        });
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txtpasswordreset;
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.password_change;
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        // R.id.enter is this layout's own button, distinct from the parent's R.id.btn_enter, so
        // the parent's enter branch does not also fire for it.
        if (id == R.id.enter) {
            // validate() is the parent's check of the typed password against the stored one; on
            // failure it has already set an error on the field.
            if (validate()){
                if (noPassword.isChecked()) {
                    openDeletePassword();
                } else if (newPassword.isChecked()) {
                    // Requests the reset screen; the dismiss that follows re-runs validate in
                    // onDismiss, which still passes because the typed password is unchanged.
                    if (getActivity() != null) {
                        new ViewModelProvider(getActivity()).get(NavigationViewModel.class)
                                .updateCurrentFragment(new NavigationCommand(NavigationCommand.
                                        FragmentId.PASSWORD_RESET));
                    }
                    dismiss();
                } else {
                    Snackbar.make(view, R.string.txtcheckoneoption, Snackbar.LENGTH_LONG).
                            setAction("Action", null).show();
                }
            }
        }
        else if (id == R.id.btn_forgot_password){
            // Hides this class's options before the parent's handler, called below, swaps in the
            // reminder-question views.
            noPassword.setVisibility(View.GONE);
            newPassword.setVisibility(View.GONE);
            enter.setVisibility(View.GONE);
        }
        // Runs for every click, so the parent also hides the keyboard and handles its own button
        // ids.
        super.onClick(view);
    }

    private void openDeletePassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.txtdeletepassword))
                .setItems(R.array.delete, (dialog, which) -> {
                    // Only index 1 of R.array.delete removes the password; any other choice
                    // changes nothing.
                    if (which == 1) {
                        unLockApp();
                        if (getActivity() != null){
                            // Blanking the stored values makes the parent's later checks accept
                            // input, since validate and validateAnswer skip the comparison when
                            // the stored value is null or empty.
                            PrefUtil.commitStringPrefs("question", "",
                                    getActivity());
                            PrefUtil.commitStringPrefs("questionAnswer", "",
                                    getActivity());
                            PrefUtil.commitStringPrefs("password", "", getActivity());
                            PrefUtil.commitBooleanPrefs("password_set", false,
                                    getActivity());
                            // Reports RESULT_OK to whatever started the activity, then navigates
                            // to MAIN.
                            getActivity().setResult(Activity.RESULT_OK);
                            new ViewModelProvider(getActivity()).get(NavigationViewModel.class)
                                    .updateCurrentFragment(new NavigationCommand(NavigationCommand.
                                            FragmentId.MAIN));
                            dismiss();
                        }
                    }

                }).show();
    }
}
