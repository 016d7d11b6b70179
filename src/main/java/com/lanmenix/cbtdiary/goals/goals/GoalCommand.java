package com.lanmenix.cbtdiary.goals.goals;

/**
 * Built when a goal row is ticked, unticked or deleted. A tick has already been written to the
 * holder's goal.
 */
public class GoalCommand {
    public enum Command { TICK, DELETE }

    public final GoalHolder goalHolder;
    public final Command command;

    GoalCommand(final GoalHolder goalHolder, final Command command) {
        this.goalHolder = goalHolder;
        this.command = command;
    }
}
