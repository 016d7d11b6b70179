/*
 * Points calendar for the "diaryPoints" type: the base refresh passes this key to
 * getAllPointsDates, and the toolbar shows the diary points log title.
 */
package com.lanmenix.cbtdiary.points.calendar;

import com.lanmenix.cbtdiary.R;

public class PointsDiaryCalendarDialog extends BasePointsCalendarDialogFragment {

    public PointsDiaryCalendarDialog() {
    }

    public static PointsDiaryCalendarDialog newInstance() {
        return new PointsDiaryCalendarDialog();
    }

    @Override
    public
    String getTypeOfPoints() {
        return "diaryPoints";
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.diary_points_log;
    }

}
