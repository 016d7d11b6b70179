/*
 * Runs the password-create flow under a reset title and reports locked() as true.
 */
package com.lanmenix.cbtdiary.password;

import com.lanmenix.cbtdiary.R;

public class PasswordResetDialogFragment extends PasswordCreateDialogFragment {
    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txtpasswordreset;
    }

    @Override
    public boolean locked() {
        return true;
    }
}
