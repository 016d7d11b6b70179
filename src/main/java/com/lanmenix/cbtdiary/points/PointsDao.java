/*
 * Declares the database operations on Points rows: an insert that overwrites any row with the same
 * dateId, two full-table reads (one observable, one blocking), a single-row lookup by dateId and
 * an observable inclusive range query on date.
 */
package com.lanmenix.cbtdiary.points;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PointsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(Points points);

    @Query("SELECT * from Points")
    public LiveData<List<Points>> getAll();

    @Query("SELECT * from Points")
    public List<Points> getPointsOnce();

    @Query("SELECT * from Points where dateId LIKE :currentDateTime")
    public Points getPointsForDate(String currentDateTime);

    @Query("SELECT * from Points where date BETWEEN :startDate AND :endDate")
    public LiveData<List<Points>> getPointsForDates(long startDate, long endDate);
}
