/*
 * Declares Room access to SelectedEmotion rows: batch and single inserts that replace conflicting
 * rows, deletion matched by key, and a LiveData of the rows whose diaryId equals the given value.
 */
package com.lanmenix.cbtdiary.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.data.model.SelectedEmotion;

import java.util.List;

@Dao
public interface SelectedEmotionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SelectedEmotion> selectedEmotions);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SelectedEmotion selectedEmotion);

    @Delete
    void delete(SelectedEmotion selectedEmotion);

    @Query("SELECT * FROM SelectedEmotion WHERE diaryId = :diaryId")
    LiveData<List<SelectedEmotion>> getAllForDiaryId(String diaryId);
}
