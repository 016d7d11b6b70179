package com.lanmenix.cbtdiary.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An emotion chosen for one diary entry; diaryId is the CBTDiaryEntry id.
 */
@Entity
public class SelectedEmotion {
    @NonNull
    @PrimaryKey
    public String id;

    public String diaryId;

    public String emotion;
}
