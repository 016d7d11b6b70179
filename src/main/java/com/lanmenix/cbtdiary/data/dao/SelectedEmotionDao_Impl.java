/*
 * Implements SelectedEmotionDao over a RoomDatabase. Inserts bind id, diaryId and emotion into an
 * INSERT OR REPLACE statement. Delete binds only id into a DELETE. Each write runs in its own
 * transaction, which commits only if the adapter call returns normally. getAllForDiaryId binds the
 * diary id into a pooled query once, then hands that query to a LiveData that runs it again
 * whenever the SelectedEmotion table changes.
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
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedEmotionDao_Impl implements SelectedEmotionDao {
  private final RoomDatabase __db;

  // Shared by insert and insertAll, so single and batch inserts write the same columns in the same
  // order.
  private final EntityInsertionAdapter<SelectedEmotion> __insertionAdapterOfSelectedEmotion;

  // Matches rows on id alone; the other fields of the object passed in play no part.
  private final EntityDeletionOrUpdateAdapter<SelectedEmotion> __deletionAdapterOfSelectedEmotion;

  public SelectedEmotionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedEmotion = new EntityInsertionAdapter<SelectedEmotion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SelectedEmotion` (`id`,`diaryId`,`emotion`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedEmotion value) {
        // Each String is bound as SQL NULL when null; positions 1 to 3 follow the column order id,
        // diaryId, emotion in the query.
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
        if (value.emotion == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.emotion);
        }
      }
    };
    this.__deletionAdapterOfSelectedEmotion = new EntityDeletionOrUpdateAdapter<SelectedEmotion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SelectedEmotion` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedEmotion value) {
        // A null id binds NULL, and NULL = NULL is never true in SQL, so such a delete removes no
        // row.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<SelectedEmotion> selectedEmotions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list is written in one transaction: if any row throws, none of the rows are committed.
      __insertionAdapterOfSelectedEmotion.insert(selectedEmotions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SelectedEmotion selectedEmotion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedEmotion.insert(selectedEmotion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SelectedEmotion selectedEmotion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE for this object's id; a row that does not exist causes no error.
      __deletionAdapterOfSelectedEmotion.handle(selectedEmotion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SelectedEmotion>> getAllForDiaryId(final String diaryId) {
    final String _sql = "SELECT * FROM SelectedEmotion WHERE diaryId = ?";
    // The single placeholder is bound here, once, so every re-run of the LiveData filters by this
    // same diaryId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null diaryId the query becomes diaryId = NULL, which matches nothing, so the LiveData
    // holds an empty list.
    if (diaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, diaryId);
    }
    // The whole SelectedEmotion table is watched, so a write for another diary also triggers a
    // re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SelectedEmotion"}, false, new Callable<List<SelectedEmotion>>() {
      @Override
      public List<SelectedEmotion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDiaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "diaryId");
          final int _cursorIndexOfEmotion = CursorUtil.getColumnIndexOrThrow(_cursor, "emotion");
          final List<SelectedEmotion> _result = new ArrayList<SelectedEmotion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SelectedEmotion _item;
            _item = new SelectedEmotion();
            // Each column is null-checked before getString, so SQL NULL becomes a Java null field.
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
            if (_cursor.isNull(_cursorIndexOfEmotion)) {
              _item.emotion = null;
            } else {
              _item.emotion = _cursor.getString(_cursorIndexOfEmotion);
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
        // The bound query is re-run on every invalidation, so it goes back to the pool only when
        // this callable is finalized.
        _statement.release();
      }
    });
  }

  // Empty because every column here is a plain String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
