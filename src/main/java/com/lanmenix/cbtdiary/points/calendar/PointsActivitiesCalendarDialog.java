/*
 * Points calendar for the "activityPoints" type: the base refresh passes this key to
 * getAllPointsDates, and the toolbar shows the activities points log title.
 */
package com.lanmenix.cbtdiary.points.calendar;

import com.lanmenix.cbtdiary.R;

public class PointsActivitiesCalendarDialog extends BasePointsCalendarDialogFragment {

    public PointsActivitiesCalendarDialog() {
    }

    public static PointsActivitiesCalendarDialog newInstance() {
        return new PointsActivitiesCalendarDialog();
    }

    @Override
    public
    String getTypeOfPoints() {
        return "activityPoints";
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.activities_points_log;
    }

}
