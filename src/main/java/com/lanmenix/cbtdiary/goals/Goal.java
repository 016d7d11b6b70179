package com.lanmenix.cbtdiary.goals;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A goal set for the day of dateInMillis.
 */
@Entity
public class Goal {
    @NonNull
    @PrimaryKey
    public String id;

    public String goal;

    public long dateInMillis;

    public boolean isCompleted;
}
