/*
 * Declares the Room queries on the Summary table. Writes find their row by dateId. Reads come
 * either as LiveData that refreshes when the table changes, or as a plain list read on the calling
 * thread.
 */
package com.lanmenix.cbtdiary.summary;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SummaryDao {
    /**
     * A summary for a day already stored replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Summary summary);

    /**
     * Finds the row by dateId; a day with no row is left unchanged.
     */
    @Update
    void update(Summary summary);

    @Delete
    void delete(Summary summary);

    @Query("SELECT * FROM Summary ORDER BY date_in_millis DESC")
    LiveData<List<Summary>> getAllSummaries();

    /**
     * Blocking counterpart of getAllSummaries, with the same order.
     */
    @Query("SELECT * FROM Summary ORDER BY date_in_millis DESC")
    List<Summary> getSummaryList();

    /**
     * Oldest first, as the graph matches days in order. BETWEEN includes both ends.
     */
    @Query("SELECT * FROM Summary WHERE date_in_millis BETWEEN :startDate AND :endDate ORDER BY date_in_millis ASC")
    LiveData<List<Summary>> getSummariesForDates(long startDate, long endDate);

    /**
     * Only the millis column, in no set order.
     */
    @Query("SELECT date_in_millis FROM Summary WHERE date_in_millis BETWEEN :startDate AND :endDate")
    LiveData<List<Long>> getAllEntryDates(long startDate, long endDate);
}
