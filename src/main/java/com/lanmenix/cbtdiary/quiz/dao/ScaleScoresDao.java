package com.lanmenix.cbtdiary.quiz.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.quiz.model.ScaleScore;

import java.util.List;

@Dao
public interface ScaleScoresDao {
    /**
     * The id is the scale id, so a new score for a scale replaces the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ScaleScore scaleScore);

    @Query("SELECT * FROM ScaleScore WHERE scale_id IN (:scaleIds)")
    LiveData<List<ScaleScore>> getAllScaleScores(String[] scaleIds);
}
