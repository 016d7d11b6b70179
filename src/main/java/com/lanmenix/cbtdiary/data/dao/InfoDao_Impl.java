/*
 * Implements InfoDao over a RoomDatabase. Each write binds an entity's id and rating into an
 * INSERT OR REPLACE statement inside its own transaction. Each read wraps a SELECT in LiveData
 * from the invalidation tracker, so the list is queried again whenever its table is written.
 * Articles and diary examples follow the same paths, each with its own adapter and query. Writes
 * first assert that they are not inside a suspending transaction.
 */
package com.lanmenix.cbtdiary.data.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.data.model.DiaryExample;
import com.lanmenix.cbtdiary.info.article.Article;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InfoDao_Impl implements InfoDao {
  // Shared by both adapters and both queries; its transactions and invalidation tracker drive
  // writes and observers alike.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Article> __insertionAdapterOfArticle;

  private final EntityInsertionAdapter<DiaryExample> __insertionAdapterOfDiaryExample;

  public InfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter builds its statement from createQuery and calls bind to fill the placeholders
    // for each entity it inserts.
    this.__insertionAdapterOfArticle = new EntityInsertionAdapter<Article>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Article` (`id`,`rating`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Article value) {
        // A null id is bound as SQL NULL instead of going to bindString; placeholder 1 is id and
        // placeholder 2 is rating, matching the column list in the query.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        // rating is written as a double and read back with getFloat.
        stmt.bindDouble(2, value.rating);
      }
    };
    this.__insertionAdapterOfDiaryExample = new EntityInsertionAdapter<DiaryExample>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DiaryExample` (`id`,`rating`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiaryExample value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindDouble(2, value.rating);
      }
    };
  }

  @Override
  public void insertArticle(final Article article) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // the write back; otherwise it commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticle.insert(article);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertExample(final DiaryExample example) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiaryExample.insert(example);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Article>> getAllArticles() {
    final String _sql = "SELECT * FROM Article";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the Article table is watched. The false flag runs the query outside a transaction, and
    // the callable runs again on each invalidation while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Article"}, false, new Callable<List<Article>>() {
      @Override
      public List<Article> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a missing column throws instead of filling the wrong
          // field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<Article> _result = new ArrayList<Article>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Article _item;
            _item = new Article();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            _item.rating = _cursor.getFloat(_cursorIndexOfRating);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is reused on every re-run, so it is released only when this callable is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<DiaryExample>> getAllExamples() {
    final String _sql = "SELECT * FROM DiaryExample";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"DiaryExample"}, false, new Callable<List<DiaryExample>>() {
      @Override
      public List<DiaryExample> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final List<DiaryExample> _result = new ArrayList<DiaryExample>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiaryExample _item;
            _item = new DiaryExample();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            _item.rating = _cursor.getFloat(_cursorIndexOfRating);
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

  // Empty because every column maps directly to a String or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
