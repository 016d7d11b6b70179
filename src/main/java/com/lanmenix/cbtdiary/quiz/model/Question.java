package com.lanmenix.cbtdiary.quiz.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One quiz question. s_id is the id of the scale it counts towards.
 */
@Entity
public class Question {
    @NonNull
    @PrimaryKey
    public String question_id;

    public String s_id;

    public String text;

    /**
     * True when the answer counts as given, false when it is reverse scored (4 - score).
     */
    public boolean keyed;

    /**
     * -1 until answered.
     */
    public int answer;

    public int score;

    /**
     * Sort key for showing the questions in a shuffled order.
     */
    public int random_id;

    public String language;
}
