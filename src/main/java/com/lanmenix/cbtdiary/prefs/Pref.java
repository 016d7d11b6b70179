/*
 * Room entity for the Pref table: rows are keyed by id, looked up by prefKey, and hold one value
 * column for each of four types.
 */
package com.lanmenix.cbtdiary.prefs;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "Pref")
public class Pref {
    @PrimaryKey
    @androidx.annotation.NonNull
    public String id;
    public String type;
    public String prefKey;
    public String prefString;
    public boolean prefBoolean;
    public int prefInteger;
    public long prefLong;
}
