package com.lanmenix.cbtdiary.quiz.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.ArrayList;

/**
 * One quiz from the "tests" asset. Its scales are listed by id in scale_ids.
 */
@Entity
public class Quiz {
    @NonNull
    @PrimaryKey
    public String id;

    public String name;

    public int scale_count;

    public int question_count;

    public String info;

    /**
     * Stored as a JSON array of scale ids. The loaders fill it from scales.
     */
    @TypeConverters(ArrayListConverter.class)
    public ArrayList<String> scale_ids;

    public boolean completed;

    public String language;

    /**
     * The scale ids as read from the asset. Not stored.
     */
    @Ignore
    public String[] scales;
}
