/*
 * Implements QuizDao against a RoomDatabase by binding Quiz and QuizCompleted objects to prepared
 * SQLite statements and mapping cursor rows back into objects. Writes go through two insertion
 * adapters built once in the constructor, and each write runs in its own transaction, so a batch
 * commits whole or not at all. Reads return LiveData from the database's invalidation tracker: the
 * query is bound when the method is called, then re-run by a Callable whenever the watched table
 * changes. scale_ids is stored as one string through ArrayListConverter, and booleans are stored
 * as 1/0 integers.
 */
package com.lanmenix.cbtdiary.quiz.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.quiz.model.ArrayListConverter;
import com.lanmenix.cbtdiary.quiz.model.Quiz;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDao_Impl implements QuizDao {
  // Shared by every method: it supplies the transactions for writes and the invalidation tracker
  // and cursors for reads.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call; it holds the statement text
  // and the binding for one Quiz.
  private final EntityInsertionAdapter<Quiz> __insertionAdapterOfQuiz;

  // Reused by every insertQuizCompleted call, in the same way as the Quiz adapter.
  private final EntityInsertionAdapter<QuizCompleted> __insertionAdapterOfQuizCompleted;

  public QuizDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter only supplies SQL text and says how to bind one object; the insert calls in the
    // write methods drive it.
    this.__insertionAdapterOfQuiz = new EntityInsertionAdapter<Quiz>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row whose id already exists is deleted and written again,
        // which matches the REPLACE strategy on the interface. The column order here fixes the
        // 1-based indexes used in bind.
        return "INSERT OR REPLACE INTO `Quiz` (`id`,`name`,`scale_count`,`question_count`,`info`,`scale_ids`,`completed`,`language`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Quiz value) {
        // Each nullable String field binds SQL NULL when it is null. Primitive ints and booleans
        // have no null case, so they need no check.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // The int counts are widened to long, and a value of 0 is stored as 0, not NULL.
        stmt.bindLong(3, value.scale_count);
        stmt.bindLong(4, value.question_count);
        if (value.info == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.info);
        }
        // The list of scale ids is flattened to one string by ArrayListConverter. If the converter
        // returns null, the column is stored as NULL.
        final String _tmp = ArrayListConverter.fromArrayList(value.scale_ids);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Booleans are stored as integers: completed=true stores 1 and false stores 0. Reads turn
        // any non-zero value back into true.
        final int _tmp_1 = value.completed ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.language == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.language);
        }
      }
    };
    this.__insertionAdapterOfQuizCompleted = new EntityInsertionAdapter<QuizCompleted>(__db) {
      @Override
      public String createQuery() {
        // Replacing on id keeps at most one completion row per quiz. Writing the same id twice
        // leaves only the second write's completed and points_given.
        return "INSERT OR REPLACE INTO `QuizCompleted` (`id`,`completed`,`points_given`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuizCompleted value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // Both flags are stored as 1/0 in the order id, completed, points_given, which matches the
        // three placeholders.
        final int _tmp = value.completed ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1 = value.points_given ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
  }

  @Override
  public void insertAll(final List<Quiz> quizzes) {
    __db.assertNotSuspendingTransaction();
    // All rows share one transaction. If any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the whole batch back, so a partly loaded list is never kept. An
    // empty list commits without writing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuiz.insert(quizzes);
      __db.setTransactionSuccessful();
    } finally {
      // Running endTransaction in finally closes the transaction on every path; it commits only if
      // the transaction was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void insertQuizCompleted(final QuizCompleted quizCompleted) {
    __db.assertNotSuspendingTransaction();
    // A single row still gets its own transaction, so the same commit-or-roll-back rule applies.
    __db.beginTransaction();
    try {
      __insertionAdapterOfQuizCompleted.insert(quizCompleted);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Quiz>> getAll() {
    final String _sql = "SELECT * FROM Quiz";
    // The statement is taken from Room's pool with zero bind arguments and is kept for the life of
    // the returned LiveData. It goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the Quiz table, so any write to it, such as insertAll, makes active
    // observers re-run call() and receive a fresh list. The false flag means the query does not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Quiz"}, false, new Callable<List<Quiz>>() {
      @Override
      public List<Quiz> call() throws Exception {
        // call() runs each time the LiveData refreshes, and each run opens a new cursor over the
        // same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run instead of being assumed. A
          // missing column throws rather than filling the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScaleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_count");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfScaleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_ids");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // The list is sized to the row count. An empty table yields an empty list, never null.
          final List<Quiz> _result = new ArrayList<Quiz>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Quiz _item;
            _item = new Quiz();
            // A NULL text cell maps to a null field; getString is called only on cells that are
            // not NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            // The int columns are read with no null check and go straight into primitive fields.
            _item.scale_count = _cursor.getInt(_cursorIndexOfScaleCount);
            _item.question_count = _cursor.getInt(_cursorIndexOfQuestionCount);
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _item.info = null;
            } else {
              _item.info = _cursor.getString(_cursorIndexOfInfo);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfScaleIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfScaleIds);
            }
            // The stored string, null included, goes back through ArrayListConverter, so the list
            // is rebuilt exactly as the converter handles that input.
            _item.scale_ids = ArrayListConverter.fromString(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            // Any non-zero value reads as true, which reverses the 1/0 binding in the insert
            // adapter.
            _item.completed = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _item.language = null;
            } else {
              _item.language = _cursor.getString(_cursorIndexOfLanguage);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a failed mapping does not leave it open. The
          // statement stays acquired for later refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when the Callable is collected. Releasing it
        // sooner would break later re-runs of call().
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Quiz> getById(final String id) {
    final String _sql = "SELECT * FROM Quiz WHERE id = ?";
    // The id is bound now, so each getById call makes a separate LiveData tied to that one id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Because id = NULL is never true in SQL, the LiveData then delivers
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The whole Quiz table is watched, so a write to any quiz re-runs this lookup, not only a
    // write to this id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Quiz"}, false, new Callable<Quiz>() {
      @Override
      public Quiz call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfScaleCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_count");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfScaleIds = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_ids");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final Quiz _result;
          // Only the first row is read. When no row matches the id, the LiveData delivers null, so
          // observers must handle a null Quiz.
          if(_cursor.moveToFirst()) {
            _result = new Quiz();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            _result.scale_count = _cursor.getInt(_cursorIndexOfScaleCount);
            _result.question_count = _cursor.getInt(_cursorIndexOfQuestionCount);
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _result.info = null;
            } else {
              _result.info = _cursor.getString(_cursorIndexOfInfo);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfScaleIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfScaleIds);
            }
            _result.scale_ids = ArrayListConverter.fromString(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            _result.completed = _tmp_1 != 0;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _result.language = null;
            } else {
              _result.language = _cursor.getString(_cursorIndexOfLanguage);
            }
          } else {
            _result = null;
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
  public LiveData<List<QuizCompleted>> getAllQuizCompleted() {
    final String _sql = "SELECT * FROM QuizCompleted";
    // There are no bind arguments, so the statement is complete as soon as it is acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the QuizCompleted table is watched; writes to Quiz do not refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuizCompleted"}, false, new Callable<List<QuizCompleted>>() {
      @Override
      public List<QuizCompleted> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfPointsGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "points_given");
          // An empty QuizCompleted table gives an empty list.
          final List<QuizCompleted> _result = new ArrayList<QuizCompleted>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuizCompleted _item;
            _item = new QuizCompleted();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            // completed and points_given are separate flags, and each reads as true for any
            // non-zero value.
            _item.completed = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPointsGiven);
            _item.points_given = _tmp_1 != 0;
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
  public LiveData<QuizCompleted> getCompletedByQuizId(final String quizId) {
    final String _sql = "SELECT * FROM QuizCompleted WHERE id = ?";
    // One argument holds the quiz id; completion rows are keyed by that same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null quizId binds NULL, which matches no row, so the result is null.
    if (quizId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, quizId);
    }
    // Any write to QuizCompleted, including one for a different quiz, re-runs this lookup.
    return __db.getInvalidationTracker().createLiveData(new String[]{"QuizCompleted"}, false, new Callable<QuizCompleted>() {
      @Override
      public QuizCompleted call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfPointsGiven = CursorUtil.getColumnIndexOrThrow(_cursor, "points_given");
          final QuizCompleted _result;
          // When a quiz has no completion row yet, the result is null rather than a QuizCompleted
          // with both flags false.
          if(_cursor.moveToFirst()) {
            _result = new QuizCompleted();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            _result.completed = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPointsGiven);
            _result.points_given = _tmp_1 != 0;
          } else {
            _result = null;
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

  // Returns an empty list: ArrayListConverter is called here only as static methods in the adapter
  // and the row mapping.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
