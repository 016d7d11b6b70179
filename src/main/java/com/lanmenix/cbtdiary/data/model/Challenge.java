package com.lanmenix.cbtdiary.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A challenge to one belief for one problem type. Seeded and custom rows have no language, so
 * they are shown in every language.
 */
@Entity
public class Challenge {
    @NonNull
    @PrimaryKey
    public String id;

    public String challenge;

    public String belief;

    public String beliefId;

    public String problemType;

    public boolean custom;

    public String language;
}
