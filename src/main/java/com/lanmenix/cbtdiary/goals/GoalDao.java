package com.lanmenix.cbtdiary.goals;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface GoalDao {
    /**
     * A goal with an id already stored replaces it, so this also saves a tick.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Goal goal);

    /**
     * Deletes by id only.
     */
    @Delete
    void delete(Goal goal);

    /**
     * BETWEEN includes both ends.
     */
    @Query("SELECT dateInMillis FROM Goal WHERE dateInMillis BETWEEN :startDate AND :endDate")
    LiveData<List<Long>> getAllEntryDates(long startDate, long endDate);

    @Query("SELECT * FROM Goal WHERE dateInMillis BETWEEN :startDate AND :endDate")
    LiveData<List<Goal>> getGoalsForDates(long startDate, long endDate);
}
