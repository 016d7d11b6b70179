package com.lanmenix.cbtdiary.mood.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The comment of one time slot. id is String.valueOf(dateInMillis), so there is one per slot.
 */
@Entity
public class MoodComment {
    @NonNull
    @PrimaryKey
    public String id;

    public long dateInMillis;

    public String comment;
}
