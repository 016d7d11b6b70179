package com.lanmenix.cbtdiary.calendar;

import android.app.Application;
import android.text.format.DateUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;
import com.lanmenix.cbtdiary.data.repository.GoalRepository;
import com.lanmenix.cbtdiary.data.repository.PointsRepository;
import com.lanmenix.cbtdiary.data.repository.SummaryRepository;
import com.lanmenix.cbtdiary.points.Points;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds per-month cell lists for the calendar from the diary, goal, summary or points
 * repositories.
 */
public class CalendarViewModel extends AndroidViewModel{

    private final DiaryEntryRepository mDiaryRepository;
    private final PointsRepository mPointsRepository;
    private final GoalRepository mGoalRepository;
    private final SummaryRepository mSummaryRepository;
    private long mStartDate, mEndDate;

    public CalendarViewModel(final Application application) {
        super(application);

        CBTAppLock app = (CBTAppLock) application;
        mDiaryRepository = app.getDiaryEntryRepository();
        mPointsRepository = app.getPointsRepository();
        mGoalRepository = app.getGoalRepository();
        mSummaryRepository = app.getSummaryRepository();
    }

    /**
     * Returns CalendarHolder objects for the month that includes the date in milliseconds.
     *
     * @param from 0 from diary, 1 from goals, 2 from Summaries
     * @return LiveData of the CalendarHolders for the selected month with entries
     */
    public LiveData<List<CalendarHolder>> getAllEntryDates(long dateInMillis, final int from) {
        // Sets the mStartDate/mEndDate fields used by the query below.
        setStartEndDates(dateInMillis);

        LiveData<List<Long>> allDiaryEntryDates;

        if (from == BaseCalendarDialogFragment.FROM_GOALS) {
            allDiaryEntryDates = mGoalRepository.getAllEntryDates(mStartDate, mEndDate);
        } else if (from == BaseCalendarDialogFragment.FROM_SUMMARY) {
            allDiaryEntryDates = mSummaryRepository.getAllEntryDates(mStartDate, mEndDate);
        }
        else {
        allDiaryEntryDates = mDiaryRepository.getAllEntryDates(mStartDate, mEndDate);
        }
        // The lambda reads the mStartDate field when each list arrives. A later getAllEntryDates
        // or getAllPointsDates call changes the month used here too.
        return Transformations.map(allDiaryEntryDates, input -> mapToCalendarHolder(input, mStartDate, from));
    }

