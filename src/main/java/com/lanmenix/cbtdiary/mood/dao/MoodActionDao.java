/*
 * Room access to the MoodAction table: a bulk insert and an observable read of every row.
 */
package com.lanmenix.cbtdiary.mood.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.mood.model.MoodAction;

import java.util.List;

@Dao
public interface MoodActionDao {
    /**
     * A row whose key clashes with a stored one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MoodAction> moodActions);

    @Query("SELECT * FROM MoodAction")
    LiveData<List<MoodAction>> getAllMoodActions();
}
