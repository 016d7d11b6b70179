package com.lanmenix.cbtdiary.data.repository;

import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.points.Points;
import com.lanmenix.cbtdiary.points.PointsDao;

import java.util.List;

/**
 * Points per day. insert runs on the caller's thread: PointsViewModel already calls it from its own
 * single background thread right after reading the day's row, so the read and the write stay in
 * order.
 */
public class PointsRepository {
    private static PointsRepository sInstance;

    private final PointsDao mPointsDao;

    private PointsRepository(final DiaryDatabase database) {
        mPointsDao = database.getPointsDao();
    }

    public static PointsRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (PointsRepository.class) {
                if (sInstance == null) {
                    sInstance = new PointsRepository(database);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<Points>> getPoints() {
        return mPointsDao.getAll();
    }

    public void insert(final Points points) {
        mPointsDao.insert(points);
    }

    /**
     * Blocking read of every row.
     */
    public List<Points> getPointsOnce() {
        return mPointsDao.getPointsOnce();
    }

    /**
     * Blocking; null when the day has no row yet.
     */
    public Points getPointsForDate(final String dateId) {
        return mPointsDao.getPointsForDate(dateId);
    }

    public LiveData<List<Points>> getPointsForDates(final long startDate, final long endDate) {
        return mPointsDao.getPointsForDates(startDate, endDate);
    }
}
