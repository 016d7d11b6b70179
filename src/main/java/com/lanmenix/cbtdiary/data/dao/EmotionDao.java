package com.lanmenix.cbtdiary.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.lanmenix.cbtdiary.data.model.Emotion;

import java.util.List;

@Dao
public interface EmotionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Emotion> emotions);
}
