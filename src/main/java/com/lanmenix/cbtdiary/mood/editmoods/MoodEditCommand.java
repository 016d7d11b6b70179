/*
 * Carries which mood a row refers to and what was pressed, from the row's click handler to the
 * dialog's observer.
 */
package com.lanmenix.cbtdiary.mood.editmoods;

import com.lanmenix.cbtdiary.mood.model.Mood;

/**
 * A mood row's delete button press.
 */
public class MoodEditCommand {
    public enum Command {
        DELETE
    }

    public final Mood mood;
    public final Command command;

    MoodEditCommand(final Mood mood, final Command command) {
        this.mood = mood;
        this.command = command;
    }
}
