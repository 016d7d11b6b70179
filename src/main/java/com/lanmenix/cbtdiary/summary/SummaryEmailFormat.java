/*
 * Builds the plain-text body of a summary email. formatEmail first has fetchSelectedEntries filter
 * the SummaryHolder list by a date-selection code and a reference time in millis. It then joins
 * one localized block per remaining holder from getEmailText, or writes a single no-entries
 * message when none pass. Each block is built from the app's string resources and includes only
 * the lines whose counts or texts are present.
 */
package com.lanmenix.cbtdiary.summary;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.utilities.DateTransform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SummaryEmailFormat {
    private final FragmentActivity activity;
    /**
     * Seven days is 604,800,000 ms, which still fits in an int, so this product is computed in int
     * arithmetic and then widened to long.
     */
    private static final long MILLIS_IN_WEEK = 1000 * 60 * 60 * 24 * 7;
    /**
     * Thirty days is 2,592,000,000 ms, above the int maximum of 2,147,483,647, so the 1000L
     * literal makes the whole product long and keeps it from wrapping.
     */
    private static final long MILLIS_IN_MONTH = 1000L * 60 * 60 * 24 * 30;
    /**
     * These are the selection codes fetchSelectedEntries understands; any other value matches no
     * holder, so formatEmail then outputs the no-entries text.
     */
    private static final int SELECTED_ENTRY = 0;
    private static final int DAY = 1;
    private static final int WEEK = 2;
    private static final int MONTH = 3;
    private static final int ALL = 4;

    public SummaryEmailFormat(FragmentActivity activity) {
        this.activity = activity;
    }

    public String formatEmail(List<SummaryHolder> summaryHolderList,
                              int dateSelection, long millis) {

        StringBuilder sb = new StringBuilder();

        //This method will format the emails!

        List<SummaryHolder> summaryHolders = fetchSelectedEntries(
                summaryHolderList, dateSelection, millis);

        // The list is empty when the input list is empty or when no holder passes the date filter.
        if (summaryHolders.size() == 0) {
            sb.append(activity.getResources().getString(R.string.txtnoentriesavailable));
        } else {
            for (SummaryHolder summaryHolder : summaryHolders) {
                sb.append(getEmailText(summaryHolder));
            }
        }

        return sb.toString();
    }

    /**
     * A count line is written only when its count is nonzero, and a text only when it is non-null
     * and non-empty, so a holder with nothing filled in still yields the header and the closing
     * asterisk separator.
     */
    String getEmailText(SummaryHolder summaryHolder) {

        String dateDisplay = DateTransform.getDateFromMillisLocale(
                summaryHolder.summary.date_in_millis);

        Resources res = activity.getResources();

        String txtDailySummary = res.getString(R.string.daily_summary);
        String txtPointsEarnedToday = res.getString(R.string.points_earned_today);
        String txtDiaryEntries = res.getString(R.string.diary_entries);
        String txtInspireDiaryEntries = res.getString(R.string.inspire_diary_entries);
        String txtActivities = res.getString(R.string.activities_completed);
        String txtMoodLogs = res.getString(R.string.mood_logs);
        String txtPleasedYou = res.getString(R.string.pleased_you);
        String txtImprove = res.getString(R.string.improve);
        String txtRateYourDay = res.getString(R.string.rate_today);

        // Only the label comes from resources; the joining word " for " is a fixed literal.
        String summaryText = txtDailySummary + " for " + dateDisplay + ":\n\n";

        if (summaryHolder.num_points != 0)
            summaryText = summaryText + txtPointsEarnedToday + " " +
                    summaryHolder.num_points + "\n\n";

        if (summaryHolder.num_diary_entries != 0)
            summaryText = summaryText + txtDiaryEntries + ": "
                    + summaryHolder.num_diary_entries + "\n\n";

        if (summaryHolder.num_inspire_entries != 0)
            summaryText = summaryText + txtInspireDiaryEntries + ": "
                    + summaryHolder.num_inspire_entries + "\n\n";

        if (summaryHolder.num_activities != 0)
            summaryText = summaryText + txtActivities + ": "
                    + summaryHolder.num_activities + "\n\n";

        if (summaryHolder.num_mood_logs != 0)
            summaryText = summaryText + txtMoodLogs + ": "
                    + summaryHolder.num_mood_logs + "\n\n";

        if (summaryHolder.summary.pleased_text != null &&
                !summaryHolder.summary.pleased_text.equalsIgnoreCase("")) {
            summaryText = summaryText + txtPleasedYou + "\n" +
                    summaryHolder.summary.pleased_text + "\n\n";
        }

        if (summaryHolder.summary.improve_text != null &&
                !summaryHolder.summary.improve_text.equalsIgnoreCase("")) {
            summaryText = summaryText + txtImprove + "\n" +
                    summaryHolder.summary.improve_text + "\n\n";
        }

        if (summaryHolder.summary.day_rating != 0) {
            // day_rating is 1-based, so a rating of 1 reads element 0 of dayRatingArray and a
            // rating of 3 reads element 2.
            summaryText = summaryText + txtRateYourDay + " " +
                    res.getStringArray(R.array.dayRatingArray)[summaryHolder.summary.day_rating - 1] + "\n\n";
        }

        summaryText = summaryText + "\n\n**********************************\n\n";
        return summaryText;
    }

    private List<SummaryHolder> fetchSelectedEntries(List<SummaryHolder> summaryHolderList,
                                                     int dateSelection, long theMillis) {
        //this method retrieves the list of entries set by the email settings
        List<SummaryHolder> filteredSummaries = new ArrayList<>();
        // DAY compares against the start and end of the day that contains theMillis, while WEEK
        // and MONTH measure back from the current clock time rather than from theMillis.
        long endOfDay = DateTransform.getEndOfDay(theMillis);
        long startOfDay = DateTransform.getStartOfDay(theMillis);
        long theCurrentMillis = Calendar.getInstance().getTimeInMillis();

        for (SummaryHolder summaryHolder : summaryHolderList) {
            if (dateSelection == ALL) {
                filteredSummaries.add(summaryHolder);
            } else if (dateSelection == DAY &&
                    summaryHolder.summary.date_in_millis >= startOfDay &&
                    summaryHolder.summary.date_in_millis <= endOfDay) {
                filteredSummaries.add(summaryHolder);
            } else if (dateSelection == WEEK &&
                    summaryHolder.summary.date_in_millis >= theCurrentMillis - MILLIS_IN_WEEK) {
                filteredSummaries.add(summaryHolder);
            } else if (dateSelection == MONTH &&
                    summaryHolder.summary.date_in_millis >= theCurrentMillis - MILLIS_IN_MONTH) {
                filteredSummaries.add(summaryHolder);
            } else if (dateSelection == SELECTED_ENTRY &&
                    summaryHolder.summary.date_in_millis == theMillis) {
                filteredSummaries.add(summaryHolder);
            }
        }
        return filteredSummaries;
    }
}
