/*
 * Room implementation of QuestionDao. insertAll writes every question through one INSERT OR
 * REPLACE statement inside a transaction. getAllQuestionsForScales builds an IN query with one
 * placeholder per scale id and returns LiveData that runs the query again whenever the Question
 * table changes. The column order in the insert query must match the bind indexes used for it.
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
import com.lanmenix.cbtdiary.quiz.model.Question;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDao_Impl implements QuestionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Question> __insertionAdapterOfQuestion;

  public QuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles this statement and binds one Question per execution, reusing it for
    // each element of a list.
    this.__insertionAdapterOfQuestion = new EntityInsertionAdapter<Question>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Question` (`question_id`,`s_id`,`text`,`keyed`,`answer`,`score`,`random_id`,`language`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Question value) {
        // String fields that are null are bound as SQL NULL rather than as text.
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
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        // The boolean keyed is stored as 1 or 0 and is read back as true for any non-zero value.
        final int _tmp = value.keyed ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.answer);
        stmt.bindLong(6, value.score);
        stmt.bindLong(7, value.random_id);
        if (value.language == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.language);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Question> questions) {
    // Room refuses this blocking call if it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuestion.insert(questions);
      __db.setTransactionSuccessful();
    } finally {
      // If an insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
      // whole batch, so part of a list is never kept.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Question>> getAllQuestionsForScales(final String[] scaleIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Question WHERE s_id IN (");
    final int _inputSize = scaleIds.length;
    // Example: three scale ids give "SELECT * FROM Question WHERE s_id IN (?,?,?) ORDER BY
    // random_id" with three bound arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY random_id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite argument indexes start at 1.
    int _argIndex = 1;
    for (String _item : scaleIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Room runs the query off the calling thread each time the LiveData is active and the Question
    // table is invalidated, and false means the query is not wrapped in a transaction. The
    // statement is acquired once and reused on every run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Question"}, false, new Callable<List<Question>>() {
      @Override
      public List<Question> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on each run, so the column order of SELECT * does
          // not matter, and a missing column throws.
          final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "question_id");
          final int _cursorIndexOfSId = CursorUtil.getColumnIndexOrThrow(_cursor, "s_id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfKeyed = CursorUtil.getColumnIndexOrThrow(_cursor, "keyed");
          final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfRandomId = CursorUtil.getColumnIndexOrThrow(_cursor, "random_id");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized to the row count so the list does not grow while it is filled.
          final List<Question> _result = new ArrayList<Question>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Question _item_1;
            _item_1 = new Question();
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
            if (_cursor.isNull(_cursorIndexOfText)) {
              _item_1.text = null;
            } else {
              _item_1.text = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfKeyed);
            _item_1.keyed = _tmp != 0;
            _item_1.answer = _cursor.getInt(_cursorIndexOfAnswer);
            _item_1.score = _cursor.getInt(_cursorIndexOfScore);
            _item_1.random_id = _cursor.getInt(_cursorIndexOfRandomId);
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _item_1.language = null;
            } else {
              _item_1.language = _cursor.getString(_cursorIndexOfLanguage);
            }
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
