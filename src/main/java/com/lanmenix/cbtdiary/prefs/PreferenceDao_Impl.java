/*
 * Implements PreferenceDao on a RoomDatabase. Writes go through one insertion adapter, which binds
 * a Pref's seven fields into an INSERT OR REPLACE, and through a shared DELETE statement; each
 * write runs in its own transaction. Keyed reads bind prefKeyName into a LIKE query. The LiveData
 * variants hand a Callable to the invalidation tracker, which reruns it whenever the Pref table
 * changes. getPref and getPrefList query once on the calling thread. Single-row reads map no match
 * to null, while getPrefList returns an empty list.
 */
package com.lanmenix.cbtdiary.prefs;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PreferenceDao_Impl implements PreferenceDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert methods; its column list and bind
   * order must stay in step with the Pref fields.
   */
  private final EntityInsertionAdapter<Pref> __insertionAdapterOfPref;

  /**
   * A compiled DELETE reused across deleteAll calls; each acquire must be paired with a release so
   * the statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PreferenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPref = new EntityInsertionAdapter<Pref>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes and rewrites a row only when its id already exists. prefKey alone
        // never causes a replacement, so two ids with the same prefKey both stay.
        return "INSERT OR REPLACE INTO `Pref` (`id`,`type`,`prefKey`,`prefString`,`prefBoolean`,`prefInteger`,`prefLong`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Pref value) {
        // Placeholders are 1-based and follow the column list: id 1, type 2, prefKey 3, prefString
        // 4, prefBoolean 5, prefInteger 6, prefLong 7. Null strings become SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.prefKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.prefKey);
        }
        if (value.prefString == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.prefString);
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // turn any nonzero value back into true.
        _tmp = value.prefBoolean ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.prefInteger);
        stmt.bindLong(7, value.prefLong);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Pref";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Pref> prefs) {
    // Room's check that this blocking call is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction. If any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back the whole list; an empty list writes nothing.
      __insertionAdapterOfPref.insert(prefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Pref pref) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPref.insert(pref);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<Boolean> getLiveDataBooleanPref(final String prefKeyName) {
    final String _sql = "SELECT prefBoolean from Pref WHERE prefKey LIKE ?";
    // One bind slot for prefKeyName. The same query object is reused on every rerun of the
    // Callable below, so it is released only in that Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and prefKey LIKE NULL is never true in SQL, so the LiveData emits
    // null.
    if (prefKeyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefKeyName);
    }
    // The tracker watches the whole Pref table, so a write to any key reruns this query. The false
    // flag runs the query without a wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Pref"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // Only the first matching row is read. Because of LIKE, a key containing % or _ can
          // match several rows, and the first is whichever SQLite returns.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // For example, a stored 1 gives true and 0 gives false, while a NULL column or no row
            // gives null, so observers must handle null.
            _result = _tmp == null ? null : _tmp != 0;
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
  public LiveData<String> getLiveDataStringPref(final String prefKeyName) {
    final String _sql = "SELECT prefString from Pref WHERE prefKey LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (prefKeyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefKeyName);
    }
    // Follows the same pattern as the boolean read: it reruns on any Pref write and emits null for
    // no row, a NULL column or a null key.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Pref"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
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
  public LiveData<Integer> getLiveDataIntPref(final String prefKeyName) {
    final String _sql = "SELECT prefInteger from Pref WHERE prefKey LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (prefKeyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefKeyName);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Pref"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The integer is read as stored. No row or a NULL column gives null rather than 0,
              // so callers can tell a missing pref from zero.
              _result = _cursor.getInt(0);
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
  public LiveData<Pref> getLiveDataPref(final String prefKeyName) {
    final String _sql = "SELECT * from Pref WHERE prefKey LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (prefKeyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefKeyName);
    }
    // Emits a full Pref for the first matching row, or null when nothing matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Pref"}, false, new Callable<Pref>() {
      @Override
      public Pref call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter; a missing
          // column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrefKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prefKey");
          final int _cursorIndexOfPrefString = CursorUtil.getColumnIndexOrThrow(_cursor, "prefString");
          final int _cursorIndexOfPrefBoolean = CursorUtil.getColumnIndexOrThrow(_cursor, "prefBoolean");
          final int _cursorIndexOfPrefInteger = CursorUtil.getColumnIndexOrThrow(_cursor, "prefInteger");
          final int _cursorIndexOfPrefLong = CursorUtil.getColumnIndexOrThrow(_cursor, "prefLong");
          final Pref _result;
          if(_cursor.moveToFirst()) {
            _result = new Pref();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfType)) {
              _result.type = null;
            } else {
              _result.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfPrefKey)) {
              _result.prefKey = null;
            } else {
              _result.prefKey = _cursor.getString(_cursorIndexOfPrefKey);
            }
            if (_cursor.isNull(_cursorIndexOfPrefString)) {
              _result.prefString = null;
            } else {
              _result.prefString = _cursor.getString(_cursorIndexOfPrefString);
            }
            final int _tmp;
            // The primitive columns are read without a NULL check. The boolean comes back from the
            // 1/0 written by bind, with any nonzero value becoming true.
            _tmp = _cursor.getInt(_cursorIndexOfPrefBoolean);
            _result.prefBoolean = _tmp != 0;
            _result.prefInteger = _cursor.getInt(_cursorIndexOfPrefInteger);
            _result.prefLong = _cursor.getLong(_cursorIndexOfPrefLong);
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
  public Pref getPref(final String prefKeyName) {
    final String _sql = "SELECT * from Pref WHERE prefKey LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (prefKeyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prefKeyName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrefKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prefKey");
      final int _cursorIndexOfPrefString = CursorUtil.getColumnIndexOrThrow(_cursor, "prefString");
      final int _cursorIndexOfPrefBoolean = CursorUtil.getColumnIndexOrThrow(_cursor, "prefBoolean");
      final int _cursorIndexOfPrefInteger = CursorUtil.getColumnIndexOrThrow(_cursor, "prefInteger");
      final int _cursorIndexOfPrefLong = CursorUtil.getColumnIndexOrThrow(_cursor, "prefLong");
      final Pref _result;
      if (_cursor.moveToFirst()) {
        _result = new Pref();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfPrefKey)) {
          _result.prefKey = null;
        } else {
          _result.prefKey = _cursor.getString(_cursorIndexOfPrefKey);
        }
        if (_cursor.isNull(_cursorIndexOfPrefString)) {
          _result.prefString = null;
        } else {
          _result.prefString = _cursor.getString(_cursorIndexOfPrefString);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPrefBoolean);
        _result.prefBoolean = _tmp != 0;
        _result.prefInteger = _cursor.getInt(_cursorIndexOfPrefInteger);
        _result.prefLong = _cursor.getLong(_cursorIndexOfPrefLong);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Runs after the cursor closes, on both success and exception, so the pooled query is always
      // returned.
      _statement.release();
    }
  }

  @Override
  public List<Pref> getPrefList() {
    final String _sql = "SELECT * from Pref";
    // There are no arguments, so the query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrefKey = CursorUtil.getColumnIndexOrThrow(_cursor, "prefKey");
      final int _cursorIndexOfPrefString = CursorUtil.getColumnIndexOrThrow(_cursor, "prefString");
      final int _cursorIndexOfPrefBoolean = CursorUtil.getColumnIndexOrThrow(_cursor, "prefBoolean");
      final int _cursorIndexOfPrefInteger = CursorUtil.getColumnIndexOrThrow(_cursor, "prefInteger");
      final int _cursorIndexOfPrefLong = CursorUtil.getColumnIndexOrThrow(_cursor, "prefLong");
      // getCount presizes the list. An empty table gives an empty list, never null.
      final List<Pref> _result = new ArrayList<Pref>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once in the order
      // SQLite returns them.
      while(_cursor.moveToNext()) {
        final Pref _item;
        _item = new Pref();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfPrefKey)) {
          _item.prefKey = null;
        } else {
          _item.prefKey = _cursor.getString(_cursorIndexOfPrefKey);
        }
        if (_cursor.isNull(_cursorIndexOfPrefString)) {
          _item.prefString = null;
        } else {
          _item.prefString = _cursor.getString(_cursorIndexOfPrefString);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPrefBoolean);
        _item.prefBoolean = _tmp != 0;
        _item.prefInteger = _cursor.getInt(_cursorIndexOfPrefInteger);
        _item.prefLong = _cursor.getLong(_cursorIndexOfPrefLong);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every Pref field is a String, boolean, int or long, which Room maps directly, so no type
   * converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
