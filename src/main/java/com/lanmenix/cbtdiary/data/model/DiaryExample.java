package com.lanmenix.cbtdiary.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The user's rating of one diary example; id is the example's id in the Examples asset.
 */
@Entity
public class DiaryExample {
    @NonNull
    @PrimaryKey
    public String id;

    public float rating;
}
