package com.lanmenix.cbtdiary.quiz.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The fixed texts that explain a score on one scale: low, average and high.
 */
@Entity
public class Result {
    @NonNull
    @PrimaryKey
    public String id;

    public String scale_id;

    public String description;

    public String high_text;

    public String low_text;

    public String average_text;

    public int score_low;

    public int score_high;

    public int score;

    public String scale_name;

    public String trait_title;

    /**
     * Number of questions on the scale, used to turn the sum into a score out of 100.
     */
    public int question_count;

    public String article_title_high;

    public String article_link_high;

    public String article_title_low;

    public String article_link_low;

    public String app_title;

    public String app_link;

    public boolean app_link_high;

    public boolean app_link_low;

    public boolean app_link_average;

    public String language;
}
