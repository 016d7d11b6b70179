/*
 * Declares Room access to Statements rows: replacing batch and single inserts, deletion by key,
 * and a LiveData of the whole table that refreshes after each change.
 */
package com.lanmenix.cbtdiary.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.data.model.Statements;

import java.util.List;

@Dao
public interface StatementDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Statements> statements);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Statements statement);

    @Delete
    void delete(Statements statement);

    @Query("SELECT * FROM Statements")
    LiveData<List<Statements>> getAllStatements();
}
