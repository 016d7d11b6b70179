/*
 * Points calendar for the "readPoints" type: the base refresh passes this key to
 * getAllPointsDates, and the toolbar shows the read points log title.
 */
package com.lanmenix.cbtdiary.points.calendar;

import com.lanmenix.cbtdiary.R;

public class PointsReadCalendarDialog extends BasePointsCalendarDialogFragment {

    public PointsReadCalendarDialog() {
    }

    public static PointsReadCalendarDialog newInstance() {
        return new PointsReadCalendarDialog();
    }

    @Override
    public
    String getTypeOfPoints() {
        return "readPoints";
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.read_points_log;
    }

}
