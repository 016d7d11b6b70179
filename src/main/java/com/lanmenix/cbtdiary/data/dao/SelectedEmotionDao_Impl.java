package com.lanmenix.cbtdiary.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedEmotionDao_Impl implements SelectedEmotionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SelectedEmotion> __insertionAdapterOfSelectedEmotion;

  public SelectedEmotionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedEmotion = new EntityInsertionAdapter<SelectedEmotion>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SelectedEmotion` (`id`,`diaryId`,`emotion`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedEmotion value) {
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
  }

  @Override
  public void insertAll(final List<SelectedEmotion> selectedEmotions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedEmotion.insert(selectedEmotions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
