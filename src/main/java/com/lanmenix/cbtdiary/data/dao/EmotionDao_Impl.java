/*
 * Implements the emotion data access on a RoomDatabase. Two statement adapters turn an Emotion
 * into bound values, one for an insert-or-replace of all six columns and one for a delete by id,
 * and each write runs inside its own transaction. Each read binds category and intensity to a
 * pooled statement and hands a callable to the invalidation tracker, whose LiveData reruns that
 * callable after writes to the Emotion table. The callable turns every cursor row into a new
 * Emotion field by field, mapping SQL NULL to null and the stored integer flag to a boolean.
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
import com.lanmenix.cbtdiary.data.model.Emotion;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmotionDao_Impl implements EmotionDao {
  // Database that owns the connection, the transactions and the invalidation tracker used by every
  // method here.
  private final RoomDatabase __db;

  // Reused for both single and list inserts; it binds the six columns in the order named in its
  // SQL.
  private final EntityInsertionAdapter<Emotion> __insertionAdapterOfEmotion;

  private final EntityDeletionOrUpdateAdapter<Emotion> __deletionAdapterOfEmotion;

  // Both adapters are built once, here, against the same database, so the writes below share its
  // connection and transaction state.
  public EmotionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmotion = new EntityInsertionAdapter<Emotion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Emotion` (`id`,`emotion`,`category`,`intensity`,`custom`,`language`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Emotion value) {
        // Each string field binds NULL when it is null, because bindString takes only non-null
        // text; positions 1 to 6 must match the column list above.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.emotion == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.emotion);
        }
        if (value.category == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.category);
        }
        if (value.intensity == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.intensity);
        }
        // The boolean is stored as an integer, 1 for true and 0 for false; the custom = 1 filters
        // in the reads depend on this encoding.
        final int _tmp = value.custom ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.language == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.language);
        }
      }
    };
    // The delete binds only the id, so the other fields of the passed Emotion play no part in
    // choosing the row.
    this.__deletionAdapterOfEmotion = new EntityDeletionOrUpdateAdapter<Emotion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Emotion` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Emotion value) {
        // A null id binds NULL, and `id` = NULL is never true, so such a call deletes nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Emotion> emotions) {
    // Refuses to run inside a suspending transaction, where this blocking write could not join the
    // caller's transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes in under one transaction: if any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole list, so
      // either all rows land or none do.
      __insertionAdapterOfEmotion.insert(emotions);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction never stays open; without the success mark it
      // rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Emotion emotion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert still uses a transaction, so a failed bind or execution leaves the table
      // unchanged.
      __insertionAdapterOfEmotion.insert(emotion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Emotion emotion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete statement for this emotion; a missing id deletes nothing and raises no
      // error.
      __deletionAdapterOfEmotion.handle(emotion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Emotion>> getAllEmotions(final String category, final String intensity) {
    final String _sql = "SELECT * FROM Emotion WHERE category = ? AND intensity = ?";
    // Takes a statement from a shared pool, sized for two arguments; argument positions start at
    // 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Null arguments are bound as SQL NULL, which makes the WHERE clause false for every row and
    // the result an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (intensity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, intensity);
    }
    // The tracker watches the Emotion table; after a write to it, the callable runs again while
    // the LiveData is observed and the new list is posted. The false means the query is not
    // wrapped in its own transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Emotion"}, false, new Callable<List<Emotion>>() {
      @Override
      public List<Emotion> call() throws Exception {
        // Runs the already-bound statement each time the callable is called, so the arguments
        // captured at call time stay fixed for the life of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, and a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmotion = CursorUtil.getColumnIndexOrThrow(_cursor, "emotion");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Sized to the row count so the list need not grow while rows are added; zero rows gives
          // an empty list, not null.
          final List<Emotion> _result = new ArrayList<Emotion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Emotion _item;
            _item = new Emotion();
            // Each text column is checked for NULL first, so a NULL in the table becomes a null
            // field instead of a string.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfEmotion)) {
              _item.emotion = null;
            } else {
              _item.emotion = _cursor.getString(_cursorIndexOfEmotion);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            if (_cursor.isNull(_cursorIndexOfIntensity)) {
              _item.intensity = null;
            } else {
              _item.intensity = _cursor.getString(_cursorIndexOfIntensity);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
            // Any nonzero value counts as true: a stored 1 gives true and a 0 gives false.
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
          // Closing in finally frees the cursor even when a column lookup or read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled statement back only when this callable is finalized, because the
        // LiveData may rerun the query at any time until then.
        _statement.release();
      }
    });
  }

  // Same path as getAllEmotions, differing only in the ORDER BY clause.
  @Override
  public LiveData<List<Emotion>> getAllEmotionsAlphabeticOrder(final String category, final String intensity) {
    // COLLATE NOCASE folds ASCII case when sorting, so "anger", "Bored", "calm" come out in that
    // order; binary order would put "Bored" first because uppercase letters sort before lowercase.
    final String _sql = "SELECT * FROM Emotion WHERE category = ? AND intensity = ? ORDER BY emotion COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (intensity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, intensity);
    }
    // Tracks the same table, so any change to Emotion reruns this sorted query too.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Emotion"}, false, new Callable<List<Emotion>>() {
      @Override
      public List<Emotion> call() throws Exception {
        // The ordering comes from SQLite; the loop below keeps the cursor order, so the list stays
        // sorted.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmotion = CursorUtil.getColumnIndexOrThrow(_cursor, "emotion");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final List<Emotion> _result = new ArrayList<Emotion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Emotion _item;
            _item = new Emotion();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfEmotion)) {
              _item.emotion = null;
            } else {
              _item.emotion = _cursor.getString(_cursorIndexOfEmotion);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            if (_cursor.isNull(_cursorIndexOfIntensity)) {
              _item.intensity = null;
            } else {
              _item.intensity = _cursor.getString(_cursorIndexOfIntensity);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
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
        _statement.release();
      }
    });
  }

  // Same path as getAllEmotions, with a further filter on the custom flag.
  @Override
  public LiveData<List<Emotion>> getCustomEmotions(final String category, final String intensity) {
    // custom = 1 matches only rows stored with the flag true, since the insert adapter writes
    // booleans as 1 or 0.
    final String _sql = "SELECT * FROM Emotion WHERE category = ? AND intensity = ? AND custom = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (intensity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, intensity);
    }
    // Rows that change only their custom flag still trigger a rerun, because invalidation works
    // per table, not per row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Emotion"}, false, new Callable<List<Emotion>>() {
      @Override
      public List<Emotion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmotion = CursorUtil.getColumnIndexOrThrow(_cursor, "emotion");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // Every row returned here has custom set to true once the flag is read back below.
          final List<Emotion> _result = new ArrayList<Emotion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Emotion _item;
            _item = new Emotion();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfEmotion)) {
              _item.emotion = null;
            } else {
              _item.emotion = _cursor.getString(_cursorIndexOfEmotion);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            if (_cursor.isNull(_cursorIndexOfIntensity)) {
              _item.intensity = null;
            } else {
              _item.intensity = _cursor.getString(_cursorIndexOfIntensity);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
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
        _statement.release();
      }
    });
  }

  // Combines the custom filter with the case-insensitive sort used by
  // getAllEmotionsAlphabeticOrder.
  @Override
  public LiveData<List<Emotion>> getCustomEmotionsAlphabeticOrder(final String category, final String intensity) {
    // Filtering happens before sorting, so only custom rows for the given category and intensity
    // are ordered by name.
    final String _sql = "SELECT * FROM Emotion WHERE category = ? AND intensity = ? AND custom = 1 ORDER BY emotion COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (intensity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, intensity);
    }
    // Same tracked table and same rerun rule as the other reads.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Emotion"}, false, new Callable<List<Emotion>>() {
      @Override
      public List<Emotion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEmotion = CursorUtil.getColumnIndexOrThrow(_cursor, "emotion");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "intensity");
          final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          // An empty result from the custom filter gives an empty list, which observers receive
          // like any other value.
          final List<Emotion> _result = new ArrayList<Emotion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Emotion _item;
            _item = new Emotion();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item.id = null;
            } else {
              _item.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfEmotion)) {
              _item.emotion = null;
            } else {
              _item.emotion = _cursor.getString(_cursorIndexOfEmotion);
            }
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _item.category = null;
            } else {
              _item.category = _cursor.getString(_cursorIndexOfCategory);
            }
            if (_cursor.isNull(_cursorIndexOfIntensity)) {
              _item.intensity = null;
            } else {
              _item.intensity = _cursor.getString(_cursorIndexOfIntensity);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCustom);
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
        // Returns the statement to the shared pool; using it after this would read whatever
        // arguments the next borrower binds.
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps directly to a string or to the
  // integer-encoded boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
