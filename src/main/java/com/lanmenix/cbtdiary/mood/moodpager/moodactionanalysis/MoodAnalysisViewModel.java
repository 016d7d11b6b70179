/*
 * Turns the selected actions and rated mood logs from one time window into analysis rows, one per
 * distinct action. The repository's log list is mapped each time it changes, using the action list
 * passed in at that call. For every action, the dates it was selected are collected and the logs
 * with exactly those timestamps and a positive rating are taken. Each mood's ratings, lowered by
 * one, are then averaged over those dates and rounded. Actions with no matching logs produce no
 * row.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodactionanalysis;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.MoodRepository;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import com.lanmenix.cbtdiary.mood.model.SelectedMoodAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoodAnalysisViewModel extends AndroidViewModel {
    private final MoodRepository mRepository;

    public MoodAnalysisViewModel(final Application application) {
        super(application);
        // The application must be the app's CBTAppLock class, or this cast throws.
        mRepository = ((CBTAppLock) application).getMoodRepository();
    }

    private LiveData<List<MoodLog>> getMoodLogForTimes(final long dateInMillisStart, final long dateInMillisEnd) {
        return mRepository.getMoodLogForTimesIfRated(dateInMillisStart, dateInMillisEnd);
    }

    LiveData<List<MoodAnalysisHolder>> getMoodAnalysisHoldersForTime(final long dateInMillisStart, final long dateInMillisEnd,
                                                                     final List<SelectedMoodAction> selectedMoodActions) {
        // The actions list is captured once here; only changes to the logs rerun the mapping.
        return Transformations.map(getMoodLogForTimes(dateInMillisStart, dateInMillisEnd),
                moodLogs -> mapToMoodAnalysisHolder(moodLogs, selectedMoodActions));
    }

    private List<MoodAnalysisHolder> mapToMoodAnalysisHolder(List<MoodLog> moodLogs,
                                                             final List<SelectedMoodAction> selectedMoodActions) {
        List<MoodLog> moodLogsWithSameDate = new ArrayList<>();
        List<String> allMoodActions = new ArrayList<>();
        // Actions are deduplicated ignoring case, as their dates are matched, so "Run" and "run"
        // give one row under the first spelling.
        for (SelectedMoodAction selectedMoodAction : selectedMoodActions) {
            boolean added = false;
            for (String moodAction : allMoodActions) {
                // The flag stays true once set, so any earlier case-insensitive match keeps the
                // action out.
                added = added || moodAction.equalsIgnoreCase(selectedMoodAction.moodAction);
            }
            if (!added) {
                allMoodActions.add(selectedMoodAction.moodAction);
            }
        }
        List<MoodAnalysisHolder> moodAnalysisHolders = new ArrayList<>();
        for (String moodAction : allMoodActions) {
            MoodAnalysisHolder moodActionAnalysisHolder = new MoodAnalysisHolder();
            // Dates match ignoring case, like the deduplication above.
            List<Long> datesMoodActionOccurred = getDatesMoodActionOccurred(moodAction, selectedMoodActions);
            List<String> allMoods = new ArrayList<>();
            Map<String, List<Integer>> moodRatings = new HashMap<>();
            for (long dateInMillis : datesMoodActionOccurred) {
                Map<String, Integer> moodsRatings = new HashMap<>();
                moodLogsWithSameDate = getMoodLogsWithSameDate(dateInMillis, moodLogs);
                for (MoodLog moodLog : moodLogsWithSameDate) {
                    // Ratings are stored one lower, so a moodDx of 1 counts as 0. If a mood has
                    // two logs on one date, the later one after sorting replaces the earlier.
                    moodsRatings.put(moodLog.mood, (moodLog.moodDx - 1));
                    if (!allMoods.contains(moodLog.mood)) {
                        allMoods.add(moodLog.mood);
                    }
                }
                // Every mood seen so far gets a fresh list holding this date's rating, if any,
                // followed by the ones gathered before. Moods with no log on this date keep their
                // old ratings.
                for (int i = 0; i < allMoods.size(); i++) {
                    List<Integer> ratings = new ArrayList<>();
                    String key = allMoods.get(i);
                    if (key != null && moodsRatings.get(key) != null) {
                        ratings.add(moodsRatings.get(key));
                    }
                    List<Integer> existingRatings = moodRatings.get(key);
                    if (existingRatings != null) {
                        ratings.addAll(existingRatings);
                    }
                    moodRatings.put(key, ratings);
                }
            }
            // A row is added if any of the action's dates had rated logs.
            if (!allMoods.isEmpty()) {
                List<Integer> averageRatings = new ArrayList<>();
                for (String mood : allMoods) {
                    // The average is recomputed after each rating, so it ends as sum divided by
                    // count: ratings 2, 4 and 3 give 9 / 3 = 3.0. An empty list leaves 0.
                    float average = 0;
                    if (moodRatings.get(mood) != null) {
                        List<Integer> allRatings = moodRatings.get(mood);
                        if (allRatings != null) {
                            float sum = 0;
                            for (Integer rating : allRatings) {
                                sum = sum + rating;
                                average = (sum / allRatings.size());
                            }
                        }
                    }
                    // Math.round rounds halves up, so 2.5 becomes 3.
                    averageRatings.add(Math.round(average));
                }

                moodActionAnalysisHolder.moods = allMoods;
                moodActionAnalysisHolder.averageRatings = averageRatings;
                moodActionAnalysisHolder.moodAction = moodAction;
                moodAnalysisHolders.add(moodActionAnalysisHolder);
            }
        }

        return moodAnalysisHolders;
    }

    private List<Long> getDatesMoodActionOccurred(final String moodAction,
                                                  final List<SelectedMoodAction> selectedMoodActions) {
        // An action selected twice with the same timestamp lists that date twice, so its logs
        // count twice in the averages.
        List<Long> datesMoodActionOccurred = new ArrayList<>();
        for (SelectedMoodAction selectedMoodAction : selectedMoodActions) {
            if (selectedMoodAction.moodAction.equalsIgnoreCase(moodAction)) {
                datesMoodActionOccurred.add(selectedMoodAction.dateInMillis);
            }
        }
        return datesMoodActionOccurred;
    }

    private List<MoodLog> getMoodLogsWithSameDate(final long dateInMillis, final List<MoodLog> moodLogs) {
        List<MoodLog> moodLogsWithSameDate = new ArrayList<>();
        for (MoodLog moodLog : moodLogs){
            // Timestamps must match exactly, and logs rated 0 or below are skipped.
            if (moodLog.dateInMillis == dateInMillis
                    && moodLog.moodDx > 0) {
                moodLogsWithSameDate.add(moodLog);
            }
        }
        // Moods are listed in order of first appearance to give the sort its order.
        ArrayList<String> orderedList = new ArrayList<>();
        for (MoodLog moodLog : moodLogsWithSameDate) {
            if (!orderedList.contains(moodLog.mood)) {
                orderedList.add(moodLog.mood);
            }
        }

        return sortMoodLogs(moodLogsWithSameDate, orderedList);
    }

    private List<MoodLog> sortMoodLogs(final List<MoodLog> moodLogs,
                                       final ArrayList<String> orderedList) {
        // Collections.sort is stable, so the logs of each mood are grouped in first-appearance
        // order and keep their relative order within the group.
        Collections.sort(moodLogs, (moodLog, otherMoodLog) ->
                Integer.compare(orderedList.indexOf(moodLog.mood),
                orderedList.indexOf(otherMoodLog.mood)));

        return moodLogs;
    }

}
