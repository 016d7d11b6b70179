/*
 * Supplies SpinnersUtil with the view id, string array and item layout for the reminder-question
 * spinner used when creating a password.
 */
package com.lanmenix.cbtdiary.password;

import android.content.Context;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.utilities.spinners.SpinnersUtil;

public class PasswordReminderQuestionsSpinner extends SpinnersUtil {
    /**
     * Package-private, so only classes in this package can build it.
     */
    PasswordReminderQuestionsSpinner(Context context) {
        super(context);
    }

    @Override
    protected int getFindViewByID() {
        return R.id.reminder;
    }
    @Override
    protected int getSpinnerArray() {
        return R.array.passwordreminderquestions;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.spinner_textview;
    }
}
