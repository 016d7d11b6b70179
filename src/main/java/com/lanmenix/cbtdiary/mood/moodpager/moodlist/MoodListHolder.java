/*
 * One row of the mood list: a time with its date string, comment, index-aligned moods and ratings,
 * selected actions and source mood logs.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodlist;

import com.lanmenix.cbtdiary.mood.model.MoodLog;

import java.util.List;

public class MoodListHolder {
    public String date;
    public long dateInMillis;
    public String comment;
    public List<String> moods;
    List<Integer> ratings;
    public List<String> moodActions;
    public List<MoodLog> moodLogs;
}
