/*
 * Room entity holding one affirmation's text, category, language and a custom flag.
 */
package com.lanmenix.cbtdiary.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One affirmation; title is its category.
 */
@Entity
public class Affirmation {
    /**
     * Room requires a primary key that cannot be null.
     */
    @NonNull
    @PrimaryKey
    public String id;

    public String title;

    public String definition;

    public String affirmation;

    public boolean custom;

    public String language;
}
