/*
 * Implements SuggestionDao on a RoomDatabase with two statement adapters, built once in the
 * constructor: one binds a Suggestion for insert-or-replace and one binds its id for delete. Each
 * write runs inside its own transaction. Each read wraps a cursor-to-object mapping in a Callable
 * that Room's invalidation tracker runs again whenever the Suggestion table changes while the
 * LiveData is observed.
 */
package com.lanmenix.cbtdiary.suggestions;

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
public final class SuggestionDao_Impl implements SuggestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Suggestion> __insertionAdapterOfSuggestion;

  private final EntityDeletionOrUpdateAdapter<Suggestion> __deletionAdapterOfSuggestion;

  public SuggestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuggestion = new EntityInsertionAdapter<Suggestion>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row with the same id before writing, which carries out the
        // REPLACE conflict strategy declared on the interface; the column order here must match
        // bind indexes 1 to 5 below.
        return "INSERT OR REPLACE INTO `Suggestion` (`id`,`suggestion`,`points`,`custom`,`language`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Suggestion value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // Null strings are bound as SQL NULL rather than passed to bindString.
        if (value.suggestion == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.suggestion);
        }
        stmt.bindLong(3, value.points);
        // SQLite has no boolean type, so custom is stored as 1 for true and 0 for false.
        final int _tmp = value.custom ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.language == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.language);
        }
      }
    };
    this.__deletionAdapterOfSuggestion = new EntityDeletionOrUpdateAdapter<Suggestion>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so a Suggestion with just its id set is enough to delete the
        // row.
        return "DELETE FROM `Suggestion` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Suggestion value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Suggestion> suggestions) {
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls back every row, so the list is stored whole or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuggestion.insert(suggestions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Suggestion suggestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuggestion.insert(suggestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Suggestion suggestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the row's id; an id with no row changes nothing and does not
      // throw.
      __deletionAdapterOfSuggestion.handle(suggestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Suggestion>> getSuggestions() {
    // No ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM Suggestion";
    // A pooled query with no arguments; it goes back to the pool in finalize below, not after each
    // run, because the LiveData reruns it on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction; the table name array tells the tracker which
    // writes trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Suggestion"}, false, new Callable<List<Suggestion>>() {
      @Override
      public List<Suggestion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on column order in
          // SELECT *; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Presized to the row count; an empty table yields an empty list, never null.
          final List<Suggestion> _result = new ArrayList<Suggestion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Suggestion _item;
            _item = new Suggestion();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _item.suggestion = null;
            } else {
              _item.suggestion = _cursor.getString(_cursorIndexOfSuggestion);
            }
            _item.points = _cursor.getInt(_cursorIndexOfPoints);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            // Any nonzero value reads as true, the inverse of the 1/0 written by bind.
            _item.custom = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _item.language = null;
            } else {
              _item.language = _cursor.getString(_cursorIndexOfLanguage);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping error does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement once the Callable, and with it the LiveData, is garbage
        // collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Suggestion>> getSuggestionsAlphabeticOrder() {
    // NOCASE compares ASCII letters without case, so "banana", "Apple", "cherry" come back as
    // Apple, banana, cherry; the default binary order would put "Zumba" ahead of "apple".
    final String _sql = "SELECT * FROM Suggestion ORDER BY suggestion COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Suggestion"}, false, new Callable<List<Suggestion>>() {
      @Override
      public List<Suggestion> call() throws Exception {
        // Maps each row exactly as getSuggestions does; only the ORDER BY differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Suggestion> _result = new ArrayList<Suggestion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Suggestion _item;
            _item = new Suggestion();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _item.suggestion = null;
            } else {
              _item.suggestion = _cursor.getString(_cursorIndexOfSuggestion);
            }
            _item.points = _cursor.getInt(_cursorIndexOfPoints);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            _item.custom = _tmp != 0;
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
        _statement.release();
      }
    });
  }

  // No type converters are needed because every column is a String, int or boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
