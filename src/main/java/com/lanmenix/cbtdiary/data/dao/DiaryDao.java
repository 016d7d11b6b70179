/*
 * Declares the Room data-access contract for diary entries in the CBTDiaryEntry table. It covers
 * writes that insert or overwrite rows, a delete matched on the entry's id, and reads in two
 * forms. The LiveData reads are re-run by Room after the table changes; the plain reads return one
 * snapshot on the calling thread.
 */
package com.lanmenix.cbtdiary.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;

import java.util.List;

@Dao
public interface DiaryDao {
    /**
     * Writes the whole list in one transaction, so a failure part way through leaves none of the
     * list stored.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<CBTDiaryEntry> entries);

    /**
     * An entry with an id already stored replaces it, so this also saves edits.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(CBTDiaryEntry entry);

    /**
     * Rows are matched on id alone, so the other fields of the passed entry need not equal the
     * stored row.
     */
    @Delete
    void delete(CBTDiaryEntry entry);

    /**
     * Newest date first; with no stored entries the LiveData holds an empty list.
     */
    @Query("SELECT * FROM CBTDiaryEntry ORDER BY date DESC")
    LiveData<List<CBTDiaryEntry>> getDiaryEntries();

    /**
     * Emits null while no row has that id.
     */
    @Query("SELECT * FROM CBTDiaryEntry WHERE id = :id")
    LiveData<CBTDiaryEntry> loadDiaryEntry(String id);

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM CBTDiaryEntry WHERE id = :id")
    CBTDiaryEntry getDiaryEntry(String id);

    /**
     * BETWEEN includes both ends.
     */
    @Query("SELECT date FROM CBTDiaryEntry WHERE date BETWEEN :startDate AND :endDate")
    LiveData<List<Long>> getAllEntryDates(long startDate, long endDate);

    @Query("SELECT date FROM CBTDiaryEntry WHERE flagDiary = :flagDiary")
    List<Long> getEntryDates(int flagDiary);

    @Query("SELECT * FROM CBTDiaryEntry WHERE flagDiary = :flagDiary")
    List<CBTDiaryEntry> getActivityListByDate(int flagDiary);
}
