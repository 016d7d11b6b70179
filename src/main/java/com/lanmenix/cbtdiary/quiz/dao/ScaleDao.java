package com.lanmenix.cbtdiary.quiz.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.lanmenix.cbtdiary.quiz.model.Scale;

import java.util.List;

@Dao
public interface ScaleDao {
    /**
     * The quiz list reloads the asset with the same ids, so existing rows are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Scale> scales);
}
