package com.lanmenix.cbtdiary.mood.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.mood.model.Mood;
import com.lanmenix.cbtdiary.mood.model.MoodComment;
import com.lanmenix.cbtdiary.mood.model.MoodLog;

import java.util.List;

/**
 * Moods, their logged ratings (MoodLog) and the slot comments (MoodComment).
 */
@Dao
public interface MoodDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Mood> moods);

    @Query("SELECT * FROM Mood")
    LiveData<List<Mood>> getAllMoods();

    @Delete
    void deleteMood(Mood mood);

    /**
     * The key is slot text plus mood name, so rating a mood again in a slot replaces the row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMoodLog(MoodLog moodLog);

    @Delete
    void deleteMoodLog(MoodLog moodLog);

    @Query("SELECT * FROM MoodLog WHERE dateInMillis = :dateInMillis")
    LiveData<List<MoodLog>> getMoodLogsForTime(long dateInMillis);

    /**
     * BETWEEN includes both ends.
     */
    @Query("SELECT * FROM MoodLog WHERE dateInMillis BETWEEN :startDate AND :endDate ORDER BY dateInMillis")
    LiveData<List<MoodLog>> getMoodLogForTimes(long startDate, long endDate);

    /**
     * Like getMoodLogForTimes, but only logs with a rating (moodDx above 0).
     */
    @Query("SELECT * FROM MoodLog WHERE dateInMillis BETWEEN :startDate AND :endDate AND moodDx > 0 ORDER BY dateInMillis")
    LiveData<List<MoodLog>> getMoodLogForTimesIfRated(long startDate, long endDate);

    /**
     * Blocking: one entry per log, so a slot with several moods repeats its time.
     */
    @Query("SELECT dateInMillis FROM MoodLog")
    List<Long> getAllMoodLogDates();

    /**
     * One comment per slot: its id is the slot time, so saving again replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMoodComment(MoodComment moodComment);

    @Query("SELECT * FROM MoodComment WHERE dateInMillis = :dateInMillis")
    LiveData<MoodComment> getCommentForDate(long dateInMillis);

    @Query("SELECT * FROM MoodComment WHERE dateInMillis BETWEEN :startDate AND :endDate ORDER BY dateInMillis")
    LiveData<List<MoodComment>> getAllCommentsForTime(long startDate, long endDate);

    @Query("DELETE FROM MoodComment WHERE dateInMillis = :dateInMillis")
    void deleteComment(long dateInMillis);
}
