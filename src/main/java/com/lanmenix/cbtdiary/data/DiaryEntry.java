package com.lanmenix.cbtdiary.data;

/**
 * One entry of the diary kept before the Room database. DiaryDatabase copies each into a
 * CBTDiaryEntry on first launch.
 */
public class DiaryEntry {
    public long id;

    public long date;

    /**
     * The entry's title.
     */
    public String notes;

    public String event;

    /**
     * The chosen emotions, one per line.
     */
    public String emotions;

    /**
     * The starting distress rating as an index into R.array.intensityArray.
     */
    public int otherInt;

    public String thoughts;

    public String beliefintensity;

    public String irrationalbelief1;

    public String irrationalbelief2;

    public String irrationalbelief3;

    public String rationalbelief1;

    public String rationalbelief2;

    public String rationalbelief3;

    public String challenge;

    public String rationalbeliefintensity;

    /**
     * The comments.
     */
    public String otherString;

    /**
     * The ending distress rating as text.
     */
    public String intensity;
}
