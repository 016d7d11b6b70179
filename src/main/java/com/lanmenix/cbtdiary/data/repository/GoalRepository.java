/*
 * Goal reads come straight from the goal DAO as LiveData for a start and end range, while insert
 * and delete are queued on this repository's disk executor and return before the write happens.
 */
package com.lanmenix.cbtdiary.data.repository;

import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.goals.Goal;

import java.util.List;

/**
 * Goals per day. Writes run in order on the disk executor.
 */
public class GoalRepository {
    private static GoalRepository sInstance;

    private final DiaryDatabase mDatabase;
    private final AppExecutors mExecutors;

    private GoalRepository(final DiaryDatabase database) {
        mDatabase = database;
        mExecutors = new AppExecutors();
    }

    /**
     * The first call fixes the database for the life of the process; later calls return the same
     * instance whatever database they pass.
     */
    public static GoalRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (GoalRepository.class) {
                if (sInstance == null) {
                    sInstance = new GoalRepository(database);
                }
            }
        }
        return sInstance;
    }

    /**
     * The dates of all goals between both ends, for the calendar.
     */
    public LiveData<List<Long>> getAllEntryDates(final long startDate, final long endDate) {
        return mDatabase.getGoalDao().getAllEntryDates(startDate, endDate);
    }

    /**
     * Returns full Goal rows for a range, where getAllEntryDates returns only their dates.
     */
    public LiveData<List<Goal>> getGoalsForDates(final long startDate, final long endDate) {
        return mDatabase.getGoalDao().getGoalsForDates(startDate, endDate);
    }

    public void insert(final Goal goal) {
        mExecutors.diskIO().execute(() -> mDatabase.getGoalDao().insert(goal));
    }

    public void delete(final Goal goal) {
        mExecutors.diskIO().execute(() -> mDatabase.getGoalDao().delete(goal));
    }
}
