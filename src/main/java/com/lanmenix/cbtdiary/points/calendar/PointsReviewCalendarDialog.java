/*
 * Points calendar for the "reviewPoints" type: the base refresh passes this key to
 * getAllPointsDates, and the toolbar shows the review points log title.
 */
package com.lanmenix.cbtdiary.points.calendar;

import com.lanmenix.cbtdiary.R;

public class PointsReviewCalendarDialog extends BasePointsCalendarDialogFragment {

    public PointsReviewCalendarDialog() {
    }

    public static PointsReviewCalendarDialog newInstance() {
        return new PointsReviewCalendarDialog();
    }

    @Override
    public
    String getTypeOfPoints() {
        return "reviewPoints";
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.review_points_log;
    }

}
