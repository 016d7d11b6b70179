/*
 * Implements GoalDao on a Room database using bound SQLite statements. Writes go through two
 * adapters built once in the constructor, an INSERT OR REPLACE and a DELETE by id, and each write
 * runs inside a transaction. Each of the two range queries binds both dates and returns LiveData
 * from the invalidation tracker. That LiveData re-runs the query Callable whenever the Goal table
 * changes while it is observed, and maps the cursor rows to Long values or Goal objects.
 */
package com.lanmenix.cbtdiary.goals;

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
public final class GoalDao_Impl implements GoalDao {
  // Shared by both adapters and both queries.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Goal> __insertionAdapterOfGoal;

  private final EntityDeletionOrUpdateAdapter<Goal> __deletionAdapterOfGoal;

  public GoalDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoal = new EntityInsertionAdapter<Goal>(__db) {
      @Override
      public String createQuery() {
        // The columns are listed in the order that bind fills placeholders 1 to 4. REPLACE means a
        // goal with an existing id overwrites the stored row.
        return "INSERT OR REPLACE INTO `Goal` (`id`,`goal`,`dateInMillis`,`isCompleted`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Goal value) {
        // Each string field is bound as NULL when it is null, instead of being passed to
        // bindString.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.goal == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.goal);
        }
        stmt.bindLong(3, value.dateInMillis);
        // SQLite has no boolean type, so true is stored as 1 and false as 0, and the value is read
        // back with a nonzero test.
        final int _tmp = value.isCompleted ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfGoal = new EntityDeletionOrUpdateAdapter<Goal>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the Goal passed in need not equal the
        // stored row.
        return "DELETE FROM `Goal` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Goal value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final Goal goal) {
    // Throws if called inside a suspending transaction, which these blocking writes must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the write back.
      __insertionAdapterOfGoal.insert(goal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Goal goal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row with the matching id. A Goal whose id is not stored changes nothing.
      __deletionAdapterOfGoal.handle(goal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Long>> getAllEntryDates(final long startDate, final long endDate) {
    final String _sql = "SELECT dateInMillis FROM Goal WHERE dateInMillis BETWEEN ? AND ?";
    // acquire takes a pooled statement with two argument slots. The finalize method below returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    // Placeholders are 1-based: slot 1 takes the lower bound and slot 2 the upper bound.
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    // Only the Goal table is watched, so any change to it re-runs call() while the LiveData has
    // active observers. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Goal"}, false, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // Runs each time the data is invalidated, and the cursor is closed in the finally block
        // even if reading fails.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count. Example: three goals in the range give a list of three
          // dates, with duplicate dates kept.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // A NULL cell is mapped to a null element rather than to 0.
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
        // Every re-run reuses the statement, so it is released only when the Callable is garbage
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Goal>> getGoalsForDates(final long startDate, final long endDate) {
    final String _sql = "SELECT * FROM Goal WHERE dateInMillis BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Goal"}, false, new Callable<List<Goal>>() {
      @Override
      public List<Goal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, because the query uses SELECT *. A
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "goal");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInMillis");
          final int _cursorIndexOfIsCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final List<Goal> _result = new ArrayList<Goal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Goal _item;
            _item = new Goal();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfGoal)) {
              _item.goal = null;
            } else {
              _item.goal = _cursor.getString(_cursorIndexOfGoal);
            }
            // dateInMillis is a primitive, so a NULL cell is read by getLong as 0.
            _item.dateInMillis = _cursor.getLong(_cursorIndexOfDateInMillis);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCompleted);
            // Any nonzero value counts as completed.
            _item.isCompleted = _tmp != 0;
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

  // Every Goal field is a String, long or boolean, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
