/*
 * Implements ResultDao over a RoomDatabase. A batch of Result rows is written through one reusable
 * INSERT OR REPLACE statement inside a single transaction. Results are read back as LiveData
 * filtered by a variable list of scale ids. The read builds its IN clause with one placeholder per
 * id at call time, binds the ids, and hands the statement to the invalidation tracker, which
 * re-runs it whenever the Result table changes. Each row is mapped field by field, with NULL text
 * kept as null and 1/0 flags turned into booleans.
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
import com.lanmenix.cbtdiary.quiz.model.Result;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultDao_Impl implements ResultDao {
  // Shared by both methods, for the write transaction and for the tracker behind the read.
  private final RoomDatabase __db;

  // Built once in the constructor; it pairs the 22-column statement with the binding for one
  // Result.
  private final EntityInsertionAdapter<Result> __insertionAdapterOfResult;

  public ResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResult = new EntityInsertionAdapter<Result>(__db) {
      @Override
      public String createQuery() {
        // There are 22 columns in a fixed order, and the bind indexes below must follow this list
        // exactly, so adding or reordering a column means changing both. A duplicate id replaces
        // the old row.
        return "INSERT OR REPLACE INTO `Result` (`id`,`scale_id`,`description`,`high_text`,`low_text`,`average_text`,`score_low`,`score_high`,`score`,`scale_name`,`trait_title`,`question_count`,`article_title_high`,`article_link_high`,`article_title_low`,`article_link_low`,`app_title`,`app_link`,`app_link_high`,`app_link_low`,`app_link_average`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Result value) {
        // Every String field binds SQL NULL when it is null, because bindString takes only a
        // non-null value.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.scale_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.scale_id);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        if (value.high_text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.high_text);
        }
        if (value.low_text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.low_text);
        }
        if (value.average_text == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.average_text);
        }
        // score_low, score_high and score are ints and are always bound as numbers, with 0 stored
        // as 0.
        stmt.bindLong(7, value.score_low);
        stmt.bindLong(8, value.score_high);
        stmt.bindLong(9, value.score);
        if (value.scale_name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.scale_name);
        }
        if (value.trait_title == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.trait_title);
        }
        // question_count is an int, bound the same way as the scores.
        stmt.bindLong(12, value.question_count);
        if (value.article_title_high == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.article_title_high);
        }
        if (value.article_link_high == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.article_link_high);
        }
        if (value.article_title_low == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.article_title_low);
        }
        if (value.article_link_low == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.article_link_low);
        }
        if (value.app_title == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.app_title);
        }
        if (value.app_link == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.app_link);
        }
        // The three app_link_* fields are booleans stored as 1 or 0. They are separate from the
        // app_link text bound at index 18.
        final int _tmp = value.app_link_high ? 1 : 0;
        stmt.bindLong(19, _tmp);
        final int _tmp_1 = value.app_link_low ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2 = value.app_link_average ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        if (value.language == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.language);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Result> results) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. A failing row rolls back every row written
    // before it, because setTransactionSuccessful is then never reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfResult.insert(results);
      __db.setTransactionSuccessful();
    } finally {
      // Running endTransaction in finally closes the transaction whether the insert succeeded or
      // threw.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Result>> getAllResultsForScales(final String[] scaleIds) {
    // The SQL is built on each call because the IN list needs one placeholder per scale id. For
    // three ids, the text becomes SELECT * FROM Result WHERE scale_id IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Result WHERE scale_id IN (");
    // Reading scaleIds.length means the array itself must not be null. An empty array yields an IN
    // list with no placeholders.
    final int _inputSize = scaleIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no other parameters, so the argument count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Indexes are 1-based and follow array order, so the i-th id fills the i-th placeholder. A
    // null entry binds NULL, which matches no row in an IN test.
    int _argIndex = 1;
    for (String _item : scaleIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only the Result table is watched, so insertAll refreshes every live query from this method,
    // whichever scales it asked for.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Result"}, false, new Callable<List<Result>>() {
      @Override
      public List<Result> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name on each run. A missing column throws instead of
          // shifting values into the wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHighText = CursorUtil.getColumnIndexOrThrow(_cursor, "high_text");
          final int _cursorIndexOfLowText = CursorUtil.getColumnIndexOrThrow(_cursor, "low_text");
          final int _cursorIndexOfAverageText = CursorUtil.getColumnIndexOrThrow(_cursor, "average_text");
          final int _cursorIndexOfScoreLow = CursorUtil.getColumnIndexOrThrow(_cursor, "score_low");
          final int _cursorIndexOfScoreHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "score_high");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfScaleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scale_name");
          final int _cursorIndexOfTraitTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "trait_title");
          final int _cursorIndexOfQuestionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "question_count");
          final int _cursorIndexOfArticleTitleHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "article_title_high");
          final int _cursorIndexOfArticleLinkHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "article_link_high");
          final int _cursorIndexOfArticleTitleLow = CursorUtil.getColumnIndexOrThrow(_cursor, "article_title_low");
          final int _cursorIndexOfArticleLinkLow = CursorUtil.getColumnIndexOrThrow(_cursor, "article_link_low");
          final int _cursorIndexOfAppTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "app_title");
          final int _cursorIndexOfAppLink = CursorUtil.getColumnIndexOrThrow(_cursor, "app_link");
          final int _cursorIndexOfAppLinkHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "app_link_high");
          final int _cursorIndexOfAppLinkLow = CursorUtil.getColumnIndexOrThrow(_cursor, "app_link_low");
          final int _cursorIndexOfAppLinkAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "app_link_average");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // The query has no ORDER BY, so rows come in whatever order SQLite returns. When no
          // scale matches, the list is empty, not null.
          final List<Result> _result = new ArrayList<Result>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Result _item_1;
            _item_1 = new Result();
            // Each nullable text cell maps to a null field when it is NULL; getString is called
            // only on cells that are not NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_1.id = null;
            } else {
              _item_1.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfScaleId)) {
              _item_1.scale_id = null;
            } else {
              _item_1.scale_id = _cursor.getString(_cursorIndexOfScaleId);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item_1.description = null;
            } else {
              _item_1.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfHighText)) {
              _item_1.high_text = null;
            } else {
              _item_1.high_text = _cursor.getString(_cursorIndexOfHighText);
            }
            if (_cursor.isNull(_cursorIndexOfLowText)) {
              _item_1.low_text = null;
            } else {
              _item_1.low_text = _cursor.getString(_cursorIndexOfLowText);
            }
            if (_cursor.isNull(_cursorIndexOfAverageText)) {
              _item_1.average_text = null;
            } else {
              _item_1.average_text = _cursor.getString(_cursorIndexOfAverageText);
            }
            // The score and count columns are read as plain ints with no null check.
            _item_1.score_low = _cursor.getInt(_cursorIndexOfScoreLow);
            _item_1.score_high = _cursor.getInt(_cursorIndexOfScoreHigh);
            _item_1.score = _cursor.getInt(_cursorIndexOfScore);
            if (_cursor.isNull(_cursorIndexOfScaleName)) {
              _item_1.scale_name = null;
            } else {
              _item_1.scale_name = _cursor.getString(_cursorIndexOfScaleName);
            }
            if (_cursor.isNull(_cursorIndexOfTraitTitle)) {
              _item_1.trait_title = null;
            } else {
              _item_1.trait_title = _cursor.getString(_cursorIndexOfTraitTitle);
            }
            _item_1.question_count = _cursor.getInt(_cursorIndexOfQuestionCount);
            if (_cursor.isNull(_cursorIndexOfArticleTitleHigh)) {
              _item_1.article_title_high = null;
            } else {
              _item_1.article_title_high = _cursor.getString(_cursorIndexOfArticleTitleHigh);
            }
            if (_cursor.isNull(_cursorIndexOfArticleLinkHigh)) {
              _item_1.article_link_high = null;
            } else {
              _item_1.article_link_high = _cursor.getString(_cursorIndexOfArticleLinkHigh);
            }
            if (_cursor.isNull(_cursorIndexOfArticleTitleLow)) {
              _item_1.article_title_low = null;
            } else {
              _item_1.article_title_low = _cursor.getString(_cursorIndexOfArticleTitleLow);
            }
            if (_cursor.isNull(_cursorIndexOfArticleLinkLow)) {
              _item_1.article_link_low = null;
            } else {
              _item_1.article_link_low = _cursor.getString(_cursorIndexOfArticleLinkLow);
            }
            if (_cursor.isNull(_cursorIndexOfAppTitle)) {
              _item_1.app_title = null;
            } else {
              _item_1.app_title = _cursor.getString(_cursorIndexOfAppTitle);
            }
            if (_cursor.isNull(_cursorIndexOfAppLink)) {
              _item_1.app_link = null;
            } else {
              _item_1.app_link = _cursor.getString(_cursorIndexOfAppLink);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAppLinkHigh);
            // Each of the three flags reads as true for any non-zero value, which reverses the 1/0
            // binding above.
            _item_1.app_link_high = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAppLinkLow);
            _item_1.app_link_low = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAppLinkAverage);
            _item_1.app_link_average = _tmp_2 != 0;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _item_1.language = null;
            } else {
              _item_1.language = _cursor.getString(_cursorIndexOfLanguage);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // The cursor closes on every run. The statement stays acquired so the next refresh can
          // run it again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the Callable is collected, because every
        // refresh reuses it.
        _statement.release();
      }
    });
  }

  // Returns an empty list, since no converter class is used by this DAO's columns.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
