/*
 * Implements BeliefDao on a Room database. Writes go through one insertion adapter, which binds
 * each Belief field to an INSERT OR REPLACE statement. The one read returns LiveData whose query
 * the database's invalidation tracker re-runs whenever the Belief table changes. Both insert
 * methods wrap the adapter in their own transaction. The read maps each cursor row back into a new
 * Belief by column name. The field order in bind must stay in step with the column list in the
 * INSERT text.
 */
package com.lanmenix.cbtdiary.data.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.data.model.Belief;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BeliefDao_Impl implements BeliefDao {
  // Database that every read and write goes through; the insertion adapter and each LiveData query
  // are built on it.
  private final RoomDatabase __db;

  // One reusable INSERT OR REPLACE statement for Belief, shared by insert and insertAll.
  private final EntityInsertionAdapter<Belief> __insertionAdapterOfBelief;

  public BeliefDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBelief = new EntityInsertionAdapter<Belief>(__db) {
      @Override
      public String createQuery() {
        // Placeholder numbers in bind follow this column order, from 1 for id to 9 for language.
        // OR REPLACE lets a belief that clashes with a stored row on a unique or primary key
        // overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `Belief` (`id`,`belief`,`defaultBelief`,`custom`,`sequence`,`defaultDefinition`,`definition`,`articleTitle`,`language`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Belief value) {
        // Null Strings go to bindNull because Android's bindString does not accept null.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.belief == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.belief);
        }
        if (value.defaultBelief == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.defaultBelief);
        }
        // custom is stored as 1 or 0, since SQLite has no boolean type.
        final int _tmp = value.custom ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // sequence is bound as a number with no null case; loadBeliefList sorts on this column.
        stmt.bindLong(5, value.sequence);
        if (value.defaultDefinition == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.defaultDefinition);
        }
        if (value.definition == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.definition);
        }
        if (value.articleTitle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.articleTitle);
        }
        if (value.language == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.language);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Belief> beliefs) {
    // Throws instead of blocking when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // If a row fails part-way through the list, setTransactionSuccessful is never reached, so
    // endTransaction rolls back every belief written so far. A commit also lets the invalidation
    // tracker refresh the LiveData from loadBeliefList.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBelief.insert(beliefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Belief belief) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBelief.insert(belief);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Belief>> loadBeliefList() {
    final String _sql = "SELECT * FROM Belief ORDER BY sequence ASC";
    // Pooled query with no arguments; it is held for the lifetime of the LiveData and goes back to
    // the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs call() on Room's query executor whenever the Belief table is invalidated
    // while the LiveData is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Belief"}, false, new Callable<List<Belief>>() {
      @Override
      public List<Belief> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run; a missing column throws here
          // instead of yielding -1.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBelief = CursorUtil.getColumnIndexOrThrow(_cursor, "belief");
          final int _cursorIndexOfDefaultBelief = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultBelief");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
          final int _cursorIndexOfDefaultDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDefinition");
          final int _cursorIndexOfDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "definition");
          final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // An empty table yields an empty list, never null.
          final List<Belief> _result = new ArrayList<Belief>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Belief _item;
            _item = new Belief();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfBelief)) {
              _item.belief = null;
            } else {
              _item.belief = _cursor.getString(_cursorIndexOfBelief);
            }
            if (_cursor.isNull(_cursorIndexOfDefaultBelief)) {
              _item.defaultBelief = null;
            } else {
              _item.defaultBelief = _cursor.getString(_cursorIndexOfDefaultBelief);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            // Any non-zero value reads as true; a NULL reads as 0 and so as false.
            _item.custom = _tmp != 0;
            // A NULL sequence would read as 0 here.
            _item.sequence = _cursor.getInt(_cursorIndexOfSequence);
            if (_cursor.isNull(_cursorIndexOfDefaultDefinition)) {
              _item.defaultDefinition = null;
            } else {
              _item.defaultDefinition = _cursor.getString(_cursorIndexOfDefaultDefinition);
            }
            if (_cursor.isNull(_cursorIndexOfDefinition)) {
              _item.definition = null;
            } else {
              _item.definition = _cursor.getString(_cursorIndexOfDefinition);
            }
            if (_cursor.isNull(_cursorIndexOfArticleTitle)) {
              _item.articleTitle = null;
            } else {
              _item.articleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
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
          // Closed in finally so that a failure while mapping rows does not leave the cursor open.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, because the
      // LiveData can re-run it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are listed, since every column maps to a String, an int or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
