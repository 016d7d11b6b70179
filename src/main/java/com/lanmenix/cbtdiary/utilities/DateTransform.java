/*
 * Turns epoch milliseconds into local-time boundaries, day ids and display text, and back.
 * getStartOfDay underlies the end of day and the week, month and year starts, so each boundary
 * falls at local midnight or the millisecond before it. The yyyy-MM-dd pattern is written and read
 * by a matching pair of methods, so a day id parses back to that day's midnight.
 */
package com.lanmenix.cbtdiary.utilities;

import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Day, week, month and year boundaries are in local time.
 */
public class DateTransform {

    /**
     * The day text of Points.dateId and Summary.dateId.
     */
    private static final String DATE_NUMERALS = "yyyy-MM-dd";
    /**
     * Slots fall at :00, :15, :30 and :45.
     */
    private static final int INTERVAL_MINUTES = 15;

    public DateTransform() {
    }

    /**
     * Rounds a time to the nearest mood-log slot of INTERVAL_MINUTES, seconds dropped.
     */
    public static long convertToCalendarToGetNearestInterval(final long dateInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateInMillis);
        int minute = c.get(Calendar.MINUTE);
        // Minute 38 gives 38/15 = 2.53, which rounds to 3, so 45. Minute 53 gives 3.53, which
        // rounds to 4, so 60. Minute 7 rounds down to :00 and minute 8 up to :15.
        int rounded = Math.round(minute / (float) INTERVAL_MINUTES) * INTERVAL_MINUTES;
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Adding rather than setting lets a result of 60 roll into the next hour, and the next day
        // if needed: 10:53 becomes 11:00.
        c.add(Calendar.MINUTE, rounded);
        return c.getTimeInMillis();
    }

    public static long getStartOfDay(final long dateInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateInMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long getEndOfDay(final long dateInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartOfDay(dateInMillis));
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Adding one calendar day keeps the bound right on days of 23 or 25 hours. One millisecond
        // before the next midnight is the last instant of the day, which suits the BETWEEN queries
        // that include both ends.
        return c.getTimeInMillis() - 1;
    }

    public long getStartOfWeek(final long dateInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartOfDay(dateInMillis));
        c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        // Setting the weekday can land on a later date than the input; stepping back one week
        // keeps the start at or before it. The first weekday comes from the default locale.
        if (c.getTimeInMillis() > dateInMillis) {
            c.add(Calendar.WEEK_OF_YEAR, -1);
        }
        return c.getTimeInMillis();
    }

    public long getStartOfMonth(final long dateInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartOfDay(dateInMillis));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis();
    }

    public long getStartOfYear(final long dateInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(getStartOfDay(dateInMillis));
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTimeInMillis();
    }

    /**
     * The id of a day's activities entry, e.g. "20261217".
     */
    public static String getDateFromMillis(final long dateInMillis) {
        // Locale.US keeps the digits ASCII whatever the device language.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(dateInMillis));
    }

    public static String getDateFromMillisLocale(final long dateInMillis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(new Date(dateInMillis));
    }

    public static String getDateTimeFromMillisLocale(final long dateInMillis) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault())
                .format(new Date(dateInMillis));
    }

    public static String getDateNumeralsFromMillis(final long dateInMillis) {
        // getMillisFromDateNumerals reads this text back with the same pattern and locale.
        return new SimpleDateFormat(DATE_NUMERALS, Locale.getDefault()).format(new Date(dateInMillis));
    }

    /**
     * The start of the day the numerals name; 0 when they cannot be read.
     */
    public static long getMillisFromDateNumerals(final String dateNumerals) {
        try {
            return new SimpleDateFormat(DATE_NUMERALS, Locale.getDefault()).parse(dateNumerals).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static int getDayOfMonthFromMillis(final long dateInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateInMillis);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows the full date, e.g. "Thursday, December 17, 2026".
     */
    public static void setDateDescription(final long dateInMillis, final TextView textView) {
        // A null view is skipped without error.
        if (textView != null) {
            textView.setText(DateFormat.getDateInstance(DateFormat.FULL, Locale.getDefault())
                    .format(new Date(dateInMillis)));
        }
    }
}
