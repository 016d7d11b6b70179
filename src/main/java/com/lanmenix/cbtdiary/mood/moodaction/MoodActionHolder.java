package com.lanmenix.cbtdiary.mood.moodaction;

/**
 * One row of the action list: an action and whether it is recorded for the slot.
 */
public class MoodActionHolder {
    public String moodAction;
    public boolean selected;
}
