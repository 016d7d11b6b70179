package com.lanmenix.cbtdiary.challenge.editstatementlist;

import com.lanmenix.cbtdiary.challenge.challengelist.ChallengeHolder;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.data.model.Statements;

/**
 * A click in the statement list: the challenge of the row and what to do with it.
 */
public class StatementCommand {
    public enum Command {
        ADD_STATEMENT,
        EDIT,
        DELETE
    }

    public final Challenge challenge;
    public final Command command;
    public final String headerText;
    public final String problemType;
    public final Statements statement;

    public StatementCommand(final ChallengeHolder challengeHolder, final Command command) {
        this.challenge = challengeHolder.challenge;
        this.command = command;
        this.headerText = challengeHolder.headerText;
        this.problemType = challengeHolder.problemType;
        this.statement = null;
    }

    /**
     * A click on a row of the statements themselves.
     */
    public StatementCommand(final Statements statement, final Command command) {
        this.challenge = null;
        this.command = command;
        this.headerText = null;
        this.problemType = statement.problemType;
        this.statement = statement;
    }
}
