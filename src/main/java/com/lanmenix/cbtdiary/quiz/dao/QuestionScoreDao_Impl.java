/*
 * Room implementation of QuestionScoreDao. insert saves one answer with INSERT OR REPLACE inside a
 * transaction. getAllQuestionScoresForScales builds an IN query with one placeholder per scale id
 * and returns LiveData that runs the query again whenever the QuestionScore table changes. The
 * bind indexes follow the column order in the insert query.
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
import com.lanmenix.cbtdiary.quiz.model.QuestionScore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionScoreDao_Impl implements QuestionScoreDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<QuestionScore> __insertionAdapterOfQuestionScore;

  public QuestionScoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuestionScore = new EntityInsertionAdapter<QuestionScore>(__db) {
      @Override
      public String createQuery() {
        // There are five columns in this order, and the bind indexes 1 to 5 below follow it.
        return "INSERT OR REPLACE INTO `QuestionScore` (`question_id`,`s_id`,`answer`,`score`,`keyed`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionScore value) {
        if (value.question_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.question_id);
        }
        if (value.s_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.s_id);
        }
        // answer and score are primitive ints, so they have no null case and are bound as
        // integers.
        stmt.bindLong(3, value.answer);
        stmt.bindLong(4, value.score);
        // keyed is stored as 1 or 0 and is read back as true for any non-zero value.
        final int _tmp = value.keyed ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
  }

  @Override
  public void insert(final QuestionScore questionScore) {
    // Room refuses this blocking call if it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestionScore.insert(questionScore);
      __db.setTransactionSuccessful();
    } finally {
      // If the insert throws, endTransaction rolls it back because setTransactionSuccessful was
      // not reached.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<QuestionScore>> getAllQuestionScoresForScales(final String[] scaleIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM QuestionScore WHERE s_id IN (");
    final int _inputSize = scaleIds.length;
    // Example: the ids "s1" and "s2" give "SELECT * FROM QuestionScore WHERE s_id IN (?,?)" with
    // two bound arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite argument indexes start at 1, in the same order as the array.
    int _argIndex = 1;
    for (String _item : scaleIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs again only when the QuestionScore table is invalidated, so changes to
    // Question do not trigger it. The statement is acquired once and reused on every run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuestionScore"}, false, new Callable<List<QuestionScore>>() {
      @Override
      public List<QuestionScore> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the column order of SELECT * does not matter,
          // and a missing column throws.
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfKeyed = CursorUtil.getColumnIndexOrThrow(_cursor, "keyed");
          final List<QuestionScore> _result = new ArrayList<QuestionScore>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionScore _item_1;
            _item_1 = new QuestionScore();
            if (_cursor.isNull(_cursorIndexOfQuestionId)) {
              _item_1.question_id = null;
            } else {
              _item_1.question_id = _cursor.getString(_cursorIndexOfQuestionId);
            }
            if (_cursor.isNull(_cursorIndexOfSId)) {
              _item_1.s_id = null;
            } else {
              _item_1.s_id = _cursor.getString(_cursorIndexOfSId);
            }
            _item_1.answer = _cursor.getInt(_cursorIndexOfAnswer);
            _item_1.score = _cursor.getInt(_cursorIndexOfScore);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKeyed);
            _item_1.keyed = _tmp != 0;
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the callable is collected, because every run
        // of the query needs it until then.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // An empty list, because every column maps directly to a String, int or boolean field.
    return Collections.emptyList();
  }
}
