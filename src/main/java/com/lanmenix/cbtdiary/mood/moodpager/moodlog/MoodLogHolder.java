package com.lanmenix.cbtdiary.mood.moodpager.moodlog;

import com.lanmenix.cbtdiary.mood.model.Mood;
import com.lanmenix.cbtdiary.mood.model.MoodLog;

/**
 * Pairs one mood with its saved log for a slot, where moodLog is null when nothing is saved.
 */
public class MoodLogHolder {
    public long dateInMillis;
    public Mood mood;
    public MoodLog moodLog;
}
