/*
 * Immutable message that a tapped cell posts: the action and the entry's timestamp.
 */
package com.lanmenix.cbtdiary.calendar;

public class CalendarCommand {

    public enum Command {EDIT, VIEW, VIEW_GOALS, DELETE}

    public final Command command;
    public final long dateInMillis;

    CalendarCommand(final long dateInMillis, final Command command) {
        this.dateInMillis = dateInMillis;
        this.command = command;
    }
}
