package com.lanmenix.cbtdiary.points;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per day: every update rewrites the whole row keyed by dateId.
 */
@Entity
public class Points {
    /**
     * Primary key; updatePoints fills it with the current day formatted as "yyyy-MM-dd".
     */
    @NonNull
    @PrimaryKey
    public String dateId; //id will be the date in String form: yMd, this allow us to quickly search records by their date and not keep more than one Points object per day.

    public long date; //This will help with doing scoring of records by custom date periods

    @ColumnInfo
    public int supportPoints;

    @ColumnInfo
    public int diaryPoints;

    @ColumnInfo
    public int openApp;

    @ColumnInfo
    public int reviewPoints;

    @ColumnInfo
    public int readPoints;

    @ColumnInfo
    public int testPoints;

    @ColumnInfo
    public int randomPoints;

    /**
     * Grows by the same amount as whichever category is credited.
     */
    @ColumnInfo
    public int totalPoints;

    /**
     * Still a stored column, bound and read like the annotated fields.
     */
    public int activityPoints;

    public int moodPoints;
}
