/*
 * Carries one row action to the list fragment: which affirmation, and whether to edit or delete
 * it. Both fields are fixed at creation.
 */
package com.lanmenix.cbtdiary.affirmations.editCustomAffirmations;

import com.lanmenix.cbtdiary.data.model.Affirmation;

public class DeleteAffirmationCommand {
    public enum Command { ADD, DELETE, EDIT }

    public final Affirmation affirmation;
    public final Command command;

    DeleteAffirmationCommand(final Affirmation affirmation, final Command command) {
        this.affirmation = affirmation;
        this.command = command;

    }
}
