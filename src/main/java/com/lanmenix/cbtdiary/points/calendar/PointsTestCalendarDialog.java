/*
 * Points calendar for the "testPoints" type: the base refresh passes this key to
 * getAllPointsDates, and the toolbar shows the test points log title.
 */
package com.lanmenix.cbtdiary.points.calendar;

import com.lanmenix.cbtdiary.R;

public class PointsTestCalendarDialog extends BasePointsCalendarDialogFragment {

    public PointsTestCalendarDialog() {
    }

    public static PointsTestCalendarDialog newInstance() {
        return new PointsTestCalendarDialog();
    }

    @Override
    public
    String getTypeOfPoints() {
        return "testPoints";
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.test_points_log;
    }

}
