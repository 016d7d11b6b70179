/*
 * Connects the summary screens to the SummaryRepository held by the CBTAppLock application. It
 * collects entry dates from the repository as date-numeral strings and creates a Summary for today
 * and for every date that has entries but no summary yet. It then pairs each Summary with its
 * points total and per-date entry counts in a SummaryHolder. Summaries left with no user content,
 * rating, entries or points are deleted from the repository instead of returned, so building
 * holders also prunes stored data.
 */
package com.lanmenix.cbtdiary.summary;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.repository.SummaryRepository;
import com.lanmenix.cbtdiary.points.Points;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SummaryViewModel extends AndroidViewModel {
    private final SummaryRepository mRepository;

    public SummaryViewModel(Application application) {
        super(application);
        // The cast throws ClassCastException if the Application is not a CBTAppLock.
        mRepository = ((CBTAppLock) application).getSummaryRepository();
    }

    public void updateSummary(Summary summary) {
        mRepository.updateSummary(summary);
    }

    /**
     * date_in_millis is derived from dateId, so the two fields describe the same day; the object
     * passed to insert is the one returned.
     */
    public Summary createSummary(String dateId, boolean userCreated) {
        Summary summary = new Summary();
        summary.dateId = dateId;
        summary.date_in_millis = DateTransform.getMillisFromDateNumerals(dateId);
        summary.user_created = userCreated;
        mRepository.insert(summary);
        return summary;
    }

    public void addSummary(Summary summary) {
        mRepository.insert(summary);
    }

    public LiveData<List<Summary>> getAllSummaries() {
        return mRepository.getAllSummaries();
    }

    public List<Summary> getSummaryList() {
        return mRepository.getSummaryList();
    }

    public List<Long> getEntryDates(int dateFlag) {
        return mRepository.getEntryDates(dateFlag);
    }

    private List<String> transformDates(List<Long> datesList) {
        List<String> dates = new ArrayList<>();
        for (Long dateInMillis: datesList) {
            dates.add(DateTransform.getDateNumeralsFromMillis(dateInMillis));
        }
        return dates;
    }

    /**
     * The four lists are merged and passed through Util.removeDuplicates, so a date that has
     * entries of several kinds is checked and created only once.
     */
    public void createSummaries(List<Summary> summaryList, List<String> CBTDiaryDates,
                         List<String> InspireDiaryDates, List<String> ActivityDates,
                         List<String> MoodLogDates) {

        List<String> listOfEntryDates = new ArrayList<>();
        listOfEntryDates.addAll(CBTDiaryDates);
        listOfEntryDates.addAll(InspireDiaryDates);
        listOfEntryDates.addAll(ActivityDates);
        listOfEntryDates.addAll(MoodLogDates);
        listOfEntryDates = Util.removeDuplicates(listOfEntryDates);

        createSummariesIfNotExist(listOfEntryDates, summaryList);
    }

    public List<SummaryHolder> getSummaryHolders(List<Summary> summaryList,
                                          List<Points> pointsList,
                                          List<String> CBTDiaryDates,
                                          List<String> InspireDiaryDates,
                                          List<String> ActivityDates,
                                          List<String> MoodLogDates) {
        List<SummaryHolder> summaryHolderList = new ArrayList<>();

        // Each histogram counts how often a date string occurs in its list, so a date listed three
        // times in CBTDiaryDates gives num_diary_entries of 3 for that day.
        Counter<String> cbtHistogram = new Counter<>();
        for (String date: CBTDiaryDates) {
            cbtHistogram.count(date);
        }

        Counter<String> inspireHistogram = new Counter<>();
        for (String date: InspireDiaryDates) {
            inspireHistogram.count(date);
        }

        Counter<String> activityHistogram = new Counter<>();
        for (String date: ActivityDates) {
            activityHistogram.count(date);
        }

        Counter<String> moodHistogram = new Counter<>();
        for (String date: MoodLogDates) {
            moodHistogram.count(date);
        }

        for (Summary summary: summaryList) {
            SummaryHolder summaryHolder = new SummaryHolder();
            summaryHolder.summary = summary;

            //get the int points
            String dateNumeral = DateTransform.getDateNumeralsFromMillis(summary.date_in_millis);
            // Points are matched on date numerals derived from date_in_millis, and the first
            // matching Points wins; a day with no match keeps num_points at 0.
            for (Points points: pointsList) {
                if (points.dateId.equalsIgnoreCase(dateNumeral)) {
                    summaryHolder.num_points = points.totalPoints;
                    break;
                }
            }
            // Counts, unlike points, are looked up by the stored dateId.
            summaryHolder.num_diary_entries = cbtHistogram.get(summary.dateId);
            summaryHolder.num_inspire_entries = inspireHistogram.get(summary.dateId);
            summaryHolder.num_activities = activityHistogram.get(summary.dateId);
            summaryHolder.num_mood_logs = moodHistogram.get(summary.dateId);

            //should it exist
            if (summary.user_created ||
                    summary.pleased_text != null && !summary.pleased_text.equalsIgnoreCase("")
                    || summary.improve_text != null && !summary.improve_text.equalsIgnoreCase("")
                    || summary.day_rating != 0
                    || summaryHolder.num_diary_entries != 0
                    || summaryHolder.num_inspire_entries != 0
                    || summaryHolder.num_activities != 0
                    || summaryHolder.num_mood_logs != 0
                    || summaryHolder.num_points != 0) {
                // && binds tighter than ||, so each text test above is a null-and-empty pair; any
                // single condition keeps the holder.
                summaryHolderList.add(summaryHolder);
            } else {
                // Deleting here means an auto-created day that never got content is removed the
                // next time holders are built.
                mRepository.deleteSummary(summary);
            }
        }
        return summaryHolderList;
    }

    //All list of entries
    public List<String> getEntryListOfDates(int entryType) {
        // An empty repository result returns a fresh empty list. Otherwise each millis value maps
        // to one date string, so repeated dates stay repeated for counting.
        List<Long> datesList = getEntryDates(entryType);
        List<String> dates = new ArrayList<>();
        if (!datesList.isEmpty()) {
            dates = transformDates(datesList);
        }
        return dates;
    }

    private void createSummariesIfNotExist(List<String> listOfEntryDates, List<Summary> summaryList) {

        // A null summary list skips creation entirely, including today's summary.
        if (summaryList != null) {
            List<String> existingSummaryDates = getListOfExistingSummaryDates(summaryList);
            String currentDate =
                    DateTransform.getDateNumeralsFromMillis(Calendar.getInstance().getTimeInMillis());

            // Today gets a summary whenever it is missing. Adding it to the local list stops the
            // loop below from inserting a second one when today also has entries. The loop itself
            // adds nothing to this list and relies on listOfEntryDates already being free of
            // duplicates.
            if (!existingSummaryDates.contains(currentDate)) {
                createSummary(currentDate, false);
                existingSummaryDates.add(currentDate);
            }

            for (String entryDate : listOfEntryDates) {
                if (!existingSummaryDates.contains(entryDate)) {
                    createSummary(entryDate, false);
                }
            }
        }
    }

    private List<String> getListOfExistingSummaryDates(List<Summary> summaries) {
        List<String> listOfExistingSummaryDates = new ArrayList<>();
        if (summaries != null) {
            for (Summary summary : summaries) {
                listOfExistingSummaryDates.add(summary.dateId);
            }
        }
        return listOfExistingSummaryDates;
    }

    //All list of entries
    public List<String> getActivityList(int flag) {
        List<CBTDiaryEntry> cbtDiaryEntries = getActivityListByDate(flag);
        List<String> dates = new ArrayList<>();
        if (!cbtDiaryEntries.isEmpty()) {
            List<Long> dateInMillisList = new ArrayList<>();
            for (CBTDiaryEntry cbtDiaryEntry : cbtDiaryEntries) {
                // One copy of the entry's date is added per element built from its comments, so an
                // entry whose comments yield three items counts as three activities on that day.
                List<String> comments = Util.createArrayFromString(cbtDiaryEntry.comments);
                long dateInMillis = cbtDiaryEntry.date;
                for (String comment : comments) {
                    dateInMillisList.add(dateInMillis);
                }
            }
            dates = transformDates(dateInMillisList);
        }
        return dates;
    }

    public List<CBTDiaryEntry> getActivityListByDate(int flag) {
        return mRepository.getActivityListByDate(flag);
    }

    public List<String> getMoodLogList() {
        List<Long> datesList = getMoodLogDates();
        // The emptiness check uses the original list, but it is the list returned by
        // Util.removeLongDuplicates that gets converted to date strings.
        List<Long> noDupsList = Util.removeLongDuplicates(datesList);
        List<String> dates = new ArrayList<>();
        if (!datesList.isEmpty()) {
            dates = transformDates(noDupsList);
        }
        return dates;
    }

    private List<Long> getMoodLogDates() {
        return mRepository.getMoodLogDates();
    }
}
