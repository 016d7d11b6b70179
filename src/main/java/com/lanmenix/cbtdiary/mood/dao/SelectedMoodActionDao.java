package com.lanmenix.cbtdiary.mood.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.mood.model.SelectedMoodAction;

import java.util.List;

@Dao
public interface SelectedMoodActionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SelectedMoodAction selectedMoodAction);

    /**
     * BETWEEN includes both ends, so start = end gives the actions of one slot.
     */
    @Query("SELECT * FROM SelectedMoodAction WHERE dateInMillis BETWEEN :startDate AND :endDate ORDER BY dateInMillis")
    LiveData<List<SelectedMoodAction>> getAllMoodActionsForTime(long startDate, long endDate);

    /**
     * Removes the action from that one slot; the same action in other slots stays.
     */
    @Query("DELETE FROM SelectedMoodAction WHERE moodAction = :moodAction AND dateInMillis = :dateInMillis")
    void deleteSelectedMoodAction(String moodAction, long dateInMillis);
}
