package com.lanmenix.cbtdiary.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One diary row. flagDiary tells the kind: 0 the CBT diary, 1 the inspire diary, 2 the healthy
 * activities of a day (one comment line per activity).
 */
@Entity
public class CBTDiaryEntry {
    @NonNull
    @PrimaryKey
    public String id;

    public long date;

    public String title;

    public String event;

    public String emotionList;

    public String sudsStart;

    public int sudsStartPosition;

    public String thoughts;

    public String irrationalBeliefIntensity;

    public String problemType;

    /**
     * Up to six chosen beliefs, each beside the id of the Belief row it came from.
     */
    public String belief1;

    public String beliefId1;

    public String belief2;

    public String beliefId2;

    public String belief3;

    public String beliefId3;

    public String belief4;

    public String beliefId4;

    public String belief5;

    public String beliefId5;

    public String belief6;

    public String beliefId6;

    public String challenge;

    public String rationalBeliefIntensity;

    public String comments;

    public String sudsEnd;

    public int sudsEndPosition;

    public int flagDiary;
}
