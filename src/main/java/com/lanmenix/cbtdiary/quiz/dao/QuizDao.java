package com.lanmenix.cbtdiary.quiz.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.quiz.model.Quiz;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;

import java.util.List;

/**
 * Quizzes and their completion records (there is no separate QuizCompleted DAO).
 */
@Dao
public interface QuizDao {
    /**
     * The quiz list reloads the asset with the same ids, so existing rows are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Quiz> quizzes);

    @Query("SELECT * FROM Quiz")
    LiveData<List<Quiz>> getAll();

    @Query("SELECT * FROM Quiz WHERE id = :id")
    LiveData<Quiz> getById(String id);

    @Query("SELECT * FROM QuizCompleted")
    LiveData<List<QuizCompleted>> getAllQuizCompleted();

    @Query("SELECT * FROM QuizCompleted WHERE id = :quizId")
    LiveData<QuizCompleted> getCompletedByQuizId(String quizId);

    /**
     * One row per quiz id: a second write replaces the first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQuizCompleted(QuizCompleted quizCompleted);
}
