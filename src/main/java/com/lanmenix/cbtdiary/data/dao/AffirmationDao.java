/*
 * Room DAO for the Affirmation table. Inserts replace a row whose key conflicts, and the four
 * queries return LiveData of all rows or of one title, either unsorted or sorted by affirmation
 * text ignoring case.
 */
package com.lanmenix.cbtdiary.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.data.model.Affirmation;

import java.util.List;

@Dao
public interface AffirmationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Affirmation> affirmations);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Affirmation affirmation);

    @Delete
    void delete(Affirmation affirmation);

    @Query("SELECT * FROM Affirmation")
    LiveData<List<Affirmation>> getAllAffirmations();

    /**
     * NOCASE folds only ASCII letters, so "apple" and "Apple" sort together, but accented letters
     * compare by code point.
     */
    @Query("SELECT * FROM Affirmation ORDER BY affirmation COLLATE NOCASE ASC")
    LiveData<List<Affirmation>> getAllAffirmationsAlphabeticOrder();

    /**
     * The category is the affirmation's title.
     */
    @Query("SELECT * FROM Affirmation WHERE title = :title")
    LiveData<List<Affirmation>> getAllAffirmationsInCategory(String title);

    @Query("SELECT * FROM Affirmation WHERE title = :title ORDER BY affirmation COLLATE NOCASE ASC")
    LiveData<List<Affirmation>> getAllAffirmationsInCategoryAlphabeticOrder(String title);
}
