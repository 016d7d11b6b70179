package com.lanmenix.cbtdiary.mood.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A mood the user rates, with the labels shown at the low and high ends of its scale.
 */
@Entity
public class Mood {
    @NonNull
    @PrimaryKey
    public String id;

    public String mood;

    public String startLabel;

    public String endLabel;

    public String language;
}
