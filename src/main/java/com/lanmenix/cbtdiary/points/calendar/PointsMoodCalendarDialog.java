/*
 * Points calendar for the "moodPoints" type: the base refresh passes this key to
 * getAllPointsDates, and the toolbar shows the mood points log title.
 */
package com.lanmenix.cbtdiary.points.calendar;

import com.lanmenix.cbtdiary.R;

public class PointsMoodCalendarDialog extends BasePointsCalendarDialogFragment {

    public PointsMoodCalendarDialog() {
    }

    public static PointsMoodCalendarDialog newInstance() {
        return new PointsMoodCalendarDialog();
    }

    @Override
    public
    String getTypeOfPoints() {
        return "moodPoints";
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.mood_points_log;
    }

}
