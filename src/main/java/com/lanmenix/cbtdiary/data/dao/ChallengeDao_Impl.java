/*
 * Implements ChallengeDao on a Room database with three reusable write helpers, built once in the
 * constructor. One inserts whole Challenge rows with INSERT OR REPLACE, one deletes by id, and one
 * shared UPDATE fills in missing languages. Each write method runs its helper inside its own
 * transaction. Each read binds its arguments into a pooled query up front and hands a Callable to
 * the invalidation tracker. The tracker returns LiveData and re-runs the Callable on every change
 * to the Challenge table; the Callable maps rows to new Challenge objects and releases the pooled
 * query only when it is finalized.
 */
package com.lanmenix.cbtdiary.data.dao;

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
import com.lanmenix.cbtdiary.data.model.Challenge;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChallengeDao_Impl implements ChallengeDao {
  // Database passed to every helper below; all reads and writes go through it, and its
  // transactions wrap each write.
  private final RoomDatabase __db;

  // Binds all seven Challenge fields into one INSERT OR REPLACE statement, reused by both insert
  // and insertAll.
  private final EntityInsertionAdapter<Challenge> __insertionAdapterOfChallenge;

  // Deletes by the id column only, so a Challenge passed to delete needs just its id set; every
  // other field is ignored.
  private final EntityDeletionOrUpdateAdapter<Challenge> __deletionAdapterOfChallenge;

  // Holds the compiled UPDATE for addLanguage so that repeated calls reuse it; it must be acquired
  // before binding and released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfAddLanguage;

  // Builds the helpers once. No SQL is compiled here, since a helper asks for createQuery only
  // when it first acquires a statement.
  public ChallengeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChallenge = new EntityInsertionAdapter<Challenge>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder numbers in bind: 1 id, 2 challenge, 3 belief, 4
        // beliefId, 5 problemType, 6 custom, 7 language. Since id is the key that delete matches
        // on, inserting a Challenge whose id is already stored deletes the old row and puts the
        // new one in its place.
        return "INSERT OR REPLACE INTO `Challenge` (`id`,`challenge`,`belief`,`beliefId`,`problemType`,`custom`,`language`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Challenge value) {
        // Null Strings are routed to bindNull because Android's bindString does not accept null.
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
        // SQLite has no boolean type, so custom is stored as 1 or 0; the custom = 1 filters in the
        // custom-challenge queries rely on exactly this encoding.
        final int _tmp = value.custom ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.language == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.language);
        }
      }
    };
    // The deletion adapter's handle binds one entity, runs the DELETE and returns the number of
    // rows removed.
    this.__deletionAdapterOfChallenge = new EntityDeletionOrUpdateAdapter<Challenge>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Challenge` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Challenge value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so such a delete removes
        // nothing rather than failing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    // Shared statement for addLanguage: it has one fixed parameter and returns no rows, so it is
    // compiled once and reused across calls.
    this.__preparedStmtOfAddLanguage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Challenge SET language = ? WHERE language IS NULL";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Challenge> challenges) {
    // Throws instead of blocking when called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back every row inserted before it.
    __db.beginTransaction();
    try {
      // The adapter acquires its statement once, then binds and executes it for each element; an
      // empty list inserts nothing and still commits.
      __insertionAdapterOfChallenge.insert(challenges);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the outermost transaction is also when Room's invalidation tracker checks for
      // changed tables, so any LiveData returned by the read methods below refreshes after this
      // write.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Challenge challenge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same transaction wrapper as insertAll, for a single row, so observers are refreshed the
      // same way.
      __insertionAdapterOfChallenge.insert(challenge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Challenge challenge) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned row count is dropped, so deleting a Challenge whose id is not stored is
      // silently a no-op.
      __deletionAdapterOfChallenge.handle(challenge);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addLanguage(final String language) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the cached compiled statement, or a fresh one if another call is holding
    // it, so concurrent calls do not overwrite each other's bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddLanguage.acquire();
    int _argIndex = 1;
    // Passing null sets language = NULL only on rows that are already NULL, so nothing visibly
    // changes. Passing "en" fills in "en" on every row that had no language and leaves tagged rows
    // alone.
    if (language == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, language);
    }
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after endTransaction, so the shared statement goes back even when the
      // update throws; if it stayed held, each later acquire would compile a new statement.
      __preparedStmtOfAddLanguage.release(_stmt);
    }
  }

  // All nine arguments are bound before the LiveData is returned, so every re-run uses this call's
  // values; other beliefs or types need a new call.
  @Override
  public LiveData<List<Challenge>> getAllForBelief(final String belief1, final String belief2,
      final String belief3, final String belief4, final String belief5, final String belief6,
      final String problemType, final String general, final String language) {
    // A NULL bound into the IN list matches no row. With "1", "2" and four nulls, only challenges
    // whose beliefId is "1" or "2" come back. A null language leaves only rows whose language IS
    // NULL, since language = NULL is never true. There is no ORDER BY, so the list order is not
    // fixed.
    final String _sql = "SELECT * FROM Challenge WHERE beliefId IN (?, ?, ?, ?, ?, ?) AND (problemType = ? OR problemType = ?) AND (language = ? OR language IS NULL)";
    // Takes a query sized for nine arguments from Room's shared pool; it stays bound for the life
    // of the LiveData and goes back to the pool in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // Arguments are bound by position in placeholder order, 1 through 9; swapping two of these
    // blocks would silently compare a value against the wrong column.
    if (belief1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief1);
    }
    _argIndex = 2;
    if (belief2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief2);
    }
    _argIndex = 3;
    if (belief3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief3);
    }
    _argIndex = 4;
    if (belief4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief4);
    }
    _argIndex = 5;
    if (belief5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief5);
    }
    _argIndex = 6;
    if (belief6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief6);
    }
    _argIndex = 7;
    if (problemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, problemType);
    }
    // general is a second accepted problem type, so rows of either type pass; if general equals
    // problemType, the OR just matches that one type.
    _argIndex = 8;
    if (general == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, general);
    }
    _argIndex = 9;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // The tracker re-runs call() on Room's query executor each time the Challenge table is
    // invalidated while the LiveData is observed, and posts the new list. false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Challenge"}, false, new Callable<List<Challenge>>() {
      @Override
      public List<Challenge> call() throws Exception {
        // The cursor is read in place, with no copy and no cancellation signal, and closed in the
        // finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run; a missing column throws here rather than
          // giving -1, so a renamed column fails loudly.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
          final int _cursorIndexOfBelief = CursorUtil.getColumnIndexOrThrow(_cursor, "belief");
          final int _cursorIndexOfBeliefId = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized to the row count up front; no matching rows gives an empty list, never null.
          final List<Challenge> _result = new ArrayList<Challenge>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Challenge _item;
            _item = new Challenge();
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            // Any non-zero value becomes true; a NULL in this column reads as 0 and so as false.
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
          // Closing in finally keeps the cursor from staying open when mapping a row throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage-collected, because the
      // LiveData may re-run it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same filter and binding as getAllForBelief; only the ORDER BY differs.
  @Override
  public LiveData<List<Challenge>> getAllForBeliefAlphabeticOrder(final String belief1,
      final String belief2, final String belief3, final String belief4, final String belief5,
      final String belief6, final String problemType, final String general, final String language) {
    // COLLATE NOCASE folds ASCII letters only, so "apple", "Banana", "cherry" sort in that order
    // rather than with "Banana" first. Non-ASCII letters are not case-folded, and rows whose text
    // ties keep no fixed order between them.
    final String _sql = "SELECT * FROM Challenge WHERE beliefId IN (?, ?, ?, ?, ?, ?) AND (problemType = ? OR problemType = ?) AND (language = ? OR language IS NULL) ORDER BY challenge COLLATE NOCASE ASC";
    // Same pooled nine-argument query as in getAllForBelief, returned to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (belief1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief1);
    }
    _argIndex = 2;
    if (belief2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief2);
    }
    _argIndex = 3;
    if (belief3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief3);
    }
    _argIndex = 4;
    if (belief4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief4);
    }
    _argIndex = 5;
    if (belief5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief5);
    }
    _argIndex = 6;
    if (belief6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, belief6);
    }
    _argIndex = 7;
    if (problemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, problemType);
    }
    _argIndex = 8;
    if (general == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, general);
    }
    _argIndex = 9;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, language);
    }
    // Observed like getAllForBelief: any write to Challenge re-runs this sorted query and posts a
    // new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Challenge"}, false, new Callable<List<Challenge>>() {
      @Override
      public List<Challenge> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
          final int _cursorIndexOfBelief = CursorUtil.getColumnIndexOrThrow(_cursor, "belief");
          final int _cursorIndexOfBeliefId = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Challenge> _result = new ArrayList<Challenge>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Challenge _item;
            _item = new Challenge();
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

  // Every challenge of one problem type, across all beliefs and all languages, custom or not;
  // unlike getAllForBelief, no general type is added and no language filter applies.
  @Override
  public LiveData<List<Challenge>> getAllChallenges(final String problemType) {
    final String _sql = "SELECT * FROM Challenge WHERE problemType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null problemType matches nothing, since problemType = NULL is never true, so the LiveData
    // holds an empty list.
    if (problemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, problemType);
    }
    // Any insert, delete or language update on Challenge re-runs this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Challenge"}, false, new Callable<List<Challenge>>() {
      @Override
      public List<Challenge> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
          final int _cursorIndexOfBelief = CursorUtil.getColumnIndexOrThrow(_cursor, "belief");
          final int _cursorIndexOfBeliefId = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Challenge> _result = new ArrayList<Challenge>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Challenge _item;
            _item = new Challenge();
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
  public LiveData<List<Challenge>> getAllChallengesAlphabeticOrder(final String problemType) {
    // Same rows as getAllChallenges, sorted by text with ASCII case ignored.
    final String _sql = "SELECT * FROM Challenge WHERE problemType = ? ORDER BY challenge COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (problemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, problemType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Challenge"}, false, new Callable<List<Challenge>>() {
      @Override
      public List<Challenge> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
          final int _cursorIndexOfBelief = CursorUtil.getColumnIndexOrThrow(_cursor, "belief");
          final int _cursorIndexOfBeliefId = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Challenge> _result = new ArrayList<Challenge>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Challenge _item;
            _item = new Challenge();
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

  // Only user-added rows, stored by the insertion adapter with custom as 1, for one belief and
  // type. There is no language filter, so custom rows in every language appear.
  @Override
  public LiveData<List<Challenge>> getCustomChallenges(final String beliefId,
      final String problemType) {
    final String _sql = "SELECT * FROM Challenge WHERE beliefId = ? AND problemType = ? AND custom = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null beliefId binds NULL and yields an empty list rather than the rows with no belief,
    // because beliefId = NULL is never true.
    if (beliefId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beliefId);
    }
    _argIndex = 2;
    if (problemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, problemType);
    }
    // Re-run on every change to Challenge, so a custom challenge inserted or deleted through this
    // DAO shows up in the observed list after the write commits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Challenge"}, false, new Callable<List<Challenge>>() {
      @Override
      public List<Challenge> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
          final int _cursorIndexOfBelief = CursorUtil.getColumnIndexOrThrow(_cursor, "belief");
          final int _cursorIndexOfBeliefId = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Challenge> _result = new ArrayList<Challenge>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Challenge _item;
            _item = new Challenge();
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
  public LiveData<List<Challenge>> getCustomChallengesAlphabeticOrder(final String beliefId,
      final String problemType) {
    // Same filter as getCustomChallenges, sorted by text with ASCII case ignored.
    final String _sql = "SELECT * FROM Challenge WHERE beliefId = ? AND problemType = ? AND custom = 1 ORDER BY challenge COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (beliefId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beliefId);
    }
    _argIndex = 2;
    if (problemType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, problemType);
    }
    // Observed and re-run the same way as the unsorted custom query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Challenge"}, false, new Callable<List<Challenge>>() {
      @Override
      public List<Challenge> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
          final int _cursorIndexOfBelief = CursorUtil.getColumnIndexOrThrow(_cursor, "belief");
          final int _cursorIndexOfBeliefId = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Challenge> _result = new ArrayList<Challenge>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Challenge _item;
            _item = new Challenge();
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

  // No type converters are listed, since every column maps to a String or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
