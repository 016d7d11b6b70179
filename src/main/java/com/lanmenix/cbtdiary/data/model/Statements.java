package com.lanmenix.cbtdiary.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A challenge statement kept for the home screen.
 */
@Entity
public class Statements {
    @NonNull
    @PrimaryKey
    public String id;

    public String challenge;

    public String belief;

    public String beliefId;

    public String problemType;
}
