/*
 * Room entity for one emotion the entry screens offer, grouped by category and intensity, with a
 * custom flag and language.
 */
package com.lanmenix.cbtdiary.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Emotion {
    @NonNull
    @PrimaryKey
    public String id;

    public String emotion;

    public String category;

    public String intensity;

    public boolean custom;

    public String language;
}
