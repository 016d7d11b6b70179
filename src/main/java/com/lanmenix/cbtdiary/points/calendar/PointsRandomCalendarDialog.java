/*
 * Points calendar for the "randomPoints" type: the base refresh passes this key to
 * getAllPointsDates, while the toolbar uses the other points log title.
 */
package com.lanmenix.cbtdiary.points.calendar;

import com.lanmenix.cbtdiary.R;

public class PointsRandomCalendarDialog extends BasePointsCalendarDialogFragment {

    public PointsRandomCalendarDialog() {
    }

    public static PointsRandomCalendarDialog newInstance() {
        return new PointsRandomCalendarDialog();
    }

    @Override
    public
    String getTypeOfPoints() {
        return "randomPoints";
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.other_points_log;
    }

}
