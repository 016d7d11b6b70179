/*
 * Implements SelectedSuggestionDao on a RoomDatabase with three parts: an insert-or-replace
 * adapter binding id, diaryId and suggestion, a delete adapter that binds only the id, and a
 * filtered read. Each write runs in its own transaction. The read binds diaryId once and returns
 * LiveData that Room reruns whenever the SelectedSuggestion table changes.
 */
package com.lanmenix.cbtdiary.suggestions.selectedsuggestions;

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
public final class SelectedSuggestionDao_Impl implements SelectedSuggestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelectedSuggestion> __insertionAdapterOfSelectedSuggestion;

  private final EntityDeletionOrUpdateAdapter<SelectedSuggestion> __deletionAdapterOfSelectedSuggestion;

  public SelectedSuggestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedSuggestion = new EntityInsertionAdapter<SelectedSuggestion>(__db) {
      @Override
      public String createQuery() {
        // Positions here must match the bind indexes below: 1 id, 2 diaryId, 3 suggestion.
        return "INSERT OR REPLACE INTO `SelectedSuggestion` (`id`,`diaryId`,`suggestion`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedSuggestion value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.diaryId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.diaryId);
        }
        if (value.suggestion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.suggestion);
        }
      }
    };
    this.__deletionAdapterOfSelectedSuggestion = new EntityDeletionOrUpdateAdapter<SelectedSuggestion>(__db) {
      @Override
      public String createQuery() {
        // The rest of the row is not compared; the row with this id is removed whatever its
        // diaryId.
        return "DELETE FROM `SelectedSuggestion` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedSuggestion value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final SelectedSuggestion selectedSuggestion) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; an exception skips it, and
    // endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedSuggestion.insert(selectedSuggestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SelectedSuggestion selectedSuggestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an id that has no row affects nothing and does not throw.
      __deletionAdapterOfSelectedSuggestion.handle(selectedSuggestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SelectedSuggestion>> getAllForDiaryId(final String diaryId) {
    final String _sql = "SELECT * FROM SelectedSuggestion WHERE diaryId = ?";
    // One argument slot, filled below before the LiveData is created, so each returned LiveData
    // stays tied to one diaryId for its whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null diaryId binds SQL NULL, and diaryId = NULL is never true in SQL, so the result is an
    // empty list rather than the rows with no diaryId.
    if (diaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, diaryId);
    }
    // Any write to SelectedSuggestion reruns this query, even a write for another diaryId.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SelectedSuggestion"}, false, new Callable<List<SelectedSuggestion>>() {
      @Override
      public List<SelectedSuggestion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryId");
          final int _cursorIndexOfSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
          // Empty for an entry with nothing ticked; never null.
          final List<SelectedSuggestion> _result = new ArrayList<SelectedSuggestion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SelectedSuggestion _item;
            _item = new SelectedSuggestion();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfDiaryId)) {
              _item.diaryId = null;
            } else {
              _item.diaryId = _cursor.getString(_cursorIndexOfDiaryId);
            }
            if (_cursor.isNull(_cursorIndexOfSuggestion)) {
              _item.suggestion = null;
            } else {
              _item.suggestion = _cursor.getString(_cursorIndexOfSuggestion);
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
        // Returns the pooled statement, with its bound diaryId, once the Callable is garbage
        // collected.
        _statement.release();
      }
    });
  }

  // No type converters are needed, as all three columns are Strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
