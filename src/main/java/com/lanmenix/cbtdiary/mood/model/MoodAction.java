package com.lanmenix.cbtdiary.mood.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An action the user can record for a time slot, built in or custom.
 */
@Entity
public class MoodAction {
    @NonNull
    @PrimaryKey
    public String id;

    public String moodAction;

    public boolean custom;

    public String language;
}
