/*
 * Implements MoodDao on a RoomDatabase for three tables: Mood, MoodLog and MoodComment. The
 * constructor prepares one reusable adapter or statement per kind of write, and each write runs in
 * its own transaction, so a failure rolls it back. Each LiveData read binds its arguments once
 * into a pooled query and hands a callable to the invalidation tracker, which reruns it whenever
 * the named table changes. Only getAllMoodLogDates reads at once on the caller's thread. Cursor
 * rows are copied field by field into new model objects, with SQL NULL read back as a null string.
 */
package com.lanmenix.cbtdiary.mood.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.mood.model.Mood;
import com.lanmenix.cbtdiary.mood.model.MoodComment;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoodDao_Impl implements MoodDao {
  private final RoomDatabase __db;

  // One insertion adapter per entity; each keeps its INSERT OR REPLACE statement and reuses it
  // across calls.
  private final EntityInsertionAdapter<Mood> __insertionAdapterOfMood;

  private final EntityInsertionAdapter<MoodLog> __insertionAdapterOfMoodLog;

  private final EntityInsertionAdapter<MoodComment> __insertionAdapterOfMoodComment;

  // Deletes match on the primary key only: dateId for MoodLog, id for Mood.
  private final EntityDeletionOrUpdateAdapter<MoodLog> __deletionAdapterOfMoodLog;

  private final EntityDeletionOrUpdateAdapter<Mood> __deletionAdapterOfMood;

  // Held for deleteComment; acquire and release bracket each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteComment;

  public MoodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE lets insertAll overwrite a stored Mood with the same key rather than fail.
    this.__insertionAdapterOfMood = new EntityInsertionAdapter<Mood>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Mood` (`id`,`mood`,`startLabel`,`endLabel`,`language`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mood value) {
        // Placeholders follow the column list in createQuery: 1 id, 2 mood, 3 startLabel, 4
        // endLabel, 5 language; each null string binds SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.mood == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.mood);
        }
        if (value.startLabel == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.startLabel);
        }
        if (value.endLabel == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.endLabel);
        }
        if (value.language == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.language);
        }
      }
    };
    // Writes all seven MoodLog columns, replacing any stored row whose key clashes.
    this.__insertionAdapterOfMoodLog = new EntityInsertionAdapter<MoodLog>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MoodLog` (`dateId`,`date`,`dateInMillis`,`time`,`comment`,`mood`,`moodDx`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoodLog value) {
        // dateId, the key deleteMoodLog matches on, goes in placeholder 1; the rest follow the
        // column list above.
        if (value.dateId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.dateId);
        }
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        // dateInMillis and moodDx are primitives, so they are bound directly and can never be
        // NULL.
        stmt.bindLong(3, value.dateInMillis);
        if (value.time == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.time);
        }
        if (value.comment == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.comment);
        }
        if (value.mood == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mood);
        }
        // moodDx is the value getMoodLogForTimesIfRated filters on with moodDx > 0.
        stmt.bindLong(7, value.moodDx);
      }
    };
    // Replacing on conflict means saving a comment with an existing id overwrites it.
    this.__insertionAdapterOfMoodComment = new EntityInsertionAdapter<MoodComment>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MoodComment` (`id`,`dateInMillis`,`comment`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoodComment value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // Column 2 holds the dateInMillis that getCommentForDate, getAllCommentsForTime and
        // deleteComment filter on.
        stmt.bindLong(2, value.dateInMillis);
        if (value.comment == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.comment);
        }
      }
    };
    // Removes the MoodLog whose dateId equals the given log's; the other fields of the passed
    // object are ignored.
    this.__deletionAdapterOfMoodLog = new EntityDeletionOrUpdateAdapter<MoodLog>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MoodLog` WHERE `dateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoodLog value) {
        // A null dateId binds NULL, and since NULL = NULL is not true in SQL, no row is deleted.
        if (value.dateId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.dateId);
        }
      }
    };
    // Same pattern as the MoodLog deletion, keyed on Mood.id; a null id deletes nothing.
    this.__deletionAdapterOfMood = new EntityDeletionOrUpdateAdapter<Mood>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Mood` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Mood value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // Unlike the entity deletes, this removes comments by slot time rather than by id.
    this.__preparedStmtOfDeleteComment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, the slot time; deletes every comment with exactly that dateInMillis.
        final String _query = "DELETE FROM MoodComment WHERE dateInMillis = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Mood> moods) {
    // Each write first asserts it is not inside a suspending transaction, then wraps its work in a
    // transaction that commits only if setTransactionSuccessful is reached.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is one transaction: an exception on any row skips setTransactionSuccessful,
      // so endTransaction rolls back every row of this call.
      __insertionAdapterOfMood.insert(moods);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMoodLog(final MoodLog moodLog) {
    // Same transaction pattern as insertAll, here for one row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single log; with REPLACE, a stored row with the same key is removed and this one takes
      // its place.
      __insertionAdapterOfMoodLog.insert(moodLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMoodComment(final MoodComment moodComment) {
    // Replaces any stored comment with the same key, inside one transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMoodComment.insert(moodComment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMoodLog(final MoodLog moodLog) {
    // The deletion runs inside a transaction, so a throw leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the DELETE; a log that matches no row is not an error.
      __deletionAdapterOfMoodLog.handle(moodLog);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMood(final Mood mood) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by id; matching no row is not an error.
      __deletionAdapterOfMood.handle(mood);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteComment(final long dateInMillis) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts; release in finally returns the
    // statement even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteComment.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, dateInMillis);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of deleted rows, which this method does not use;
      // zero matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteComment.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Mood>> getAllMoods() {
    final String _sql = "SELECT * FROM Mood";
    // Pooled query with no arguments; it stays held by the callable below until that callable is
    // finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns call off the main thread while the LiveData is active and after every
    // change to the Mood table; false means no wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Mood"}, false, new Callable<List<Mood>>() {
      @Override
      public List<Mood> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a renamed or missing column throws
          // IllegalArgumentException instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfStartLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "startLabel");
          final int _cursorIndexOfEndLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "endLabel");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized to the row count; an empty table yields an empty list, never null.
          final List<Mood> _result = new ArrayList<Mood>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Mood _item;
            _item = new Mood();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _item.mood = null;
            } else {
              _item.mood = _cursor.getString(_cursorIndexOfMood);
            }
            if (_cursor.isNull(_cursorIndexOfStartLabel)) {
              _item.startLabel = null;
            } else {
              _item.startLabel = _cursor.getString(_cursorIndexOfStartLabel);
            }
            if (_cursor.isNull(_cursorIndexOfEndLabel)) {
              _item.endLabel = null;
            } else {
              _item.endLabel = _cursor.getString(_cursorIndexOfEndLabel);
            }
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _item.language = null;
            } else {
              _item.language = _cursor.getString(_cursorIndexOfLanguage);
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
        // Returns the pooled query only once the callable is garbage collected, since the LiveData
        // may rerun it until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MoodLog>> getMoodLogsForTime(final long dateInMillis) {
    final String _sql = "SELECT * FROM MoodLog WHERE dateInMillis = ?";
    // acquire reserves one argument slot for the slot time bound next.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateInMillis);
    // Invalidation is per table: a change to any MoodLog row, in any slot, reruns this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoodLog"}, false, new Callable<List<MoodLog>>() {
      @Override
      public List<MoodLog> call() throws Exception {
        // The same bound statement is reused on each rerun, so this LiveData keeps the slot time
        // given when it was created; another slot needs another call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInMillis");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfMoodDx = CursorUtil.getColumnIndexOrThrow(_cursor, "moodDx");
          // A slot with no logs gives an empty list, not null.
          final List<MoodLog> _result = new ArrayList<MoodLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoodLog _item;
            _item = new MoodLog();
            if (_cursor.isNull(_cursorIndexOfDateId)) {
              _item.dateId = null;
            } else {
              _item.dateId = _cursor.getString(_cursorIndexOfDateId);
            }
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            // Read with getLong and no null check, since the field is a primitive long.
            _item.dateInMillis = _cursor.getLong(_cursorIndexOfDateInMillis);
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _item.time = null;
            } else {
              _item.time = _cursor.getString(_cursorIndexOfTime);
            }
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _item.comment = null;
            } else {
              _item.comment = _cursor.getString(_cursorIndexOfComment);
            }
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _item.mood = null;
            } else {
              _item.mood = _cursor.getString(_cursorIndexOfMood);
            }
            // moodDx is read as an int with no null check, matching the primitive field.
            _item.moodDx = _cursor.getInt(_cursorIndexOfMoodDx);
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
  public LiveData<List<MoodLog>> getMoodLogForTimes(final long startDate, final long endDate) {
    // BETWEEN is inclusive: with startDate 1000 and endDate 2000, logs at 1000 and at 2000 are
    // both returned, sorted by dateInMillis ascending.
    final String _sql = "SELECT * FROM MoodLog WHERE dateInMillis BETWEEN ? AND ? ORDER BY dateInMillis";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    // startDate goes in placeholder 1 and endDate in 2; if startDate is greater than endDate,
    // nothing matches.
    _statement.bindLong(_argIndex, endDate);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoodLog"}, false, new Callable<List<MoodLog>>() {
      @Override
      public List<MoodLog> call() throws Exception {
        // Reruns use the start and end bound at creation; a new range needs a new call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInMillis");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfMoodDx = CursorUtil.getColumnIndexOrThrow(_cursor, "moodDx");
          final List<MoodLog> _result = new ArrayList<MoodLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoodLog _item;
            _item = new MoodLog();
            if (_cursor.isNull(_cursorIndexOfDateId)) {
              _item.dateId = null;
            } else {
              _item.dateId = _cursor.getString(_cursorIndexOfDateId);
            }
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            _item.dateInMillis = _cursor.getLong(_cursorIndexOfDateInMillis);
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _item.time = null;
            } else {
              _item.time = _cursor.getString(_cursorIndexOfTime);
            }
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _item.comment = null;
            } else {
              _item.comment = _cursor.getString(_cursorIndexOfComment);
            }
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _item.mood = null;
            } else {
              _item.mood = _cursor.getString(_cursorIndexOfMood);
            }
            _item.moodDx = _cursor.getInt(_cursorIndexOfMoodDx);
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
  public LiveData<List<MoodLog>> getMoodLogForTimesIfRated(final long startDate,
      final long endDate) {
    // Same range and ordering as getMoodLogForTimes, but moodDx > 0 also drops logs rated 0 or
    // below. Example: two logs at one time with moodDx 0 and 3 yield only the second.
    final String _sql = "SELECT * FROM MoodLog WHERE dateInMillis BETWEEN ? AND ? AND moodDx > 0 ORDER BY dateInMillis";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    // Reruns on any MoodLog change, including changes to rows the filter excludes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoodLog"}, false, new Callable<List<MoodLog>>() {
      @Override
      public List<MoodLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInMillis");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfMood = CursorUtil.getColumnIndexOrThrow(_cursor, "mood");
          final int _cursorIndexOfMoodDx = CursorUtil.getColumnIndexOrThrow(_cursor, "moodDx");
          final List<MoodLog> _result = new ArrayList<MoodLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoodLog _item;
            _item = new MoodLog();
            if (_cursor.isNull(_cursorIndexOfDateId)) {
              _item.dateId = null;
            } else {
              _item.dateId = _cursor.getString(_cursorIndexOfDateId);
            }
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            _item.dateInMillis = _cursor.getLong(_cursorIndexOfDateInMillis);
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _item.time = null;
            } else {
              _item.time = _cursor.getString(_cursorIndexOfTime);
            }
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _item.comment = null;
            } else {
              _item.comment = _cursor.getString(_cursorIndexOfComment);
            }
            if (_cursor.isNull(_cursorIndexOfMood)) {
              _item.mood = null;
            } else {
              _item.mood = _cursor.getString(_cursorIndexOfMood);
            }
            _item.moodDx = _cursor.getInt(_cursorIndexOfMoodDx);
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
  public List<Long> getAllMoodLogDates() {
    final String _sql = "SELECT dateInMillis FROM MoodLog";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs now on the calling thread and blocks it, unlike the LiveData reads; Room rejects this
    // on the main thread unless the database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the statement released in finally, even if reading throws, since no
    // LiveData keeps the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the single selected column is read, at index 0; a NULL value becomes a null entry in
      // the list.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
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
      _statement.release();
    }
  }

  @Override
  public LiveData<MoodComment> getCommentForDate(final long dateInMillis) {
    final String _sql = "SELECT * FROM MoodComment WHERE dateInMillis = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateInMillis);
    // Observes the MoodComment table; the value is recomputed after any comment change, not only
    // one for this slot.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoodComment"}, false, new Callable<MoodComment>() {
      @Override
      public MoodComment call() throws Exception {
        // The cursor is closed in finally on every run, whether a row was found or not.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInMillis");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final MoodComment _result;
          // Only the first row is read; with no comment for the slot the LiveData emits null, so
          // observers must handle null.
          if(_cursor.moveToFirst()) {
            _result = new MoodComment();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            // dateInMillis is primitive, so it is read without a null check.
            _result.dateInMillis = _cursor.getLong(_cursorIndexOfDateInMillis);
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _result.comment = null;
            } else {
              _result.comment = _cursor.getString(_cursorIndexOfComment);
            }
          } else {
            _result = null;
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
  public LiveData<List<MoodComment>> getAllCommentsForTime(final long startDate,
      final long endDate) {
    // Inclusive range as in getMoodLogForTimes, sorted by slot time ascending.
    final String _sql = "SELECT * FROM MoodComment WHERE dateInMillis BETWEEN ? AND ? ORDER BY dateInMillis";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    // Reruns after any change to MoodComment, whether inside the range or not.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoodComment"}, false, new Callable<List<MoodComment>>() {
      @Override
      public List<MoodComment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInMillis");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          // An empty range yields an empty list rather than null, unlike getCommentForDate.
          final List<MoodComment> _result = new ArrayList<MoodComment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoodComment _item;
            _item = new MoodComment();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            _item.dateInMillis = _cursor.getLong(_cursorIndexOfDateInMillis);
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _item.comment = null;
            } else {
              _item.comment = _cursor.getString(_cursorIndexOfComment);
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
        // As in the other reads, the pooled query is returned only when the callable is collected.
        _statement.release();
      }
    });
  }

  // This DAO needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
