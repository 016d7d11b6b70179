package com.lanmenix.cbtdiary.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.data.model.Belief;

import java.util.List;

@Dao
public interface BeliefDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Belief> beliefs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Belief belief);

    /**
     * Ordered by sequence, so a belief's place in the list equals its numeric id.
     */
    @Query("SELECT * FROM Belief ORDER BY sequence ASC")
    LiveData<List<Belief>> loadBeliefList();
}
