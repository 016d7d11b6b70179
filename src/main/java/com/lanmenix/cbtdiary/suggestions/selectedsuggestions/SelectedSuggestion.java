package com.lanmenix.cbtdiary.suggestions.selectedsuggestions;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A healthy activity ticked for one activities entry; diaryId is that CBTDiaryEntry id.
 */
@Entity
public class SelectedSuggestion {
    @NonNull
    @PrimaryKey
    public String id;

    public String diaryId;

    public String suggestion;
}
