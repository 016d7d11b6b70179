/*
 * Declares writes and a per-entry read on the SelectedSuggestion table, which holds the activities
 * ticked for one diary entry.
 */
package com.lanmenix.cbtdiary.suggestions.selectedsuggestions;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SelectedSuggestionDao {
    /**
     * A row with the same id is replaced, so inserting one id twice keeps one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SelectedSuggestion selectedSuggestion);

    /**
     * Deletes by id only.
     */
    @Delete
    void delete(SelectedSuggestion selectedSuggestion);

    @Query("SELECT * FROM SelectedSuggestion WHERE diaryId = :diaryId")
    LiveData<List<SelectedSuggestion>> getAllForDiaryId(String diaryId);
}
