/*
 * Points calendar for the "totalPoints" type: the base refresh passes this key to
 * getAllPointsDates, while the toolbar uses the general points log title.
 */
package com.lanmenix.cbtdiary.points.calendar;

import com.lanmenix.cbtdiary.R;

public class PointsTotalCalendarDialog extends BasePointsCalendarDialogFragment {

    public PointsTotalCalendarDialog() {
    }

    public static PointsTotalCalendarDialog newInstance() {
        return new PointsTotalCalendarDialog();
    }

    @Override
    public
    String getTypeOfPoints() {
        return "totalPoints";
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.points_log;
    }

}
