/*
 * Declares how stored emotions are written, deleted and read: inserts overwrite a conflicting row,
 * and every read returns observable lists filtered by category and intensity, optionally limited
 * to custom entries and optionally sorted by name ignoring case.
 */
package com.lanmenix.cbtdiary.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.data.model.Emotion;

import java.util.List;

@Dao
public interface EmotionDao {
    /**
     * A row whose key already exists is replaced rather than rejected, so inserting the same list
     * twice leaves one copy of each.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Emotion> emotions);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Emotion emotion);

    @Delete
    void delete(Emotion emotion);

    /**
     * A null argument matches no rows, because SQL equality with NULL is never true.
     */
    @Query("SELECT * FROM Emotion WHERE category = :category AND intensity = :intensity")
    LiveData<List<Emotion>> getAllEmotions(String category, String intensity);

    @Query("SELECT * FROM Emotion WHERE category = :category AND intensity = :intensity ORDER BY emotion COLLATE NOCASE ASC")
    LiveData<List<Emotion>> getAllEmotionsAlphabeticOrder(String category, String intensity);

    @Query("SELECT * FROM Emotion WHERE category = :category AND intensity = :intensity AND custom = 1")
    LiveData<List<Emotion>> getCustomEmotions(String category, String intensity);

    @Query("SELECT * FROM Emotion WHERE category = :category AND intensity = :intensity AND custom = 1 ORDER BY emotion COLLATE NOCASE ASC")
    LiveData<List<Emotion>> getCustomEmotionsAlphabeticOrder(String category, String intensity);
}
