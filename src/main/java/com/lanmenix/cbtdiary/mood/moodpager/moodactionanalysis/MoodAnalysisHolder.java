/*
 * One row: an action, its moods, and rounded averages matched to the moods by index.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodactionanalysis;

import java.util.List;

public class MoodAnalysisHolder {
    public String moodAction;
    public List<String> moods;
    List<Integer> averageRatings;
}
