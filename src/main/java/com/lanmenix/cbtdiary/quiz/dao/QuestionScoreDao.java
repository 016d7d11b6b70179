/*
 * Room DAO for answers to single questions: saving an answer replaces any earlier row with the
 * same key, and reading gives observable answers for a set of scales.
 */
package com.lanmenix.cbtdiary.quiz.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.quiz.model.QuestionScore;

import java.util.List;

@Dao
public interface QuestionScoreDao {
    /**
     * One answer per question: answering again replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QuestionScore questionScore);

    /**
     * No ORDER BY, so rows come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM QuestionScore WHERE s_id IN (:scaleIds)")
    LiveData<List<QuestionScore>> getAllQuestionScoresForScales(String[] scaleIds);
}
