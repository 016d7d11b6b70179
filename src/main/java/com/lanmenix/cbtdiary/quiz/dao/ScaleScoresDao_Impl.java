/*
 * Implements ScaleScoresDao on a Room database: insert writes one ScaleScore row through an INSERT
 * OR REPLACE statement, and getAllScaleScores builds an IN query for the given scale ids and
 * returns LiveData that reruns it whenever the ScaleScore table changes. Both methods handle the
 * six columns in the same order: id, date_id, scale_id, score, accuracy, date_in_millis. A column
 * added to ScaleScore has to be added to the insert SQL, the bind indexes and the cursor reading
 * together.
 */
package com.lanmenix.cbtdiary.quiz.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.quiz.model.ScaleScore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScaleScoresDao_Impl implements ScaleScoresDao {
  // The database both methods run on; its invalidation tracker drives the LiveData refreshes.
  private final RoomDatabase __db;

  // Binds a ScaleScore to the insert statement that createQuery returns.
  private final EntityInsertionAdapter<ScaleScore> __insertionAdapterOfScaleScore;

  public ScaleScoresDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScaleScore = new EntityInsertionAdapter<ScaleScore>(__db) {
      @Override
      public String createQuery() {
        // REPLACE removes a row with the same id before inserting, so with id equal to scale_id
        // each scale keeps one row, the newest.
        return "INSERT OR REPLACE INTO `ScaleScore` (`id`,`date_id`,`scale_id`,`score`,`accuracy`,`date_in_millis`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScaleScore value) {
        // Statement indexes start at 1 and follow the column list above; a null string is bound as
        // NULL, so every placeholder has a value.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.date_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.date_id);
        }
        if (value.scale_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.scale_id);
        }
        // The numeric fields are primitives, so they are never NULL; score and accuracy go in as
        // longs and are read back with getInt.
        stmt.bindLong(4, value.score);
        stmt.bindLong(5, value.accuracy);
        stmt.bindLong(6, value.date_in_millis);
      }
    };
  }

  @Override
  public void insert(final ScaleScore scaleScore) {
    // Fails fast when called inside a coroutine-based transaction, which this blocking call cannot
    // join.
    __db.assertNotSuspendingTransaction();
    // The row is kept only if setTransactionSuccessful runs; if insert throws, endTransaction in
    // finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScaleScore.insert(scaleScore);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ScaleScore>> getAllScaleScores(final String[] scaleIds) {
    // The number of placeholders depends on the array length, so the SQL is assembled on each
    // call; for three ids it reads SELECT * FROM ScaleScore WHERE scale_id IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ScaleScore WHERE scale_id IN (");
    final int _inputSize = scaleIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Taken from a shared pool with room for one argument per id, and kept for the life of the
    // LiveData rather than released after one read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound once, in array order from index 1; a null id binds NULL, which an IN
    // test never matches.
    for (String _item : scaleIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The callable reruns on each change to the ScaleScore table while the LiveData is observed;
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ScaleScore"}, false, new Callable<List<ScaleScore>>() {
      @Override
      public List<ScaleScore> call() throws Exception {
        // Each run opens a fresh cursor over the same bound statement and closes it in finally,
        // even when a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run; a missing column throws instead of reading
          // the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDateId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_id");
          final int _cursorIndexOfScaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfDateInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date_in_millis");
          // Sized to the row count; an empty result gives an empty list, not null.
          final List<ScaleScore> _result = new ArrayList<ScaleScore>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScaleScore _item_1;
            _item_1 = new ScaleScore();
            // String columns are tested for NULL first, so a NULL column becomes a null field.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_1.id = null;
            } else {
              _item_1.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfDateId)) {
              _item_1.date_id = null;
            } else {
              _item_1.date_id = _cursor.getString(_cursorIndexOfDateId);
            }
            if (_cursor.isNull(_cursorIndexOfScaleId)) {
              _item_1.scale_id = null;
            } else {
              _item_1.scale_id = _cursor.getString(_cursorIndexOfScaleId);
            }
            _item_1.score = _cursor.getInt(_cursorIndexOfScore);
            _item_1.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
            _item_1.date_in_millis = _cursor.getLong(_cursorIndexOfDateInMillis);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when the callable itself is collected, since every
        // rerun needs its bindings.
        _statement.release();
      }
    });
  }

  // ScaleScore has only plain columns, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
