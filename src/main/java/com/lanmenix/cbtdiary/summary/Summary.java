package com.lanmenix.cbtdiary.summary;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One summary per day. dateId is the day as DateTransform.getDateNumeralsFromMillis gives it.
 */
@Entity
public class Summary {
    @NonNull
    @PrimaryKey
    public String dateId;

    public long date_in_millis;

    public String pleased_text;

    public String improve_text;

    /**
     * 0 means not rated, else 1 to 10.
     */
    public int day_rating;

    /**
     * True while the user added the day by hand, so it is kept even when empty.
     */
    public boolean user_created;
}
