/*
 * Implements MoodActionDao on a RoomDatabase. Inserts bind each MoodAction field to a placeholder
 * of one prepared INSERT OR REPLACE statement inside a transaction. The read builds a LiveData
 * that reruns a SELECT over the whole table whenever the MoodAction table is reported changed,
 * turning each cursor row back into a MoodAction.
 */
package com.lanmenix.cbtdiary.mood.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.mood.model.MoodAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoodActionDao_Impl implements MoodActionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MoodAction> __insertionAdapterOfMoodAction;

  public MoodActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Created once per DAO and reused by every insertAll call.
    this.__insertionAdapterOfMoodAction = new EntityInsertionAdapter<MoodAction>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MoodAction` (`id`,`moodAction`,`custom`,`language`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoodAction value) {
        // Placeholders are filled in the column order of the query above: 1 id, 2 moodAction, 3
        // custom, 4 language; null strings are bound as SQL NULL.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.moodAction == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.moodAction);
        }
        // SQLite has no boolean type, so custom is stored as 1 for true and 0 for false.
        final int _tmp = value.custom ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.language == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.language);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<MoodAction> moodActions) {
    // Throws when run inside a suspending transaction, which a blocking call like this may not
    // use.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction: if any insert throws, setTransactionSuccessful is skipped
      // and endTransaction rolls every row back.
      __insertionAdapterOfMoodAction.insert(moodActions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MoodAction>> getAllMoodActions() {
    final String _sql = "SELECT * FROM MoodAction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker reruns call on a background executor while the LiveData is active and after each
    // change to the MoodAction table; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MoodAction"}, false, new Callable<List<MoodAction>>() {
      @Override
      public List<MoodAction> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMoodAction = CursorUtil.getColumnIndexOrThrow(_cursor, "moodAction");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<MoodAction> _result = new ArrayList<MoodAction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MoodAction _item;
            _item = new MoodAction();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfMoodAction)) {
              _item.moodAction = null;
            } else {
              _item.moodAction = _cursor.getString(_cursorIndexOfMoodAction);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            // Any nonzero value reads as true, matching the 1 or 0 written by bind.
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
        // The pooled query is returned only when the callable is garbage collected, since the
        // LiveData may rerun it at any time until then.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
