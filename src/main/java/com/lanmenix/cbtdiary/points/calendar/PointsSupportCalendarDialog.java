/*
 * Points calendar for the "supportPoints" type: the base refresh passes this key to
 * getAllPointsDates, and the toolbar shows the support points log title.
 */
package com.lanmenix.cbtdiary.points.calendar;

import com.lanmenix.cbtdiary.R;

public class PointsSupportCalendarDialog extends BasePointsCalendarDialogFragment {

    public PointsSupportCalendarDialog() {
    }

    public static PointsSupportCalendarDialog newInstance() {
        return new PointsSupportCalendarDialog();
    }

    @Override
    public
    String getTypeOfPoints() {
        return "supportPoints";
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.support_points_log;
    }

}
