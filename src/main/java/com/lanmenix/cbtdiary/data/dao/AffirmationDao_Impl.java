/*
 * Implements AffirmationDao for Room against the Affirmation table. The constructor builds one
 * insert adapter using INSERT OR REPLACE and one delete adapter keyed on id, and each write method
 * wraps its adapter call in a transaction. Each query method binds its title argument, then hands
 * a Callable to the invalidation tracker. The tracker runs the query and maps every cursor row to
 * a new Affirmation whenever the table changes while the LiveData is observed. The four query
 * bodies differ only in their SQL and bound arguments.
 */
package com.lanmenix.cbtdiary.data.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AffirmationDao_Impl implements AffirmationDao {
  // The database that every statement and query runs on; the adapters compile their SQL against
  // it.
  private final RoomDatabase __db;

  // Reused by insert and insertAll, so the statement is compiled once and rebound for each row.
  private final EntityInsertionAdapter<Affirmation> __insertionAdapterOfAffirmation;

  // Used only by delete; despite the class name, it issues only the DELETE query here.
  private final EntityDeletionOrUpdateAdapter<Affirmation> __deletionAdapterOfAffirmation;

  // Both adapters are created once per DAO instance and reused for every write.
  public AffirmationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapters override only createQuery and bind; the base class handles statement
    // reuse and execution.
    this.__insertionAdapterOfAffirmation = new EntityInsertionAdapter<Affirmation>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: id is 1, title 2, definition 3,
        // affirmation 4, custom 5 and language 6.
        return "INSERT OR REPLACE INTO `Affirmation` (`id`,`title`,`definition`,`affirmation`,`custom`,`language`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Affirmation value) {
        // Each nullable String binds SQL NULL, because bindString rejects null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.title == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.title);
        }
        if (value.definition == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.definition);
        }
        if (value.affirmation == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.affirmation);
        }
        // SQLite has no boolean type, so custom is stored as 1 for true and 0 for false.
        final int _tmp = value.custom ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.language == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.language);
        }
      }
    };
    this.__deletionAdapterOfAffirmation = new EntityDeletionOrUpdateAdapter<Affirmation>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed Affirmation play no part. A
        // null id matches no row, because NULL = NULL is not true in SQL.
        return "DELETE FROM `Affirmation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Affirmation value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Affirmation> affirmations) {
    // Fails fast if a suspending Room transaction is open on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure on any row rolls back the whole list. An
      // empty list runs no insert and commits nothing.
      __insertionAdapterOfAffirmation.insert(affirmations);
      // Success is marked inside try, so an exception skips it and endTransaction in finally rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Affirmation affirmation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single-row insert also runs in its own transaction, so it commits or rolls back on its
      // own.
      __insertionAdapterOfAffirmation.insert(affirmation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Affirmation affirmation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE; an id that is not stored deletes nothing and
      // raises no error.
      __deletionAdapterOfAffirmation.handle(affirmation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Affirmation>> getAllAffirmations() {
    final String _sql = "SELECT * FROM Affirmation";
    // acquire borrows a pooled query object sized for zero arguments. It goes back to the pool in
    // finalize below, not after each run, because the LiveData may run it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name list decides which changes trigger a rerun, and false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Affirmation"}, false, new Callable<List<Affirmation>>() {
      @Override
      public List<Affirmation> call() throws Exception {
        // The query runs on Room's background executor, not on the caller's thread, each time the
        // LiveData is refreshed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, and a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
          final int _cursorIndexOfAffirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "affirmation");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // The list is pre-sized to the row count; an empty table gives an empty list, never
          // null.
          final List<Affirmation> _result = new ArrayList<Affirmation>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and stops
          // after the last.
          while(_cursor.moveToNext()) {
            final Affirmation _item;
            _item = new Affirmation();
            // A NULL column becomes a null field, not an empty string.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfDefinition)) {
              _item.definition = null;
            } else {
              _item.definition = _cursor.getString(_cursorIndexOfDefinition);
            }
            if (_cursor.isNull(_cursorIndexOfAffirmation)) {
              _item.affirmation = null;
            } else {
              _item.affirmation = _cursor.getString(_cursorIndexOfAffirmation);
            }
            final int _tmp;
            // Any non-zero stored value reads as true, which matches the 1 or 0 written on insert.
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
          // The cursor is closed even when mapping throws, which frees its memory window.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The borrowed statement returns to the pool only when the Callable is garbage collected,
        // that is, after the LiveData itself is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Affirmation>> getAllAffirmationsAlphabeticOrder() {
    // COLLATE NOCASE ASC puts "apple" before "Banana", where plain binary order would put "Banana"
    // first because "B" sorts below "a". Rows with equal text keep SQLite's unspecified order.
    final String _sql = "SELECT * FROM Affirmation ORDER BY affirmation COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Affirmation"}, false, new Callable<List<Affirmation>>() {
      @Override
      public List<Affirmation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups and row mapping are identical to getAllAffirmations; only the SQL
          // differs.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
          final int _cursorIndexOfAffirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "affirmation");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Affirmation> _result = new ArrayList<Affirmation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Affirmation _item;
            _item = new Affirmation();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfDefinition)) {
              _item.definition = null;
            } else {
              _item.definition = _cursor.getString(_cursorIndexOfDefinition);
            }
            if (_cursor.isNull(_cursorIndexOfAffirmation)) {
              _item.affirmation = null;
            } else {
              _item.affirmation = _cursor.getString(_cursorIndexOfAffirmation);
            }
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

  @Override
  public LiveData<List<Affirmation>> getAllAffirmationsInCategory(final String title) {
    final String _sql = "SELECT * FROM Affirmation WHERE title = ?";
    // Sized for one argument, which is bound at position 1 to title.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title binds NULL, and "title = NULL" matches no row, so the LiveData emits an empty
    // list instead of the untitled affirmations.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // The argument is bound once here and every rerun reuses it, so a different title needs a new
    // call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Affirmation"}, false, new Callable<List<Affirmation>>() {
      @Override
      public List<Affirmation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
          final int _cursorIndexOfAffirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "affirmation");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Affirmation> _result = new ArrayList<Affirmation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Affirmation _item;
            _item = new Affirmation();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfDefinition)) {
              _item.definition = null;
            } else {
              _item.definition = _cursor.getString(_cursorIndexOfDefinition);
            }
            if (_cursor.isNull(_cursorIndexOfAffirmation)) {
              _item.affirmation = null;
            } else {
              _item.affirmation = _cursor.getString(_cursorIndexOfAffirmation);
            }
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

  @Override
  public LiveData<List<Affirmation>> getAllAffirmationsInCategoryAlphabeticOrder(
      final String title) {
    // Combines the title filter with the case-insensitive sort; the rest matches
    // getAllAffirmationsInCategory.
    final String _sql = "SELECT * FROM Affirmation WHERE title = ? ORDER BY affirmation COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As above, a null title gives an empty list.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Reruns whenever any Affirmation row changes, even a row with another title, because
    // invalidation works per table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Affirmation"}, false, new Callable<List<Affirmation>>() {
      @Override
      public List<Affirmation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
          final int _cursorIndexOfAffirmation = CursorUtil.getColumnIndexOrThrow(_cursor, "affirmation");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Affirmation> _result = new ArrayList<Affirmation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Affirmation _item;
            _item = new Affirmation();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfDefinition)) {
              _item.definition = null;
            } else {
              _item.definition = _cursor.getString(_cursorIndexOfDefinition);
            }
            if (_cursor.isNull(_cursorIndexOfAffirmation)) {
              _item.affirmation = null;
            } else {
              _item.affirmation = _cursor.getString(_cursorIndexOfAffirmation);
            }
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

  // Empty because every field maps straight to a SQLite type, so no TypeConverter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
