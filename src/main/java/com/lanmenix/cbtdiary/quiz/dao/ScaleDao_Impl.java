/*
 * Writes Scale rows into the Scale table. The constructor prepares one INSERT OR REPLACE adapter,
 * and insertAll runs it over the whole list inside a single transaction. Before binding, the
 * question_ids list is flattened to one string through ArrayListConverter.
 */
package com.lanmenix.cbtdiary.quiz.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.quiz.model.ArrayListConverter;
import com.lanmenix.cbtdiary.quiz.model.Scale;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScaleDao_Impl implements ScaleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Scale> __insertionAdapterOfScale;

  public ScaleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScale = new EntityInsertionAdapter<Scale>(__db) {
      @Override
      public String createQuery() {
        // A row with an existing scale_id is replaced in full. The column order sets the bind
        // indexes 1 to 7.
        return "INSERT OR REPLACE INTO `Scale` (`scale_id`,`scale_name`,`scale_question_count`,`trait_title`,`accuracy`,`question_ids`,`language`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Scale value) {
        if (value.scale_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.scale_id);
        }
        if (value.scale_name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.scale_name);
        }
        stmt.bindLong(3, value.scale_question_count);
        if (value.trait_title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.trait_title);
        }
        // accuracy is an int bound directly, so 0 is stored as 0.
        stmt.bindLong(5, value.accuracy);
        // The converter's string becomes the column value, and a null from the converter stores
        // NULL.
        final String _tmp = ArrayListConverter.fromArrayList(value.question_ids);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.language == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.language);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Scale> scales) {
    __db.assertNotSuspendingTransaction();
    // All scales commit together, or none do if an insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScale.insert(scales);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
