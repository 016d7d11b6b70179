/*
 * Message posted from a list row: the requested action plus final copies of the row's challenge,
 * affirmation, header text, belief id and problem type references, taken from a ChallengeHolder
 * when constructed.
 */
package com.lanmenix.cbtdiary.challenge.challengelist;

import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.data.model.Challenge;

public class ChallengeCommand {
    public enum Command {
        ADD,
        DELETE,
        EDIT
    }

    public final Challenge challenge;
    public final Command command;
    public final String headerText;
    public final String beliefId;
    public final Affirmation affirmation;
    public final String problemType;

    ChallengeCommand(ChallengeHolder challengeHolder, Command command) {
        this.challenge = challengeHolder.challenge;
        this.command = command;
        this.headerText = challengeHolder.headerText;
        this.beliefId = challengeHolder.beliefId;
        this.affirmation = challengeHolder.affirmation;
        this.problemType = challengeHolder.problemType;
    }
}
