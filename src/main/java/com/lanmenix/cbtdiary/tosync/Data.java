package com.lanmenix.cbtdiary.tosync;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanmenix.cbtdiary.PrefsConstants;
import com.lanmenix.cbtdiary.data.DiaryEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the diary kept before the Room database: a SQLite file whose "diary" table has one column
 * per DiaryEntry field. Nothing is ever written to it.
 */
public class Data {
    private static final String TABLE = "diary";

    private final Context mContext;

    public Data(final Context context) {
        mContext = context;
    }

    /**
     * The old entries dated from firstTime to lastTime, both included, oldest first. count names
     * the record set of the old app; the diary was its only one, so it does not change the result.
     * Without an old diary the list is empty.
     */
    public List<DiaryEntry> getRecord(final int count, final long firstTime, final long lastTime) {
        List<DiaryEntry> entries = new ArrayList<>();
        File file = mContext.getDatabasePath(PrefsConstants.DATANAME);
        if (!file.exists()) {
            return entries;
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE + " WHERE date BETWEEN ? AND ? ORDER BY date",
                new String[]{String.valueOf(firstTime), String.valueOf(lastTime)})) {
            while (cursor.moveToNext()) {
                DiaryEntry entry = new DiaryEntry();
                entry.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                entry.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
                entry.notes = getString(cursor, "notes");
                entry.event = getString(cursor, "event");
                entry.emotions = getString(cursor, "emotions");
                entry.otherInt = cursor.getInt(cursor.getColumnIndexOrThrow("otherInt"));
                entry.thoughts = getString(cursor, "thoughts");
                entry.beliefintensity = getString(cursor, "beliefintensity");
                entry.irrationalbelief1 = getString(cursor, "irrationalbelief1");
                entry.irrationalbelief2 = getString(cursor, "irrationalbelief2");
                entry.irrationalbelief3 = getString(cursor, "irrationalbelief3");
                entry.rationalbelief1 = getString(cursor, "rationalbelief1");
                entry.rationalbelief2 = getString(cursor, "rationalbelief2");
                entry.rationalbelief3 = getString(cursor, "rationalbelief3");
                entry.challenge = getString(cursor, "challenge");
                entry.rationalbeliefintensity = getString(cursor, "rationalbeliefintensity");
                entry.otherString = getString(cursor, "otherString");
                entry.intensity = getString(cursor, "intensity");
                entries.add(entry);
            }
        } finally {
            db.close();
        }
        return entries;
    }

    private static String getString(final Cursor cursor, final String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
