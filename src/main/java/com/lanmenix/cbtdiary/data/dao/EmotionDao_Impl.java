package com.lanmenix.cbtdiary.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.data.model.Emotion;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmotionDao_Impl implements EmotionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Emotion> __insertionAdapterOfEmotion;

  public EmotionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmotion = new EntityInsertionAdapter<Emotion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Emotion` (`id`,`emotion`,`category`,`intensity`,`custom`,`language`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Emotion value) {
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
        final int _tmp = value.custom ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.language == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.language);
        }
      }
    };
  }

  @Override
  public void insertAll(final List<Emotion> emotions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmotion.insert(emotions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
