/*
 * Immutable value pairing a list position and its MoodListHolder with an action to perform: VIEW,
 * DELETE or DELETE_MOODLOG, all held in public final fields.
 */
package com.lanmenix.cbtdiary.mood.moodpager;

import com.lanmenix.cbtdiary.mood.moodpager.moodlist.MoodListHolder;

public class MoodPagerCommand {
    public enum Command {
        VIEW,
        DELETE,
        DELETE_MOODLOG
    }

    public final int position;
    public final MoodListHolder moodListHolder;
    public final Command command;

    public MoodPagerCommand(final int position, final MoodListHolder moodListHolder, final Command command){
        this.position = position;
        this.moodListHolder = moodListHolder;
        this.command = command;
    }
}
