package com.lanmenix.cbtdiary.mood.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One rating of one mood in one time slot. dateId is the lower-case slot text followed by the
 * lower-case mood name, so rating the same mood again in the same slot replaces the row.
 */
@Entity
public class MoodLog {
    @NonNull
    @PrimaryKey
    public String dateId;

    public String date;

    /**
     * The start of the time slot.
     */
    public long dateInMillis;

    public String time;

    public String comment;

    public String mood;

    /**
     * The seekbar value: 0 means not rated, 1 to 11 mean ratings 0 to 10.
     */
    public int moodDx;
}
