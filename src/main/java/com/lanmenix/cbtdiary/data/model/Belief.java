package com.lanmenix.cbtdiary.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A false belief. id and sequence are both the belief's place, "0" to "30".
 */
@Entity
public class Belief {
    @NonNull
    @PrimaryKey
    public String id;

    /**
     * The text shown: the user's own wording when there is one, else defaultBelief.
     */
    public String belief;

    public String defaultBelief;

    public boolean custom;

    public int sequence;

    public String defaultDefinition;

    public String definition;

    public String articleTitle;

    public String language;
}
