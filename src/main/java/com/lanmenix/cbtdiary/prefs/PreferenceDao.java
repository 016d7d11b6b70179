/*
 * Declares Room access to the Pref table: LiveData reads of one value or row by prefKey, blocking
 * reads of one row or the whole table, replacing inserts, and a full delete. Keys are matched with
 * SQL LIKE, so SQLite ignores ASCII case and treats % and _ as wildcards. A key that matches no
 * row yields null. Inserts replace any row that has the same id, not the same prefKey.
 */
package com.lanmenix.cbtdiary.prefs;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface PreferenceDao {
    // get
    @Query("SELECT * from Pref")
    List<Pref> getPrefList();

    @Query("SELECT prefBoolean from Pref WHERE prefKey LIKE :prefKeyName")
    LiveData<Boolean> getLiveDataBooleanPref(final String prefKeyName);

    @Query("SELECT prefString from Pref WHERE prefKey LIKE :prefKeyName")
    LiveData<String> getLiveDataStringPref(final String prefKeyName);

    @Query("SELECT prefInteger from Pref WHERE prefKey LIKE :prefKeyName")
    LiveData<Integer> getLiveDataIntPref(final String prefKeyName);

    @Query("SELECT * from Pref WHERE prefKey LIKE :prefKeyName")
    LiveData<Pref> getLiveDataPref(final String prefKeyName);

    @Query("SELECT * from Pref WHERE prefKey LIKE :prefKeyName")
    Pref getPref(String prefKeyName);

    // insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Pref> prefs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Pref pref);

    // delete
    @Query("DELETE FROM Pref")
    void deleteAll();


}
