package com.lanmenix.cbtdiary.quiz.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.ArrayList;

/**
 * One scale (trait) measured by a quiz. Its questions are listed by id in question_ids.
 */
@Entity
public class Scale {
    @NonNull
    @PrimaryKey
    public String scale_id;

    public String scale_name;

    public int scale_question_count;

    public String trait_title;

    public int accuracy;

    /**
     * Stored as a JSON array of question ids. The loaders fill it from questions.
     */
    @TypeConverters(ArrayListConverter.class)
    public ArrayList<String> question_ids;

    public String language;

    /**
     * The question ids as read from the asset. Not stored.
     */
    @Ignore
    public String[] questions;
}
