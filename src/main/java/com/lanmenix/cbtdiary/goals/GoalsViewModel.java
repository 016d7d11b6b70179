package com.lanmenix.cbtdiary.goals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.GoalRepository;
import com.lanmenix.cbtdiary.goals.goals.GoalHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The goals of a day, each wrapped in a GoalHolder for the lists.
 */
public class GoalsViewModel extends AndroidViewModel {
    private final GoalRepository mRepository;

    public GoalsViewModel(@NonNull final Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getGoalRepository();
    }

    /**
     * The goals dated between both ends, in stored order. Every caller passes 0 and false for the
     * first and last values, which change nothing here.
     */
    public LiveData<List<GoalHolder>> getGoalsForDate(final int type, final long startDate,
                                                      final long endDate, final boolean flag) {
        return Transformations.map(mRepository.getGoalsForDates(startDate, endDate), goals -> {
            List<GoalHolder> holders = new ArrayList<>();
            for (Goal goal : goals) {
                GoalHolder holder = new GoalHolder();
                holder.goal = goal;
                holders.add(holder);
            }
            return holders;
        });
    }

    /**
     * Adds the goal, or replaces the one with the same id (a tick is saved this way).
     */
    public void insert(final Goal goal) {
        mRepository.insert(goal);
    }

    public void delete(final Goal goal) {
        mRepository.delete(goal);
    }
}
