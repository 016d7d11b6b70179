/*
 * Implements PointsDao on top of a RoomDatabase, using the twelve Points columns. Writes go
 * through one insertion adapter built in the constructor and run inside a transaction. The two
 * LiveData queries hand a Callable to the database's invalidation tracker, which reruns it after
 * any write to the Points table. The two blocking queries run once on the caller's thread and
 * return straight away. Every read maps cursor columns to Points fields by name, in the same way.
 */
package com.lanmenix.cbtdiary.points;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
public final class PointsDao_Impl implements PointsDao {
  // The database that every method here queries or writes through; it is set once in the
  // constructor and shared by all calls.
  private final RoomDatabase __db;

  // Built once and reused by every insert; it compiles the INSERT OR REPLACE statement and copies
  // a Points object into its placeholders.
  private final EntityInsertionAdapter<Points> __insertionAdapterOfPoints;

  public PointsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPoints = new EntityInsertionAdapter<Points>(__db) {
      @Override
      public String createQuery() {
        // The twelve placeholders follow the column list in order, and bind below fills positions
        // 1 to 12 in that same order, so adding or reordering a column means changing both. OR
        // REPLACE makes a second insert with an existing dateId overwrite that row instead of
        // failing on the primary key.
        return "INSERT OR REPLACE INTO `Points` (`dateId`,`date`,`supportPoints`,`diaryPoints`,`openApp`,`reviewPoints`,`readPoints`,`testPoints`,`randomPoints`,`totalPoints`,`activityPoints`,`moodPoints`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Points value) {
        // A Java null dateId is bound as SQL NULL instead of throwing here, so whatever happens
        // next is decided by the database.
        if (value.dateId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.dateId);
        }
        // The int fields are widened to long for bindLong, so no value is lost; date is already a
        // long in milliseconds.
        stmt.bindLong(2, value.date);
        stmt.bindLong(3, value.supportPoints);
        stmt.bindLong(4, value.diaryPoints);
        stmt.bindLong(5, value.openApp);
        stmt.bindLong(6, value.reviewPoints);
        stmt.bindLong(7, value.readPoints);
        stmt.bindLong(8, value.testPoints);
        stmt.bindLong(9, value.randomPoints);
        stmt.bindLong(10, value.totalPoints);
        stmt.bindLong(11, value.activityPoints);
        stmt.bindLong(12, value.moodPoints);
      }
    };
  }

  @Override
  public void insert(final Points points) {
    // Room checks that the caller is not inside a suspending transaction before it does blocking
    // work on this thread.
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; if the adapter throws,
    // endTransaction in the finally block rolls the write back and the exception reaches the
    // caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPoints.insert(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Points>> getAll() {
    final String _sql = "SELECT * from Points";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the Points table and reruns the Callable whenever the LiveData is active
    // and that table changes, so observers get a fresh full list after each insert. The false flag
    // means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Points"}, false, new Callable<List<Points>>() {
      @Override
      public List<Points> call() throws Exception {
        // Each rerun opens its own cursor, while the bound statement above is shared by all
        // reruns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name once per run, so the column order of SELECT *
          // does not matter; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSupportPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPoints");
          final int _cursorIndexOfDiaryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryPoints");
          final int _cursorIndexOfOpenApp = CursorUtil.getColumnIndexOrThrow(_cursor, "openApp");
          final int _cursorIndexOfReviewPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewPoints");
          final int _cursorIndexOfReadPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "readPoints");
          final int _cursorIndexOfTestPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "testPoints");
          final int _cursorIndexOfRandomPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "randomPoints");
          final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPoints");
          final int _cursorIndexOfActivityPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "activityPoints");
          final int _cursorIndexOfMoodPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "moodPoints");
          // The list is sized to the row count up front; an empty table gives an empty list, never
          // null.
          final List<Points> _result = new ArrayList<Points>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Points _item;
            _item = new Points();
            // A NULL dateId is copied as a Java null and not as an empty string.
            if (_cursor.isNull(_cursorIndexOfDateId)) {
              _item.dateId = null;
            } else {
              _item.dateId = _cursor.getString(_cursorIndexOfDateId);
            }
            _item.date = _cursor.getLong(_cursorIndexOfDate);
            _item.supportPoints = _cursor.getInt(_cursorIndexOfSupportPoints);
            _item.diaryPoints = _cursor.getInt(_cursorIndexOfDiaryPoints);
            _item.openApp = _cursor.getInt(_cursorIndexOfOpenApp);
            _item.reviewPoints = _cursor.getInt(_cursorIndexOfReviewPoints);
            _item.readPoints = _cursor.getInt(_cursorIndexOfReadPoints);
            _item.testPoints = _cursor.getInt(_cursorIndexOfTestPoints);
            _item.randomPoints = _cursor.getInt(_cursorIndexOfRandomPoints);
            _item.totalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
            _item.activityPoints = _cursor.getInt(_cursorIndexOfActivityPoints);
            _item.moodPoints = _cursor.getInt(_cursorIndexOfMoodPoints);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive a single query because the LiveData may rerun it many times, so
      // it goes back to the pool only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Both bounds are inclusive because of BETWEEN: with startDate 1000 and endDate 2000, rows whose
  // date is 1000, 1500 or 2000 all match. If startDate is greater than endDate, no row matches and
  // the list is empty. The bounds are bound once here, so every rerun of this LiveData uses the
  // same range.
  @Override
  public LiveData<List<Points>> getPointsForDates(final long startDate, final long endDate) {
    final String _sql = "SELECT * from Points where date BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Statement arguments are numbered from 1, matching the order of the ? marks in the SQL.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Points"}, false, new Callable<List<Points>>() {
      @Override
      public List<Points> call() throws Exception {
        // Same row mapping as getAll; only the WHERE clause differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSupportPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPoints");
          final int _cursorIndexOfDiaryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryPoints");
          final int _cursorIndexOfOpenApp = CursorUtil.getColumnIndexOrThrow(_cursor, "openApp");
          final int _cursorIndexOfReviewPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewPoints");
          final int _cursorIndexOfReadPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "readPoints");
          final int _cursorIndexOfTestPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "testPoints");
          final int _cursorIndexOfRandomPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "randomPoints");
          final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPoints");
          final int _cursorIndexOfActivityPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "activityPoints");
          final int _cursorIndexOfMoodPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "moodPoints");
          final List<Points> _result = new ArrayList<Points>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Points _item;
            _item = new Points();
            if (_cursor.isNull(_cursorIndexOfDateId)) {
              _item.dateId = null;
            } else {
              _item.dateId = _cursor.getString(_cursorIndexOfDateId);
            }
            _item.date = _cursor.getLong(_cursorIndexOfDate);
            _item.supportPoints = _cursor.getInt(_cursorIndexOfSupportPoints);
            _item.diaryPoints = _cursor.getInt(_cursorIndexOfDiaryPoints);
            _item.openApp = _cursor.getInt(_cursorIndexOfOpenApp);
            _item.reviewPoints = _cursor.getInt(_cursorIndexOfReviewPoints);
            _item.readPoints = _cursor.getInt(_cursorIndexOfReadPoints);
            _item.testPoints = _cursor.getInt(_cursorIndexOfTestPoints);
            _item.randomPoints = _cursor.getInt(_cursorIndexOfRandomPoints);
            _item.totalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
            _item.activityPoints = _cursor.getInt(_cursorIndexOfActivityPoints);
            _item.moodPoints = _cursor.getInt(_cursorIndexOfMoodPoints);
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

  // Blocks on the calling thread and returns at most one row. With no % or _ in the argument, LIKE
  // behaves as a whole-string match; SQLite's LIKE ignores ASCII case, which does not matter for a
  // key made of digits and hyphens such as the yyyy-MM-dd keys written by the view model.
  @Override
  public Points getPointsForDate(final String currentDateTime) {
    final String _sql = "SELECT * from Points where dateId LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and LIKE NULL matches no row, so this method then returns
    // null.
    if (currentDateTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentDateTime);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSupportPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPoints");
      final int _cursorIndexOfDiaryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryPoints");
      final int _cursorIndexOfOpenApp = CursorUtil.getColumnIndexOrThrow(_cursor, "openApp");
      final int _cursorIndexOfReviewPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewPoints");
      final int _cursorIndexOfReadPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "readPoints");
      final int _cursorIndexOfTestPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "testPoints");
      final int _cursorIndexOfRandomPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "randomPoints");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPoints");
      final int _cursorIndexOfActivityPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "activityPoints");
      final int _cursorIndexOfMoodPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "moodPoints");
      final Points _result;
      // Only the first row is read; an argument with wildcards could match several days, and any
      // rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Points();
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _result.dateId = null;
        } else {
          _result.dateId = _cursor.getString(_cursorIndexOfDateId);
        }
        _result.date = _cursor.getLong(_cursorIndexOfDate);
        _result.supportPoints = _cursor.getInt(_cursorIndexOfSupportPoints);
        _result.diaryPoints = _cursor.getInt(_cursorIndexOfDiaryPoints);
        _result.openApp = _cursor.getInt(_cursorIndexOfOpenApp);
        _result.reviewPoints = _cursor.getInt(_cursorIndexOfReviewPoints);
        _result.readPoints = _cursor.getInt(_cursorIndexOfReadPoints);
        _result.testPoints = _cursor.getInt(_cursorIndexOfTestPoints);
        _result.randomPoints = _cursor.getInt(_cursorIndexOfRandomPoints);
        _result.totalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        _result.activityPoints = _cursor.getInt(_cursorIndexOfActivityPoints);
        _result.moodPoints = _cursor.getInt(_cursorIndexOfMoodPoints);
      } else {
        // No match gives null, not an empty Points object, so callers must check for null before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The statement is used once here, so it is released right away with the cursor, unlike the
      // LiveData queries, which keep it until finalize.
      _cursor.close();
      _statement.release();
    }
  }

  // A one-shot snapshot of every row, run on the calling thread; nothing watches the table
  // afterwards, so later inserts are not reflected in the returned list.
  @Override
  public List<Points> getPointsOnce() {
    final String _sql = "SELECT * from Points";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "dateId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfSupportPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "supportPoints");
      final int _cursorIndexOfDiaryPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryPoints");
      final int _cursorIndexOfOpenApp = CursorUtil.getColumnIndexOrThrow(_cursor, "openApp");
      final int _cursorIndexOfReviewPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewPoints");
      final int _cursorIndexOfReadPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "readPoints");
      final int _cursorIndexOfTestPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "testPoints");
      final int _cursorIndexOfRandomPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "randomPoints");
      final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPoints");
      final int _cursorIndexOfActivityPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "activityPoints");
      final int _cursorIndexOfMoodPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "moodPoints");
      // An empty table gives an empty list, never null.
      final List<Points> _result = new ArrayList<Points>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Points _item;
        _item = new Points();
        if (_cursor.isNull(_cursorIndexOfDateId)) {
          _item.dateId = null;
        } else {
          _item.dateId = _cursor.getString(_cursorIndexOfDateId);
        }
        _item.date = _cursor.getLong(_cursorIndexOfDate);
        _item.supportPoints = _cursor.getInt(_cursorIndexOfSupportPoints);
        _item.diaryPoints = _cursor.getInt(_cursorIndexOfDiaryPoints);
        _item.openApp = _cursor.getInt(_cursorIndexOfOpenApp);
        _item.reviewPoints = _cursor.getInt(_cursorIndexOfReviewPoints);
        _item.readPoints = _cursor.getInt(_cursorIndexOfReadPoints);
        _item.testPoints = _cursor.getInt(_cursorIndexOfTestPoints);
        _item.randomPoints = _cursor.getInt(_cursorIndexOfRandomPoints);
        _item.totalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
        _item.activityPoints = _cursor.getInt(_cursorIndexOfActivityPoints);
        _item.moodPoints = _cursor.getInt(_cursorIndexOfMoodPoints);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // All Points columns are String, long or int, which the database stores directly, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
