package com.lanmenix.cbtdiary.quiz.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.quiz.model.Result;

import java.util.List;

@Dao
public interface ResultDao {
    /**
     * The quiz list reloads the asset with the same ids, so existing rows are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Result> results);

    @Query("SELECT * FROM Result WHERE scale_id IN (:scaleIds)")
    LiveData<List<Result>> getAllResultsForScales(String[] scaleIds);
}
