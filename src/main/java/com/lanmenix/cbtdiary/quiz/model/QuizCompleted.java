package com.lanmenix.cbtdiary.quiz.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Whether a quiz (id = quiz id) has been finished and whether its points were given.
 */
@Entity
public class QuizCompleted {
    @NonNull
    @PrimaryKey
    public String id;

    public boolean completed;

    public boolean points_given;
}
