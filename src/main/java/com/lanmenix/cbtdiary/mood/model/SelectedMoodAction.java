package com.lanmenix.cbtdiary.mood.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An action recorded for one time slot.
 */
@Entity
public class SelectedMoodAction {
    @NonNull
    @PrimaryKey
    public String id;

    public String date;

    /**
     * The start of the time slot, equal to the MoodLog.dateInMillis of that slot.
     */
    public long dateInMillis;

    public String moodAction;
}
