/*
 * Implements the diary queries on a RoomDatabase with explicit SQL, statement binding and
 * cursor-to-object mapping. Each write binds an entry's fields through one of two adapters and
 * runs inside its own transaction. The blocking reads acquire a pooled RoomSQLiteQuery, bind
 * arguments, copy each row into a new CBTDiaryEntry and release the statement in a finally block.
 * The LiveData reads give a Callable to the invalidation tracker, which re-runs the same bound
 * statement after CBTDiaryEntry changes. Those reads release the statement only when the Callable
 * is finalized.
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
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Final, so the query behaviour can only be changed in this class, not overridden in a subclass.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryDao_Impl implements DiaryDao {
  // Database every method runs against: it supplies transactions, the invalidation tracker behind
  // the LiveData reads and the connection the cursors read from.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement shared by insert and insertAll; the adapter keeps the
  // compiled statement between calls instead of preparing it for each write.
  private final EntityInsertionAdapter<CBTDiaryEntry> __insertionAdapterOfCBTDiaryEntry;

  // Holds the DELETE-by-id statement used by delete; only deletion is done through it here.
  private final EntityDeletionOrUpdateAdapter<CBTDiaryEntry> __deletionAdapterOfCBTDiaryEntry;

  // Both adapters are built eagerly from the same database, so an instance of this class stays
  // tied to that one database for its lifetime.
  public DiaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that supplies the SQL text and the binding of one entry; the base class
    // prepares the statement and runs it per entry.
    this.__insertionAdapterOfCBTDiaryEntry = new EntityInsertionAdapter<CBTDiaryEntry>(__db) {
      @Override
      public String createQuery() {
        // Lists 28 columns and 28 placeholders that bind fills by position, so adding or
        // reordering a column means changing this list, the placeholder count and every index in
        // bind together. OR REPLACE makes SQLite remove a row that clashes on a primary or unique
        // key and store the new one instead of failing.
        return "INSERT OR REPLACE INTO `CBTDiaryEntry` (`id`,`date`,`title`,`event`,`emotionList`,`sudsStart`,`sudsStartPosition`,`thoughts`,`irrationalBeliefIntensity`,`problemType`,`belief1`,`beliefId1`,`belief2`,`beliefId2`,`belief3`,`beliefId3`,`belief4`,`beliefId4`,`belief5`,`beliefId5`,`belief6`,`beliefId6`,`challenge`,`rationalBeliefIntensity`,`comments`,`sudsEnd`,`sudsEndPosition`,`flagDiary`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CBTDiaryEntry value) {
        // Index 1 is id. A null id is stored as NULL, and because id = ? never matches NULL in
        // SQL, such a row is not reachable by the id lookups or by delete.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // date is bound with bindLong and no null check; it is the value the date ordering and the
        // BETWEEN range compare against.
        stmt.bindLong(2, value.date);
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.event == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.event);
        }
        if (value.emotionList == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.emotionList);
        }
        if (value.sudsStart == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sudsStart);
        }
        // sudsStartPosition fills index 7 as an integer; the reads bring it back with getInt.
        stmt.bindLong(7, value.sudsStartPosition);
        if (value.thoughts == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.thoughts);
        }
        if (value.irrationalBeliefIntensity == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.irrationalBeliefIntensity);
        }
        if (value.problemType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.problemType);
        }
        // The six belief/beliefId pairs take indices 11 to 22 in alternating order, matching the
        // interleaved column list above.
        if (value.belief1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.belief1);
        }
        if (value.beliefId1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.beliefId1);
        }
        if (value.belief2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.belief2);
        }
        if (value.beliefId2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.beliefId2);
        }
        if (value.belief3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.belief3);
        }
        if (value.beliefId3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.beliefId3);
        }
        if (value.belief4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.belief4);
        }
        if (value.beliefId4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.beliefId4);
        }
        if (value.belief5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.belief5);
        }
        if (value.beliefId5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.beliefId5);
        }
        if (value.belief6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.belief6);
        }
        if (value.beliefId6 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.beliefId6);
        }
        if (value.challenge == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.challenge);
        }
        if (value.rationalBeliefIntensity == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.rationalBeliefIntensity);
        }
        if (value.comments == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.comments);
        }
        if (value.sudsEnd == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.sudsEnd);
        }
        // The last two numeric fields fill indices 27 and 28, the final two columns of the insert
        // list; flagDiary is the column the flag queries later filter on.
        stmt.bindLong(27, value.sudsEndPosition);
        stmt.bindLong(28, value.flagDiary);
      }
    };
    // Delete adapter: only the id is bound, so the stored row with that id is removed whatever the
    // other fields of the passed entry hold.
    this.__deletionAdapterOfCBTDiaryEntry = new EntityDeletionOrUpdateAdapter<CBTDiaryEntry>(__db) {
      @Override
      public String createQuery() {
        // An id with no stored row deletes nothing and raises no error.
        return "DELETE FROM `CBTDiaryEntry` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CBTDiaryEntry value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so nothing is deleted in that
        // case.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<CBTDiaryEntry> entries) {
    // Throws when a suspending (coroutine) transaction is in progress on this call, since this
    // blocking path cannot take part in it.
    __db.assertNotSuspendingTransaction();
    // The explicit transaction turns the many single-row inserts into one atomic write and makes
    // the invalidation tracker see a single change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCBTDiaryEntry.insert(entries);
      // Reached only when every insert returned normally; it marks the transaction to be committed
      // rather than rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, committing if marked and rolling back otherwise, so the
      // database is never left inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CBTDiaryEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entry through the adapter's bind and executes the shared INSERT OR REPLACE
      // statement once.
      __insertionAdapterOfCBTDiaryEntry.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CBTDiaryEntry entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows deleted; that count is dropped here, so the caller cannot
      // tell whether a row existed.
      __deletionAdapterOfCBTDiaryEntry.handle(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CBTDiaryEntry>> getDiaryEntries() {
    final String _sql = "SELECT * FROM CBTDiaryEntry ORDER BY date DESC";
    // Acquires a query with no arguments from Room's shared pool; this one object is reused by
    // every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the CBTDiaryEntry table; the false argument means the callable is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CBTDiaryEntry"}, false, new Callable<List<CBTDiaryEntry>>() {
      @Override
      public List<CBTDiaryEntry> call() throws Exception {
        // Runs on Room's background executor rather than the caller's thread; false and null mean
        // the query is issued without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, before any row is read; a missing
          // column makes getColumnIndexOrThrow throw instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfEmotionList = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionList");
          final int _cursorIndexOfSudsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsStart");
          final int _cursorIndexOfSudsStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsStartPosition");
          final int _cursorIndexOfThoughts = CursorUtil.getColumnIndexOrThrow(_cursor, "thoughts");
          final int _cursorIndexOfIrrationalBeliefIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "irrationalBeliefIntensity");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
          final int _cursorIndexOfBelief1 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief1");
          final int _cursorIndexOfBeliefId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId1");
          final int _cursorIndexOfBelief2 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief2");
          final int _cursorIndexOfBeliefId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId2");
          final int _cursorIndexOfBelief3 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief3");
          final int _cursorIndexOfBeliefId3 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId3");
          final int _cursorIndexOfBelief4 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief4");
          final int _cursorIndexOfBeliefId4 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId4");
          final int _cursorIndexOfBelief5 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief5");
          final int _cursorIndexOfBeliefId5 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId5");
          final int _cursorIndexOfBelief6 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief6");
          final int _cursorIndexOfBeliefId6 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId6");
          final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
          final int _cursorIndexOfRationalBeliefIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "rationalBeliefIntensity");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfSudsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsEnd");
          final int _cursorIndexOfSudsEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsEndPosition");
          final int _cursorIndexOfFlagDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "flagDiary");
          // Pre-sized from the row count so the list need not grow; an empty table gives an empty
          // list.
          final List<CBTDiaryEntry> _result = new ArrayList<CBTDiaryEntry>(_cursor.getCount());
          // moveToNext starts before the first row, so each row is visited once in cursor order,
          // which here is the ORDER BY date DESC order.
          while(_cursor.moveToNext()) {
            final CBTDiaryEntry _item;
            _item = new CBTDiaryEntry();
            // Each text column follows this shape: SQL NULL becomes Java null, otherwise the
            // stored string is copied into the field.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            // Numeric columns are read with no null check; Android's SQLite cursor reads a NULL
            // here as 0.
            _item.date = _cursor.getLong(_cursorIndexOfDate);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _item.event = null;
            } else {
              _item.event = _cursor.getString(_cursorIndexOfEvent);
            }
            if (_cursor.isNull(_cursorIndexOfEmotionList)) {
              _item.emotionList = null;
            } else {
              _item.emotionList = _cursor.getString(_cursorIndexOfEmotionList);
            }
            if (_cursor.isNull(_cursorIndexOfSudsStart)) {
              _item.sudsStart = null;
            } else {
              _item.sudsStart = _cursor.getString(_cursorIndexOfSudsStart);
            }
            // Read back with getInt, the counterpart of the bindLong at index 7 of the insert.
            _item.sudsStartPosition = _cursor.getInt(_cursorIndexOfSudsStartPosition);
            if (_cursor.isNull(_cursorIndexOfThoughts)) {
              _item.thoughts = null;
            } else {
              _item.thoughts = _cursor.getString(_cursorIndexOfThoughts);
            }
            if (_cursor.isNull(_cursorIndexOfIrrationalBeliefIntensity)) {
              _item.irrationalBeliefIntensity = null;
            } else {
              _item.irrationalBeliefIntensity = _cursor.getString(_cursorIndexOfIrrationalBeliefIntensity);
            }
            if (_cursor.isNull(_cursorIndexOfProblemType)) {
              _item.problemType = null;
            } else {
              _item.problemType = _cursor.getString(_cursorIndexOfProblemType);
            }
            if (_cursor.isNull(_cursorIndexOfBelief1)) {
              _item.belief1 = null;
            } else {
              _item.belief1 = _cursor.getString(_cursorIndexOfBelief1);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId1)) {
              _item.beliefId1 = null;
            } else {
              _item.beliefId1 = _cursor.getString(_cursorIndexOfBeliefId1);
            }
            if (_cursor.isNull(_cursorIndexOfBelief2)) {
              _item.belief2 = null;
            } else {
              _item.belief2 = _cursor.getString(_cursorIndexOfBelief2);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId2)) {
              _item.beliefId2 = null;
            } else {
              _item.beliefId2 = _cursor.getString(_cursorIndexOfBeliefId2);
            }
            if (_cursor.isNull(_cursorIndexOfBelief3)) {
              _item.belief3 = null;
            } else {
              _item.belief3 = _cursor.getString(_cursorIndexOfBelief3);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId3)) {
              _item.beliefId3 = null;
            } else {
              _item.beliefId3 = _cursor.getString(_cursorIndexOfBeliefId3);
            }
            if (_cursor.isNull(_cursorIndexOfBelief4)) {
              _item.belief4 = null;
            } else {
              _item.belief4 = _cursor.getString(_cursorIndexOfBelief4);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId4)) {
              _item.beliefId4 = null;
            } else {
              _item.beliefId4 = _cursor.getString(_cursorIndexOfBeliefId4);
            }
            if (_cursor.isNull(_cursorIndexOfBelief5)) {
              _item.belief5 = null;
            } else {
              _item.belief5 = _cursor.getString(_cursorIndexOfBelief5);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId5)) {
              _item.beliefId5 = null;
            } else {
              _item.beliefId5 = _cursor.getString(_cursorIndexOfBeliefId5);
            }
            if (_cursor.isNull(_cursorIndexOfBelief6)) {
              _item.belief6 = null;
            } else {
              _item.belief6 = _cursor.getString(_cursorIndexOfBelief6);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId6)) {
              _item.beliefId6 = null;
            } else {
              _item.beliefId6 = _cursor.getString(_cursorIndexOfBeliefId6);
            }
            if (_cursor.isNull(_cursorIndexOfChallenge)) {
              _item.challenge = null;
            } else {
              _item.challenge = _cursor.getString(_cursorIndexOfChallenge);
            }
            if (_cursor.isNull(_cursorIndexOfRationalBeliefIntensity)) {
              _item.rationalBeliefIntensity = null;
            } else {
              _item.rationalBeliefIntensity = _cursor.getString(_cursorIndexOfRationalBeliefIntensity);
            }
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _item.comments = null;
            } else {
              _item.comments = _cursor.getString(_cursorIndexOfComments);
            }
            if (_cursor.isNull(_cursorIndexOfSudsEnd)) {
              _item.sudsEnd = null;
            } else {
              _item.sudsEnd = _cursor.getString(_cursorIndexOfSudsEnd);
            }
            _item.sudsEndPosition = _cursor.getInt(_cursorIndexOfSudsEndPosition);
            _item.flagDiary = _cursor.getInt(_cursorIndexOfFlagDiary);
            _result.add(_item);
          }
          // This list is the value the LiveData emits for this run.
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping throws; the statement itself is
          // kept, because later re-runs still execute it.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this callable is garbage-collected,
      // after the LiveData holding it is gone; releasing it earlier would leave later re-runs
      // without their statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<CBTDiaryEntry> loadDiaryEntry(final String id) {
    final String _sql = "SELECT * FROM CBTDiaryEntry WHERE id = ?";
    // One placeholder, filled at index 1 just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData then only ever emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Like getDiaryEntries, any write to CBTDiaryEntry re-runs the lookup, even a write to a
    // different entry.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CBTDiaryEntry"}, false, new Callable<CBTDiaryEntry>() {
      @Override
      public CBTDiaryEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfEmotionList = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionList");
          final int _cursorIndexOfSudsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsStart");
          final int _cursorIndexOfSudsStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsStartPosition");
          final int _cursorIndexOfThoughts = CursorUtil.getColumnIndexOrThrow(_cursor, "thoughts");
          final int _cursorIndexOfIrrationalBeliefIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "irrationalBeliefIntensity");
          final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
          final int _cursorIndexOfBelief1 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief1");
          final int _cursorIndexOfBeliefId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId1");
          final int _cursorIndexOfBelief2 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief2");
          final int _cursorIndexOfBeliefId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId2");
          final int _cursorIndexOfBelief3 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief3");
          final int _cursorIndexOfBeliefId3 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId3");
          final int _cursorIndexOfBelief4 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief4");
          final int _cursorIndexOfBeliefId4 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId4");
          final int _cursorIndexOfBelief5 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief5");
          final int _cursorIndexOfBeliefId5 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId5");
          final int _cursorIndexOfBelief6 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief6");
          final int _cursorIndexOfBeliefId6 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId6");
          final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
          final int _cursorIndexOfRationalBeliefIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "rationalBeliefIntensity");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfSudsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsEnd");
          final int _cursorIndexOfSudsEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsEndPosition");
          final int _cursorIndexOfFlagDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "flagDiary");
          final CBTDiaryEntry _result;
          // Only the first row is mapped; any further rows the cursor holds are left unread.
          if(_cursor.moveToFirst()) {
            _result = new CBTDiaryEntry();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            _result.date = _cursor.getLong(_cursorIndexOfDate);
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfEvent)) {
              _result.event = null;
            } else {
              _result.event = _cursor.getString(_cursorIndexOfEvent);
            }
            if (_cursor.isNull(_cursorIndexOfEmotionList)) {
              _result.emotionList = null;
            } else {
              _result.emotionList = _cursor.getString(_cursorIndexOfEmotionList);
            }
            if (_cursor.isNull(_cursorIndexOfSudsStart)) {
              _result.sudsStart = null;
            } else {
              _result.sudsStart = _cursor.getString(_cursorIndexOfSudsStart);
            }
            _result.sudsStartPosition = _cursor.getInt(_cursorIndexOfSudsStartPosition);
            if (_cursor.isNull(_cursorIndexOfThoughts)) {
              _result.thoughts = null;
            } else {
              _result.thoughts = _cursor.getString(_cursorIndexOfThoughts);
            }
            if (_cursor.isNull(_cursorIndexOfIrrationalBeliefIntensity)) {
              _result.irrationalBeliefIntensity = null;
            } else {
              _result.irrationalBeliefIntensity = _cursor.getString(_cursorIndexOfIrrationalBeliefIntensity);
            }
            if (_cursor.isNull(_cursorIndexOfProblemType)) {
              _result.problemType = null;
            } else {
              _result.problemType = _cursor.getString(_cursorIndexOfProblemType);
            }
            if (_cursor.isNull(_cursorIndexOfBelief1)) {
              _result.belief1 = null;
            } else {
              _result.belief1 = _cursor.getString(_cursorIndexOfBelief1);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId1)) {
              _result.beliefId1 = null;
            } else {
              _result.beliefId1 = _cursor.getString(_cursorIndexOfBeliefId1);
            }
            if (_cursor.isNull(_cursorIndexOfBelief2)) {
              _result.belief2 = null;
            } else {
              _result.belief2 = _cursor.getString(_cursorIndexOfBelief2);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId2)) {
              _result.beliefId2 = null;
            } else {
              _result.beliefId2 = _cursor.getString(_cursorIndexOfBeliefId2);
            }
            if (_cursor.isNull(_cursorIndexOfBelief3)) {
              _result.belief3 = null;
            } else {
              _result.belief3 = _cursor.getString(_cursorIndexOfBelief3);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId3)) {
              _result.beliefId3 = null;
            } else {
              _result.beliefId3 = _cursor.getString(_cursorIndexOfBeliefId3);
            }
            if (_cursor.isNull(_cursorIndexOfBelief4)) {
              _result.belief4 = null;
            } else {
              _result.belief4 = _cursor.getString(_cursorIndexOfBelief4);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId4)) {
              _result.beliefId4 = null;
            } else {
              _result.beliefId4 = _cursor.getString(_cursorIndexOfBeliefId4);
            }
            if (_cursor.isNull(_cursorIndexOfBelief5)) {
              _result.belief5 = null;
            } else {
              _result.belief5 = _cursor.getString(_cursorIndexOfBelief5);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId5)) {
              _result.beliefId5 = null;
            } else {
              _result.beliefId5 = _cursor.getString(_cursorIndexOfBeliefId5);
            }
            if (_cursor.isNull(_cursorIndexOfBelief6)) {
              _result.belief6 = null;
            } else {
              _result.belief6 = _cursor.getString(_cursorIndexOfBelief6);
            }
            if (_cursor.isNull(_cursorIndexOfBeliefId6)) {
              _result.beliefId6 = null;
            } else {
              _result.beliefId6 = _cursor.getString(_cursorIndexOfBeliefId6);
            }
            if (_cursor.isNull(_cursorIndexOfChallenge)) {
              _result.challenge = null;
            } else {
              _result.challenge = _cursor.getString(_cursorIndexOfChallenge);
            }
            if (_cursor.isNull(_cursorIndexOfRationalBeliefIntensity)) {
              _result.rationalBeliefIntensity = null;
            } else {
              _result.rationalBeliefIntensity = _cursor.getString(_cursorIndexOfRationalBeliefIntensity);
            }
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _result.comments = null;
            } else {
              _result.comments = _cursor.getString(_cursorIndexOfComments);
            }
            if (_cursor.isNull(_cursorIndexOfSudsEnd)) {
              _result.sudsEnd = null;
            } else {
              _result.sudsEnd = _cursor.getString(_cursorIndexOfSudsEnd);
            }
            _result.sudsEndPosition = _cursor.getInt(_cursorIndexOfSudsEndPosition);
            _result.flagDiary = _cursor.getInt(_cursorIndexOfFlagDiary);
          } else {
            // With no matching row, observers receive null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same late release as in getDiaryEntries: the statement has to outlive every re-run of this
      // callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public CBTDiaryEntry getDiaryEntry(final String id) {
    final String _sql = "SELECT * FROM CBTDiaryEntry WHERE id = ?";
    // The statement is taken from the pool here and must be handed back by the finally block
    // below, whichever way the method exits.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Checked before the query runs, so a misplaced call throws before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously; the returned cursor must be closed, which the finally block ensures.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfEmotionList = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionList");
      final int _cursorIndexOfSudsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsStart");
      final int _cursorIndexOfSudsStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsStartPosition");
      final int _cursorIndexOfThoughts = CursorUtil.getColumnIndexOrThrow(_cursor, "thoughts");
      final int _cursorIndexOfIrrationalBeliefIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "irrationalBeliefIntensity");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
      final int _cursorIndexOfBelief1 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief1");
      final int _cursorIndexOfBeliefId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId1");
      final int _cursorIndexOfBelief2 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief2");
      final int _cursorIndexOfBeliefId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId2");
      final int _cursorIndexOfBelief3 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief3");
      final int _cursorIndexOfBeliefId3 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId3");
      final int _cursorIndexOfBelief4 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief4");
      final int _cursorIndexOfBeliefId4 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId4");
      final int _cursorIndexOfBelief5 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief5");
      final int _cursorIndexOfBeliefId5 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId5");
      final int _cursorIndexOfBelief6 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief6");
      final int _cursorIndexOfBeliefId6 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId6");
      final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
      final int _cursorIndexOfRationalBeliefIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "rationalBeliefIntensity");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfSudsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsEnd");
      final int _cursorIndexOfSudsEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsEndPosition");
      final int _cursorIndexOfFlagDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "flagDiary");
      final CBTDiaryEntry _result;
      // moveToFirst is false on an empty result, which leads to the null below; with a match only
      // the first row is read.
      if(_cursor.moveToFirst()) {
        _result = new CBTDiaryEntry();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        _result.date = _cursor.getLong(_cursorIndexOfDate);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _result.event = null;
        } else {
          _result.event = _cursor.getString(_cursorIndexOfEvent);
        }
        if (_cursor.isNull(_cursorIndexOfEmotionList)) {
          _result.emotionList = null;
        } else {
          _result.emotionList = _cursor.getString(_cursorIndexOfEmotionList);
        }
        if (_cursor.isNull(_cursorIndexOfSudsStart)) {
          _result.sudsStart = null;
        } else {
          _result.sudsStart = _cursor.getString(_cursorIndexOfSudsStart);
        }
        _result.sudsStartPosition = _cursor.getInt(_cursorIndexOfSudsStartPosition);
        if (_cursor.isNull(_cursorIndexOfThoughts)) {
          _result.thoughts = null;
        } else {
          _result.thoughts = _cursor.getString(_cursorIndexOfThoughts);
        }
        if (_cursor.isNull(_cursorIndexOfIrrationalBeliefIntensity)) {
          _result.irrationalBeliefIntensity = null;
        } else {
          _result.irrationalBeliefIntensity = _cursor.getString(_cursorIndexOfIrrationalBeliefIntensity);
        }
        if (_cursor.isNull(_cursorIndexOfProblemType)) {
          _result.problemType = null;
        } else {
          _result.problemType = _cursor.getString(_cursorIndexOfProblemType);
        }
        if (_cursor.isNull(_cursorIndexOfBelief1)) {
          _result.belief1 = null;
        } else {
          _result.belief1 = _cursor.getString(_cursorIndexOfBelief1);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId1)) {
          _result.beliefId1 = null;
        } else {
          _result.beliefId1 = _cursor.getString(_cursorIndexOfBeliefId1);
        }
        if (_cursor.isNull(_cursorIndexOfBelief2)) {
          _result.belief2 = null;
        } else {
          _result.belief2 = _cursor.getString(_cursorIndexOfBelief2);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId2)) {
          _result.beliefId2 = null;
        } else {
          _result.beliefId2 = _cursor.getString(_cursorIndexOfBeliefId2);
        }
        if (_cursor.isNull(_cursorIndexOfBelief3)) {
          _result.belief3 = null;
        } else {
          _result.belief3 = _cursor.getString(_cursorIndexOfBelief3);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId3)) {
          _result.beliefId3 = null;
        } else {
          _result.beliefId3 = _cursor.getString(_cursorIndexOfBeliefId3);
        }
        if (_cursor.isNull(_cursorIndexOfBelief4)) {
          _result.belief4 = null;
        } else {
          _result.belief4 = _cursor.getString(_cursorIndexOfBelief4);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId4)) {
          _result.beliefId4 = null;
        } else {
          _result.beliefId4 = _cursor.getString(_cursorIndexOfBeliefId4);
        }
        if (_cursor.isNull(_cursorIndexOfBelief5)) {
          _result.belief5 = null;
        } else {
          _result.belief5 = _cursor.getString(_cursorIndexOfBelief5);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId5)) {
          _result.beliefId5 = null;
        } else {
          _result.beliefId5 = _cursor.getString(_cursorIndexOfBeliefId5);
        }
        if (_cursor.isNull(_cursorIndexOfBelief6)) {
          _result.belief6 = null;
        } else {
          _result.belief6 = _cursor.getString(_cursorIndexOfBelief6);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId6)) {
          _result.beliefId6 = null;
        } else {
          _result.beliefId6 = _cursor.getString(_cursorIndexOfBeliefId6);
        }
        if (_cursor.isNull(_cursorIndexOfChallenge)) {
          _result.challenge = null;
        } else {
          _result.challenge = _cursor.getString(_cursorIndexOfChallenge);
        }
        if (_cursor.isNull(_cursorIndexOfRationalBeliefIntensity)) {
          _result.rationalBeliefIntensity = null;
        } else {
          _result.rationalBeliefIntensity = _cursor.getString(_cursorIndexOfRationalBeliefIntensity);
        }
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _result.comments = null;
        } else {
          _result.comments = _cursor.getString(_cursorIndexOfComments);
        }
        if (_cursor.isNull(_cursorIndexOfSudsEnd)) {
          _result.sudsEnd = null;
        } else {
          _result.sudsEnd = _cursor.getString(_cursorIndexOfSudsEnd);
        }
        _result.sudsEndPosition = _cursor.getInt(_cursorIndexOfSudsEndPosition);
        _result.flagDiary = _cursor.getInt(_cursorIndexOfFlagDiary);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to the shared pool; releasing it
      // right away works here because this query runs only once, unlike the LiveData reads.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Long>> getAllEntryDates(final long startDate, final long endDate) {
    final String _sql = "SELECT date FROM CBTDiaryEntry WHERE date BETWEEN ? AND ?";
    // Two placeholders, bound in order: index 1 takes the lower bound and index 2 the upper.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endDate);
    // Re-runs after any change to CBTDiaryEntry, even one whose date falls outside the range, and
    // emits the recomputed list each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CBTDiaryEntry"}, false, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // One element per matching row with no ORDER BY, so dates arrive in whatever order
          // SQLite returns them, and two entries on the same date give two equal elements.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // Only the date column is selected, so index 0 is read directly; a NULL date becomes a
            // null element rather than 0, unlike the entity mappings.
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

      // Released on finalization for the same reason as the other LiveData reads: every re-run
      // executes this bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Long> getEntryDates(final int flagDiary) {
    final String _sql = "SELECT date FROM CBTDiaryEntry WHERE flagDiary = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // flagDiary is bound as an integer, so the comparison is exact numeric equality.
    _statement.bindLong(_argIndex, flagDiary);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // Same index-0 read as getAllEntryDates, so a NULL date appears as a null element.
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
      // Handed back to the pool right after closing, because nothing reuses this statement.
      _statement.release();
    }
  }

  @Override
  public List<CBTDiaryEntry> getActivityListByDate(final int flagDiary) {
    final String _sql = "SELECT * FROM CBTDiaryEntry WHERE flagDiary = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flagDiary);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name as in the other entity reads; a missing column throws before
      // any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfEmotionList = CursorUtil.getColumnIndexOrThrow(_cursor, "emotionList");
      final int _cursorIndexOfSudsStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsStart");
      final int _cursorIndexOfSudsStartPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsStartPosition");
      final int _cursorIndexOfThoughts = CursorUtil.getColumnIndexOrThrow(_cursor, "thoughts");
      final int _cursorIndexOfIrrationalBeliefIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "irrationalBeliefIntensity");
      final int _cursorIndexOfProblemType = CursorUtil.getColumnIndexOrThrow(_cursor, "problemType");
      final int _cursorIndexOfBelief1 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief1");
      final int _cursorIndexOfBeliefId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId1");
      final int _cursorIndexOfBelief2 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief2");
      final int _cursorIndexOfBeliefId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId2");
      final int _cursorIndexOfBelief3 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief3");
      final int _cursorIndexOfBeliefId3 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId3");
      final int _cursorIndexOfBelief4 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief4");
      final int _cursorIndexOfBeliefId4 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId4");
      final int _cursorIndexOfBelief5 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief5");
      final int _cursorIndexOfBeliefId5 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId5");
      final int _cursorIndexOfBelief6 = CursorUtil.getColumnIndexOrThrow(_cursor, "belief6");
      final int _cursorIndexOfBeliefId6 = CursorUtil.getColumnIndexOrThrow(_cursor, "beliefId6");
      final int _cursorIndexOfChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "challenge");
      final int _cursorIndexOfRationalBeliefIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "rationalBeliefIntensity");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
      final int _cursorIndexOfSudsEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsEnd");
      final int _cursorIndexOfSudsEndPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "sudsEndPosition");
      final int _cursorIndexOfFlagDiary = CursorUtil.getColumnIndexOrThrow(_cursor, "flagDiary");
      // Pre-sized to the row count; no match yields an empty list.
      final List<CBTDiaryEntry> _result = new ArrayList<CBTDiaryEntry>(_cursor.getCount());
      // Maps each row column for column like getDiaryEntries; a column added to the table needs
      // the same change in every mapping block and in the insert binding.
      while(_cursor.moveToNext()) {
        final CBTDiaryEntry _item;
        _item = new CBTDiaryEntry();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        _item.date = _cursor.getLong(_cursorIndexOfDate);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _item.event = null;
        } else {
          _item.event = _cursor.getString(_cursorIndexOfEvent);
        }
        if (_cursor.isNull(_cursorIndexOfEmotionList)) {
          _item.emotionList = null;
        } else {
          _item.emotionList = _cursor.getString(_cursorIndexOfEmotionList);
        }
        if (_cursor.isNull(_cursorIndexOfSudsStart)) {
          _item.sudsStart = null;
        } else {
          _item.sudsStart = _cursor.getString(_cursorIndexOfSudsStart);
        }
        _item.sudsStartPosition = _cursor.getInt(_cursorIndexOfSudsStartPosition);
        if (_cursor.isNull(_cursorIndexOfThoughts)) {
          _item.thoughts = null;
        } else {
          _item.thoughts = _cursor.getString(_cursorIndexOfThoughts);
        }
        if (_cursor.isNull(_cursorIndexOfIrrationalBeliefIntensity)) {
          _item.irrationalBeliefIntensity = null;
        } else {
          _item.irrationalBeliefIntensity = _cursor.getString(_cursorIndexOfIrrationalBeliefIntensity);
        }
        if (_cursor.isNull(_cursorIndexOfProblemType)) {
          _item.problemType = null;
        } else {
          _item.problemType = _cursor.getString(_cursorIndexOfProblemType);
        }
        if (_cursor.isNull(_cursorIndexOfBelief1)) {
          _item.belief1 = null;
        } else {
          _item.belief1 = _cursor.getString(_cursorIndexOfBelief1);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId1)) {
          _item.beliefId1 = null;
        } else {
          _item.beliefId1 = _cursor.getString(_cursorIndexOfBeliefId1);
        }
        if (_cursor.isNull(_cursorIndexOfBelief2)) {
          _item.belief2 = null;
        } else {
          _item.belief2 = _cursor.getString(_cursorIndexOfBelief2);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId2)) {
          _item.beliefId2 = null;
        } else {
          _item.beliefId2 = _cursor.getString(_cursorIndexOfBeliefId2);
        }
        if (_cursor.isNull(_cursorIndexOfBelief3)) {
          _item.belief3 = null;
        } else {
          _item.belief3 = _cursor.getString(_cursorIndexOfBelief3);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId3)) {
          _item.beliefId3 = null;
        } else {
          _item.beliefId3 = _cursor.getString(_cursorIndexOfBeliefId3);
        }
        if (_cursor.isNull(_cursorIndexOfBelief4)) {
          _item.belief4 = null;
        } else {
          _item.belief4 = _cursor.getString(_cursorIndexOfBelief4);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId4)) {
          _item.beliefId4 = null;
        } else {
          _item.beliefId4 = _cursor.getString(_cursorIndexOfBeliefId4);
        }
        if (_cursor.isNull(_cursorIndexOfBelief5)) {
          _item.belief5 = null;
        } else {
          _item.belief5 = _cursor.getString(_cursorIndexOfBelief5);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId5)) {
          _item.beliefId5 = null;
        } else {
          _item.beliefId5 = _cursor.getString(_cursorIndexOfBeliefId5);
        }
        if (_cursor.isNull(_cursorIndexOfBelief6)) {
          _item.belief6 = null;
        } else {
          _item.belief6 = _cursor.getString(_cursorIndexOfBelief6);
        }
        if (_cursor.isNull(_cursorIndexOfBeliefId6)) {
          _item.beliefId6 = null;
        } else {
          _item.beliefId6 = _cursor.getString(_cursorIndexOfBeliefId6);
        }
        if (_cursor.isNull(_cursorIndexOfChallenge)) {
          _item.challenge = null;
        } else {
          _item.challenge = _cursor.getString(_cursorIndexOfChallenge);
        }
        if (_cursor.isNull(_cursorIndexOfRationalBeliefIntensity)) {
          _item.rationalBeliefIntensity = null;
        } else {
          _item.rationalBeliefIntensity = _cursor.getString(_cursorIndexOfRationalBeliefIntensity);
        }
        if (_cursor.isNull(_cursorIndexOfComments)) {
          _item.comments = null;
        } else {
          _item.comments = _cursor.getString(_cursorIndexOfComments);
        }
        if (_cursor.isNull(_cursorIndexOfSudsEnd)) {
          _item.sudsEnd = null;
        } else {
          _item.sudsEnd = _cursor.getString(_cursorIndexOfSudsEnd);
        }
        // Numeric columns again read without null checks, so NULL values become 0.
        _item.sudsEndPosition = _cursor.getInt(_cursorIndexOfSudsEndPosition);
        _item.flagDiary = _cursor.getInt(_cursorIndexOfFlagDiary);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor first, then the statement back to the pool; both run even if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this class relies on; each column is read and bound as a plain
  // string or integer, so none are needed.
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty and cannot be modified.
    return Collections.emptyList();
  }
}