    private void setStartEndDates(long dateInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInMillis);
        //set the start and end parts of the calendar to the data range
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        //get the number of daysInMonth for the month and transform this to milliseconds and add it to the first of the month to get
        //the last of the month....
        long lastOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH) * DateUtils.DAY_IN_MILLIS;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        mStartDate = calendar.getTimeInMillis(); //start date
        mEndDate = mStartDate + lastOfMonth; //end date
    }

    /**
     * Keys are day-of-month strings in the same form as the cell labels ("1".."31"), so blank
     * cells never match.
     */
    private List<CalendarHolder> mapToCalendarHolder(final List<Long> diaryEntryDateList, final long startDateInMillis, final int from) {

        List<CalendarHolder> calendarHolders = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        //keep the first entry for each day of the month
        int entryDate;
        Map<String, Long> diaryMap = new HashMap<>();

        for (long date : diaryEntryDateList) {
            c.setTimeInMillis(date);
            entryDate = c.get(Calendar.DATE);
            // When a day has several dates, the first in list order is kept.
            if (!diaryMap.containsKey(Integer.toString(entryDate))) {
                diaryMap.put(Integer.toString(entryDate), date);
            }
        }

        for (String row : createArrayOfDatesForMonth(startDateInMillis)) {
            CalendarHolder calendarHolder = new CalendarHolder();
            calendarHolder.date = row;
            //for each date, check if there is an entry for that date
            if (!diaryMap.isEmpty()) {
                if (diaryMap.containsKey(row)) {
                    calendarHolder.dateInMillis = diaryMap.get(row);
                    calendarHolder.hasEntry = true;
                    calendarHolder.from = from;
                }
            }
            calendarHolders.add(calendarHolder);
        }
        return calendarHolders;
    }

    /**
     * Generates an array of the cells to be displayed for the month of date in milliseconds
     *
     * @param date The month represented by a date inside the month in the form of milliseconds since epoch.
     * @return ArrayList<String with blank cells and all of the dates for the month
     */
    public ArrayList<String> createArrayOfDatesForMonth(long date) {
        ArrayList<String> cells = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        //use Calendar.getActualMaximum to find the last day for any month (could be 31 or 30)
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        //set to the first day of the month and get its day of week -- it allows you to know how many empty cells come before 1
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int startDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int cellCount = startDayOfWeek + daysInMonth - 1;

        if (startDayOfWeek > 1) {
            for (int i = 0; i < startDayOfWeek - 1; i++) {
                cells.add("");
            }

        }

        int counter = 1;
        int count = cells.size() + 1;
        // Adds exactly daysInMonth labels, since count starts after the blanks.
        while (count <= cellCount) {
            cells.add(String.valueOf(counter));
            counter++;
            count++;
        }

        return cells;
    }

    /**
     * typeOfPoints selects which Points field is shown. An unrecognised name shows totalPoints.
     */
    public LiveData<List<CalendarHolder>> getAllPointsDates(final long dateInMillis, final String typeOfPoints) {
        setStartEndDates(dateInMillis);
        return Transformations.map(mPointsRepository.getPointsForDates(mStartDate, mEndDate), input -> mapToPointsCalendarHolder(input, mStartDate, typeOfPoints));
    }

    private List<CalendarHolder> mapToPointsCalendarHolder(final List<Points> points, final long startDate, final String typeOfPoints) {

        List<CalendarHolder> calendarHolders = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        //keep the first points entry for each day of the month
        int entryDate;
        Map<String, Integer> diaryMap = new HashMap<>();

        for (Points pointsEntry : points) {
            c.setTimeInMillis(pointsEntry.date);
            entryDate = c.get(Calendar.DATE);
            if (!diaryMap.containsKey(Integer.toString(entryDate))) {
                // Names are matched ignoring case. The chosen value is stored in totalPoints
                // whatever its type.
                if (typeOfPoints.equalsIgnoreCase("activityPoints")) {
                    diaryMap.put(Integer.toString(entryDate), pointsEntry.activityPoints);
                } else if (typeOfPoints.equalsIgnoreCase("supportPoints")) {
                    diaryMap.put(Integer.toString(entryDate), pointsEntry.supportPoints);
                } else if (typeOfPoints.equalsIgnoreCase("diaryPoints")) {
                    diaryMap.put(Integer.toString(entryDate), pointsEntry.diaryPoints);
                } else if (typeOfPoints.equalsIgnoreCase("readPoints")) {
                    diaryMap.put(Integer.toString(entryDate), pointsEntry.readPoints);
                } else if (typeOfPoints.equalsIgnoreCase("reviewPoints")) {
                    diaryMap.put(Integer.toString(entryDate), pointsEntry.reviewPoints);
                } else if (typeOfPoints.equalsIgnoreCase("testPoints")) {
                    diaryMap.put(Integer.toString(entryDate), pointsEntry.testPoints);
                } else if (typeOfPoints.equalsIgnoreCase("randomPoints")) {
                    diaryMap.put(Integer.toString(entryDate), pointsEntry.randomPoints);
                } else if (typeOfPoints.equalsIgnoreCase("moodPoints")) {
                    diaryMap.put(Integer.toString(entryDate), pointsEntry.moodPoints);
                } else {
                    diaryMap.put(Integer.toString(entryDate), pointsEntry.totalPoints);
                }
            }
        }

        for (String row : createArrayOfDatesForMonth(startDate)) {
            CalendarHolder calendarHolder = new CalendarHolder();
            calendarHolder.date = row;
            //for each date, check if there is an entry for that date
            if (!diaryMap.isEmpty()) {
                if (diaryMap.containsKey(row)) {
                    calendarHolder.totalPoints = diaryMap.get(row);
                    calendarHolder.hasPoints = true;
                }
            }
            calendarHolders.add(calendarHolder);
        }
        return calendarHolders;
    }

}
