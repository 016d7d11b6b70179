package com.lanmenix.cbtdiary.quiz.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.quiz.model.Question;

import java.util.List;

@Dao
public interface QuestionDao {
    /**
     * A reload replaces the stored questions, giving them new random_ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Question> questions);

    /**
     * The questions of the given scales, shuffled by random_id.
     */
    @Query("SELECT * FROM Question WHERE s_id IN (:scaleIds) ORDER BY random_id")
    LiveData<List<Question>> getAllQuestionsForScales(String[] scaleIds);
}
