package com.lanmenix.cbtdiary.summary;

//This class holds the summary as well as information about what entries exist during a given day
public class SummaryHolder {
    public Summary summary;

    /**
     * Counts default to 0 and stay 0 for dates with no entries.
     */
    public int num_points;
    public int num_diary_entries;
    public int num_inspire_entries;
    public int num_activities;
    public int num_mood_logs;
}
