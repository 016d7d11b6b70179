package com.lanmenix.cbtdiary.suggestions;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A healthy activity the user can tick; custom rows are the user's own.
 */
@Entity
public class Suggestion {
    @NonNull
    @PrimaryKey
    public String id;

    public String suggestion;

    public int points;

    public boolean custom;

    public String language;
}
