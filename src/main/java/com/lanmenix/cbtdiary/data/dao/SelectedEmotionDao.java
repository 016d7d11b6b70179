package com.lanmenix.cbtdiary.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.lanmenix.cbtdiary.data.model.SelectedEmotion;

import java.util.List;

@Dao
public interface SelectedEmotionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<SelectedEmotion> selectedEmotions);
}
