package com.lanmenix.cbtdiary.quiz.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The latest summed score of one scale. id equals scale_id, so a new score replaces the old one.
 */
@Entity
public class ScaleScore {
    @NonNull
    @PrimaryKey
    public String id;

    /**
     * The date as text, "MMMM d, yyyy".
     */
    public String date_id;

    public String scale_id;

    public int score;

    public int accuracy;

    public long date_in_millis;
}
