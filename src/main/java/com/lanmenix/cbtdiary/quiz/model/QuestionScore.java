package com.lanmenix.cbtdiary.quiz.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The stored answer to one question. An answer of -1 means not answered.
 */
@Entity
public class QuestionScore {
    @NonNull
    @PrimaryKey
    public String question_id;

    public String s_id;

    public int answer;

    public int score;

    public boolean keyed;
}
