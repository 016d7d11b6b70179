/*
 * Runs the three mood-action queries against SQLite through the RoomDatabase given to the
 * constructor. Inserts replace a clashing row, deletes remove one action at one time, and the
 * range read comes back wrapped in LiveData. Each write runs in its own transaction, which commits
 * only when setTransactionSuccessful is reached before endTransaction. The insert adapter and the
 * delete statement are built once per instance and reused. The range query binds its two bounds
 * once and reruns that same statement while the SelectedMoodAction table keeps changing.
 */
package com.lanmenix.cbtdiary.mood.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.mood.model.SelectedMoodAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedMoodActionDao_Impl implements SelectedMoodActionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelectedMoodAction> __insertionAdapterOfSelectedMoodAction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSelectedMoodAction;

  public SelectedMoodActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the four columns in the order the INSERT lists them, counting from 1. A null id, date
    // or moodAction becomes SQL NULL, while dateInMillis is a primitive and is always bound.
    this.__insertionAdapterOfSelectedMoodAction = new EntityInsertionAdapter<SelectedMoodAction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SelectedMoodAction` (`id`,`date`,`dateInMillis`,`moodAction`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedMoodAction value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date);
        }
        stmt.bindLong(3, value.dateInMillis);
        if (value.moodAction == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.moodAction);
        }
      }
    };
    this.__preparedStmtOfDeleteSelectedMoodAction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SelectedMoodAction WHERE moodAction = ? AND dateInMillis = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SelectedMoodAction selectedMoodAction) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedMoodAction.insert(selectedMoodAction);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSelectedMoodAction(final String moodAction, final long dateInMillis) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled DELETE. The release in the finally block returns it
    // even when execution throws, so the next delete can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSelectedMoodAction.acquire();
    int _argIndex = 1;
    // A null moodAction binds NULL, and since NULL = NULL is never true in SQL, nothing is deleted
    // for it.
    if (moodAction == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, moodAction);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, dateInMillis);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSelectedMoodAction.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SelectedMoodAction>> getAllMoodActionsForTime(final long startDate,
      final long endDate) {
    final String _sql = "SELECT * FROM SelectedMoodAction WHERE dateInMillis BETWEEN ? AND ? ORDER BY dateInMillis";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    // false means the query is not run inside a transaction. The callable reruns each time the
    // SelectedMoodAction table is invalidated while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SelectedMoodAction"}, false, new Callable<List<SelectedMoodAction>>() {
      @Override
      public List<SelectedMoodAction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, and a missing column throws rather
          // than reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "dateInMillis");
          final int _cursorIndexOfMoodAction = CursorUtil.getColumnIndexOrThrow(_cursor, "moodAction");
          // The list is sized to the row count, and an empty range gives an empty list, never
          // null.
          final List<SelectedMoodAction> _result = new ArrayList<SelectedMoodAction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SelectedMoodAction _item;
            _item = new SelectedMoodAction();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _item.date = null;
            } else {
              _item.date = _cursor.getString(_cursorIndexOfDate);
            }
            _item.dateInMillis = _cursor.getLong(_cursorIndexOfDateInMillis);
            if (_cursor.isNull(_cursorIndexOfMoodAction)) {
              _item.moodAction = null;
            } else {
              _item.moodAction = _cursor.getString(_cursorIndexOfMoodAction);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when this callable is garbage-collected, since every
      // rerun reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column is read as a String or a long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
