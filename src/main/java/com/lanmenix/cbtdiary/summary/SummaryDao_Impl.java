/*
 * Implements SummaryDao on a RoomDatabase. The constructor builds three statement adapters that
 * bind a Summary's six fields to SQL placeholders. Each write method runs one adapter inside its
 * own transaction. getSummaryList queries once on the calling thread. The three LiveData queries
 * instead hand a Callable to the database's invalidation tracker, which reruns it whenever the
 * Summary table changes. Every read maps each cursor row back into a fresh Summary, or a Long, by
 * column.
 */
package com.lanmenix.cbtdiary.summary;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SummaryDao_Impl implements SummaryDao {
  // All adapters and queries run against this database, which also owns the transactions and the
  // invalidation tracker.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Summary> __insertionAdapterOfSummary;

  private final EntityDeletionOrUpdateAdapter<Summary> __deletionAdapterOfSummary;

  private final EntityDeletionOrUpdateAdapter<Summary> __updateAdapterOfSummary;

  // The adapters are built once here and shared by every later write.
  public SummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSummary = new EntityInsertionAdapter<Summary>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder numbers used by bind: 1 dateId, 2 date_in_millis,
        // 3 pleased_text, 4 improve_text, 5 day_rating, 6 user_created. OR REPLACE deletes a row
        // holding the same dateId before inserting, which is how insert overwrites a stored day.
        return "INSERT OR REPLACE INTO `Summary` (`dateId`,`date_in_millis`,`pleased_text`,`improve_text`,`day_rating`,`user_created`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Summary value) {
        // A null reference is bound as SQL NULL through bindNull rather than passed to bindString.
        if (value.dateId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.dateId);
        }
        stmt.bindLong(2, value.date_in_millis);
        if (value.pleased_text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pleased_text);
        }
        if (value.improve_text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.improve_text);
        }
        stmt.bindLong(5, value.day_rating);
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reads turn any nonzero
        // value back into true.
        final int _tmp = value.user_created ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfSummary = new EntityDeletionOrUpdateAdapter<Summary>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is matched, so the other fields of the Summary passed in play no
        // part; a day with no row deletes nothing.
        return "DELETE FROM `Summary` WHERE `dateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Summary value) {
        if (value.dateId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.dateId);
        }
      }
    };
    this.__updateAdapterOfSummary = new EntityDeletionOrUpdateAdapter<Summary>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten from the object, so a field left null in it becomes NULL in
        // the row. A dateId with no row updates nothing.
        return "UPDATE OR ABORT `Summary` SET `dateId` = ?,`date_in_millis` = ?,`pleased_text` = ?,`improve_text` = ?,`day_rating` = ?,`user_created` = ? WHERE `dateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Summary value) {
        if (value.dateId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.dateId);
        }
        stmt.bindLong(2, value.date_in_millis);
        if (value.pleased_text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pleased_text);
        }
        if (value.improve_text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.improve_text);
        }
        stmt.bindLong(5, value.day_rating);
        final int _tmp = value.user_created ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The seventh placeholder is the WHERE key and takes the same dateId as the first, so an
        // update rewrites that day's row and never moves it to another key.
        if (value.dateId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.dateId);
        }
      }
    };
  }

  @Override
  public void insert(final Summary summary) {
    // Throws when called inside a suspending transaction. The transaction makes the write all or
    // nothing: endTransaction rolls back unless setTransactionSuccessful ran, so an exception from
    // the adapter leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSummary.insert(summary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Summary summary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Summary and runs the DELETE; the count of deleted rows it returns is not
      // passed on.
      __deletionAdapterOfSummary.handle(summary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Summary summary) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An update that matches no row still commits, leaving the table as it was.
      __updateAdapterOfSummary.handle(summary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Summary>> getAllSummaries() {
    final String _sql = "SELECT * FROM Summary ORDER BY date_in_millis DESC";
    // No arguments to bind. The statement lives as long as the LiveData, because every rerun of
    // the Callable reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the Summary table. While the LiveData has an active observer, any
    // committed write to that table reruns call off the main thread and posts the new list. The
    // false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Summary"}, false, new Callable<List<Summary>>() {
      @Override
      public List<Summary> call() throws Exception {
        // Each run opens a new cursor on the shared statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so the mapping holds whatever order SELECT
          // * returns; a missing column throws.
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date_in_millis");
          final int _cursorIndexOfPleasedText = CursorUtil.getColumnIndexOrThrow(_cursor, "pleased_text");
          final int _cursorIndexOfImproveText = CursorUtil.getColumnIndexOrThrow(_cursor, "improve_text");
          final int _cursorIndexOfDayRating = CursorUtil.getColumnIndexOrThrow(_cursor, "day_rating");
          final int _cursorIndexOfUserCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created");
          // The list is sized to the row count, so an empty table gives an empty list, never null.
          final List<Summary> _result = new ArrayList<Summary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Summary _item;
            _item = new Summary();
            // dateId is declared non-null on the entity, but a NULL in the column still comes
            // through as null here.
            if (_cursor.isNull(_cursorIndexOfDateId)) {
              _item.dateId = null;
            } else {
              _item.dateId = _cursor.getString(_cursorIndexOfDateId);
            }
            _item.date_in_millis = _cursor.getLong(_cursorIndexOfDateInMillis);
            if (_cursor.isNull(_cursorIndexOfPleasedText)) {
              _item.pleased_text = null;
            } else {
              _item.pleased_text = _cursor.getString(_cursorIndexOfPleasedText);
            }
            if (_cursor.isNull(_cursorIndexOfImproveText)) {
              _item.improve_text = null;
            } else {
              _item.improve_text = _cursor.getString(_cursorIndexOfImproveText);
            }
            _item.day_rating = _cursor.getInt(_cursorIndexOfDayRating);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserCreated);
            _item.user_created = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept for the next run.
          _cursor.close();
        }
      }

      // The statement goes back to Room's pool only when this Callable is garbage-collected, which
      // happens once the LiveData itself is no longer held.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Summary> getSummaryList() {
    final String _sql = "SELECT * FROM Summary ORDER BY date_in_millis DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs on the calling thread and blocks until every row is read; Room's query call rejects the
    // main thread unless the database was built to allow it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date_in_millis");
      final int _cursorIndexOfPleasedText = CursorUtil.getColumnIndexOrThrow(_cursor, "pleased_text");
      final int _cursorIndexOfImproveText = CursorUtil.getColumnIndexOrThrow(_cursor, "improve_text");
      final int _cursorIndexOfDayRating = CursorUtil.getColumnIndexOrThrow(_cursor, "day_rating");
      final int _cursorIndexOfUserCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created");
      final List<Summary> _result = new ArrayList<Summary>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Summary _item;
        _item = new Summary();
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _item.dateId = null;
        } else {
          _item.dateId = _cursor.getString(_cursorIndexOfDateId);
        }
        _item.date_in_millis = _cursor.getLong(_cursorIndexOfDateInMillis);
        if (_cursor.isNull(_cursorIndexOfPleasedText)) {
          _item.pleased_text = null;
        } else {
          _item.pleased_text = _cursor.getString(_cursorIndexOfPleasedText);
        }
        if (_cursor.isNull(_cursorIndexOfImproveText)) {
          _item.improve_text = null;
        } else {
          _item.improve_text = _cursor.getString(_cursorIndexOfImproveText);
        }
        _item.day_rating = _cursor.getInt(_cursorIndexOfDayRating);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUserCreated);
        _item.user_created = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // A one-shot query can release the statement at once, in the same finally that closes the
      // cursor.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Summary>> getSummariesForDates(final long startDate, final long endDate) {
    final String _sql = "SELECT * FROM Summary WHERE date_in_millis BETWEEN ? AND ? ORDER BY date_in_millis ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both bounds are bound once, when the LiveData is made, and every rerun uses this same range;
    // a new range needs a new call. getStartOfDay and getEndOfDay of one time give bounds covering
    // exactly that day.
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Summary"}, false, new Callable<List<Summary>>() {
      @Override
      public List<Summary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date_in_millis");
          final int _cursorIndexOfPleasedText = CursorUtil.getColumnIndexOrThrow(_cursor, "pleased_text");
          final int _cursorIndexOfImproveText = CursorUtil.getColumnIndexOrThrow(_cursor, "improve_text");
          final int _cursorIndexOfDayRating = CursorUtil.getColumnIndexOrThrow(_cursor, "day_rating");
          final int _cursorIndexOfUserCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "user_created");
          final List<Summary> _result = new ArrayList<Summary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Summary _item;
            _item = new Summary();
            if (_cursor.isNull(_cursorIndexOfDateId)) {
              _item.dateId = null;
            } else {
              _item.dateId = _cursor.getString(_cursorIndexOfDateId);
            }
            _item.date_in_millis = _cursor.getLong(_cursorIndexOfDateInMillis);
            if (_cursor.isNull(_cursorIndexOfPleasedText)) {
              _item.pleased_text = null;
            } else {
              _item.pleased_text = _cursor.getString(_cursorIndexOfPleasedText);
            }
            if (_cursor.isNull(_cursorIndexOfImproveText)) {
              _item.improve_text = null;
            } else {
              _item.improve_text = _cursor.getString(_cursorIndexOfImproveText);
            }
            _item.day_rating = _cursor.getInt(_cursorIndexOfDayRating);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUserCreated);
            _item.user_created = _tmp != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Long>> getAllEntryDates(final long startDate, final long endDate) {
    // Only one column is selected, and with no ORDER BY the rows come in whatever order SQLite
    // returns.
    final String _sql = "SELECT date_in_millis FROM Summary WHERE date_in_millis BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Summary"}, false, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // Column 0 is date_in_millis, the only one selected; a NULL there would become a null
            // Long rather than 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every Summary field is a String, long, int or boolean
  // that SQLite binds directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
