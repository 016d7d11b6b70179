/*
 * Gives screens the points data and records new points. The row list is taken from the repository
 * once, in the constructor; the total and support sums are mapped from that one LiveData.
 * savePoints hands work to a single background thread, which looks up today's row by its
 * yyyy-MM-dd key, adds the points to one category and to the running total, and writes the row
 * back, or creates the row if none exists. The executor is shut down in onCleared, so saving must
 * happen while the view model is alive.
 */
package com.lanmenix.cbtdiary.points;

import android.app.Application;

import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.PointsRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PointsViewModel extends AndroidViewModel {
    private final PointsRepository  mRepository;
    /**
     * Fetched once, so every LiveData from getAllPoints, getTotalPoints and getSupportPoints
     * follows the same source.
     */
    private final LiveData<List<Points>> mObservablePoints;
    /**
     * The category names are matched ignoring case in addPointsByCategory, so "Diary" and "diary"
     * credit the same field.
     */
    public static String RANDOM_CATEGORY = "random";
    public static String DIARY_CATEGORY = "diary";
    public static String SUPPORT_CATEGORY = "support";
    public static String TEST_CATEGORY = "test";
    public static String REVIEW_CATEGORY = "review";
    public static String READ_CATEGORY = "read";
    public static String MOOD_CATEGORY = "mood";
    public static String ACTIVITIES_CATEGORY = "activities";

    /**
     * One background thread runs every update in order, so two saves from this view model cannot
     * both read the same day's row before either writes. It ends once the view model is cleared,
     * after the updates already asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public PointsViewModel(Application application) {
        super(application);
        // The Application must be a CBTAppLock, or this cast throws ClassCastException when the
        // view model is built.
        mRepository = ((CBTAppLock) this.getApplication()).getPointsRepository();
        mObservablePoints = mRepository.getPoints();
    }

    public void insertPoints(final Points points){
        mRepository.insert(points);
    }

    public LiveData<List<Points>> getAllPoints() {
        return mObservablePoints;
    }

    /**
     * Each call wraps the shared list in a new mapped LiveData whose value is recomputed whenever
     * the list changes; rows with totalPoints 5 and 7 give 12, and no rows give 0.
     */
    public LiveData<Integer> getTotalPoints(){
        return Transformations.map(mObservablePoints, this::getFinalTotalPoints);
    }

    /**
     * Reads every row once on the calling thread and returns a pair whose first value is the sum
     * of totalPoints and whose second is the sum of supportPoints; with no rows both are 0. The
     * int sums are not checked for overflow.
     */
    public Pair<Integer, Integer> getPointsOnce(){
        int totalPoints = 0;
        int supportPoints = 0;
        List<Points> pointsList = mRepository.getPointsOnce();
        for(Points points: pointsList){
            totalPoints = totalPoints + points.totalPoints;
            supportPoints = supportPoints + points.supportPoints;
        }

        return new Pair<>(totalPoints, supportPoints);
    }

    private int getFinalTotalPoints(final List<Points> points){
            int totalPoints = 0;

            for(Points point: points){
                totalPoints = totalPoints + point.totalPoints;
            }
            return totalPoints;
    }

    public LiveData<Integer> getSupportPoints(){
        return Transformations.map(mObservablePoints, this::getFinalSupportPoints);
    }

    private int getFinalSupportPoints(final List<Points> points){
        int supportPoints = 0;

        for(Points point: points){
            supportPoints = supportPoints + point.supportPoints;
        }
        return supportPoints;
    }

    /**
     * A read, then a change, then a write, all run as one task on the single-thread executor. The
     * day key comes from the device clock and default locale in yyyy-MM-dd form, the same string
     * that getPointsForDate looks up.
     */
    private void updatePoints(final String category, final int numPoints){
        executor.execute(() -> {
            long current = Calendar.getInstance().getTimeInMillis();
            // Each task makes its own SimpleDateFormat, so no instance of that class is shared
            // between threads.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",  Locale.getDefault());
            String currentDateTime = dateFormat.format(current);
            Points points = mRepository.getPointsForDate(currentDateTime);
            // An existing row is changed in place and inserted again; because it keeps the same
            // dateId, the new insert replaces the stored row instead of adding a second one for
            // the day.
            if(points != null){
                addPointsByCategory(category, numPoints, points);
                insertPoints(points);
            } else {
                Points newPoints = new Points();
                newPoints.dateId = currentDateTime;
                // The date of the first save of the day is kept for the whole day, because later
                // saves reuse the stored row and never update this field.
                newPoints.date = Calendar.getInstance().getTimeInMillis();
                addPointsByCategory(category, numPoints, newPoints);
                insertPoints(newPoints);
            }
        });
    }

    public void savePoints(final String category, final int numPoints){
        updatePoints(category, numPoints);
    }

    /**
     * Adds numPoints to the field for the matching category and always to totalPoints as well. For
     * example, category "Diary" with numPoints 3 on a row with diaryPoints 2 and totalPoints 10
     * leaves 5 and 13. A category that matches none of the names is credited to randomPoints, and
     * a null category throws NullPointerException.
     */
    private void addPointsByCategory(String category, int numPoints, Points points){
        if(category.equalsIgnoreCase(RANDOM_CATEGORY)){
            points.randomPoints = points.randomPoints + numPoints;
        } else if(category.equalsIgnoreCase(DIARY_CATEGORY)){
            points.diaryPoints = points.diaryPoints + numPoints;
        } else if(category.equalsIgnoreCase(SUPPORT_CATEGORY)){
            points.supportPoints = points.supportPoints + numPoints;
        } else if(category.equalsIgnoreCase(TEST_CATEGORY)){
            points.testPoints = points.testPoints + numPoints;
        } else if(category.equalsIgnoreCase(READ_CATEGORY)){
            points.readPoints = points.readPoints + numPoints;
        } else if(category.equalsIgnoreCase(REVIEW_CATEGORY)){
            points.reviewPoints = points.reviewPoints + numPoints;
        } else if(category.equalsIgnoreCase(ACTIVITIES_CATEGORY)){
            points.activityPoints = points.activityPoints + numPoints;
        }  else if(category.equalsIgnoreCase(MOOD_CATEGORY)){
            points.moodPoints = points.moodPoints + numPoints;
        }  else {
            points.randomPoints = points.randomPoints + numPoints;
        }
        points.totalPoints = points.totalPoints + numPoints;
    }

    /**
     * Returns the raw rows from one blocking read, for callers in this package that need more than
     * the two sums.
     */
    List<Points> getTotalPointsForSummary(){
        return mRepository.getPointsOnce();
    }

    @Override
    protected void onCleared() {
        // shutdown lets updates already queued finish but refuses new ones, so a savePoints call
        // after this throws RejectedExecutionException.
        executor.shutdown();
        super.onCleared();
    }

}
