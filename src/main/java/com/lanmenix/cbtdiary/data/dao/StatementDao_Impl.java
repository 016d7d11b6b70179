/*
 * Implements StatementDao over a RoomDatabase. Inserts bind five String fields into an INSERT OR
 * REPLACE statement, and delete binds only id into a DELETE. Each write runs in its own
 * transaction, which commits only if the adapter call returns normally. getAllStatements builds a
 * LiveData from the invalidation tracker that reads the full table again whenever Statements is
 * written, mapping each row field by field, with SQL NULL becoming a Java null.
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
import com.lanmenix.cbtdiary.data.model.Statements;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatementDao_Impl implements StatementDao {
  private final RoomDatabase __db;

  // Used by both insert and insertAll, so every insert path writes the same five columns.
  private final EntityInsertionAdapter<Statements> __insertionAdapterOfStatements;

  // Matches rows by id only; challenge, belief, beliefId and problemType are not compared.
  private final EntityDeletionOrUpdateAdapter<Statements> __deletionAdapterOfStatements;

  public StatementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatements = new EntityInsertionAdapter<Statements>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 map to id, challenge, belief, beliefId and problemType, the order
        // that bind below must follow.
        return "INSERT OR REPLACE INTO `Statements` (`id`,`challenge`,`belief`,`beliefId`,`problemType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Statements value) {
        // Every field is null-checked first, because a null goes through bindNull and not
        // bindString.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.challenge == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.challenge);
        }
        if (value.belief == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.belief);
        }
        if (value.beliefId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.beliefId);
        }
        if (value.problemType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.problemType);
        }
      }
    };
    this.__deletionAdapterOfStatements = new EntityDeletionOrUpdateAdapter<Statements>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Statements` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Statements value) {
        // A null id makes the condition id = NULL, which SQL never treats as true, so no row is
        // deleted.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Statements> statements) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction: if a row throws, endTransaction rolls back the rows
      // already inserted.
      __insertionAdapterOfStatements.insert(statements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Statements statement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatements.insert(statement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Statements statement) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE with this object's id; deleting a row that is absent is not an
      // error.
      __deletionAdapterOfStatements.handle(statement);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Statements>> getAllStatements() {
    final String _sql = "SELECT * FROM Statements";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the Statements table is watched. The query runs outside a transaction and runs again on
    // each invalidation while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Statements"}, false, new Callable<List<Statements>>() {
      @Override
      public List<Statements> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are resolved by column name, so a schema that lacks a column throws here
          // instead of misreading data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
          final int _cursorIndexOfBelief = CursorUtil.getColumnIndexOrThrow(_cursor, "belief");
          final int _cursorIndexOfBeliefId = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
          // Presized to the row count; an empty table yields an empty list.
          final List<Statements> _result = new ArrayList<Statements>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Statements _item;
            _item = new Statements();
            // The null check keeps SQL NULL as a Java null instead of reading it through
            // getString.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfChallenge)) {
              _item.challenge = null;
            } else {
              _item.challenge = _cursor.getString(_cursorIndexOfChallenge);
            }
            if (_cursor.isNull(_cursorIndexOfBelief)) {
              _item.belief = null;
            } else {
              _item.belief = _cursor.getString(_cursorIndexOfBelief);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId)) {
              _item.beliefId = null;
            } else {
              _item.beliefId = _cursor.getString(_cursorIndexOfBeliefId);
            }
            if (_cursor.isNull(_cursorIndexOfProblemType)) {
              _item.problemType = null;
            } else {
              _item.problemType = _cursor.getString(_cursorIndexOfProblemType);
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
        // The query is reused on every re-run, so it is returned to the pool only when this
        // callable is finalized.
        _statement.release();
      }
    });
  }

  // Empty because all five columns are plain Strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
