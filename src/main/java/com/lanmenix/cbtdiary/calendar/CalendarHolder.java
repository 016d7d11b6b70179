/*
 * Mutable data for one grid cell: day label, entry timestamp, flags and points.
 */
package com.lanmenix.cbtdiary.calendar;

public class CalendarHolder {
    public long dateInMillis;
    public String date;
    public boolean hasEntry;
    public boolean hasPoints;
    public int from;
    public int totalPoints;
}
