package com.lanmenix.cbtdiary.mood;

import com.lanmenix.cbtdiary.mood.moodpager.moodlog.MoodLogHolder;

/**
 * Holds a mood log row and its seekbar value together with the action to take on it.
 */
public class MoodCommand {
    public enum Command {
        INSERT,
        VIEW_DAILY
    }

    public final MoodLogHolder moodLogHolder;
    public final int progress;
    public final Command command;

    public MoodCommand(final MoodLogHolder moodLogHolder, final int progress, final Command command) {
        this.moodLogHolder = moodLogHolder;
        this.progress = progress;
        this.command = command;
    }
}
