package com.lanmenix.cbtdiary.belief.belieflist;

import com.lanmenix.cbtdiary.data.model.Belief;

/**
 * Sent by a belief row when its box is checked (ADD) or unchecked (DELETE).
 */
public class BeliefCommand {
    public enum Command {
        ADD,
        DELETE
    }

    public final Belief belief;
    public final Command command;

    BeliefCommand(final Belief belief, final Command command) {
        this.belief = belief;
        this.command = command;
    }
}
