/*
 * Pairs a challenge with an action, copying the challenge's belief id when the command is built.
 */
package com.lanmenix.cbtdiary.challenge.editcustomchallenges;

import com.lanmenix.cbtdiary.data.model.Challenge;

public class DeleteChallengeCommand {
    public enum Command {ADD, DELETE, EDIT}
    public final Challenge challenge;
    public final Command command;
    public final String beliefId;

    DeleteChallengeCommand(final Challenge challenge,
                           final Command command) {
        this.challenge = challenge;
        this.command = command;
        // Requires a non-null challenge; a null one throws NullPointerException here.
        this.beliefId = challenge.beliefId;
    }
}
