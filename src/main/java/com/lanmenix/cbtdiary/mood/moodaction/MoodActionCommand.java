package com.lanmenix.cbtdiary.mood.moodaction;

/**
 * An action row's checkbox change: ADD records the action for the slot, DELETE removes it.
 */
public class MoodActionCommand {
    public enum Command {
        ADD,
        DELETE
    }

    public final String moodAction;
    public final Command command;

    MoodActionCommand(final MoodActionHolder moodActionHolder, final Command command) {
        this.moodAction = moodActionHolder.moodAction;
        this.command = command;
    }
}
