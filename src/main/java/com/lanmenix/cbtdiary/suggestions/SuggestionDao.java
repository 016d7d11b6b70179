/*
 * Declares the reads and writes on the Suggestion table; Room supplies the implementation, and
 * both reads return LiveData that refreshes when the table changes.
 */
package com.lanmenix.cbtdiary.suggestions;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface SuggestionDao {
    /**
     * A row with an existing id is replaced whole, so inserting the same list twice still leaves
     * one row per id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Suggestion> suggestions);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Suggestion suggestion);

    @Delete
    void delete(Suggestion suggestion);

    @Query("SELECT * FROM Suggestion")
    LiveData<List<Suggestion>> getSuggestions();

    @Query("SELECT * FROM Suggestion ORDER BY suggestion COLLATE NOCASE ASC")
    LiveData<List<Suggestion>> getSuggestionsAlphabeticOrder();
}
