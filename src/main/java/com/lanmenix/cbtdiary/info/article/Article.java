package com.lanmenix.cbtdiary.info.article;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The user's rating of one article; id is the article's id in the Articles asset.
 */
@Entity
public class Article {
    @NonNull
    @PrimaryKey
    public String id;

    public float rating;
}
