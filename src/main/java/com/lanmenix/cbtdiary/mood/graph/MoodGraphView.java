/*
 * Takes a copy of the logs in the constructor, sorts it by slot start and builds a comma-separated
 * content description of the ratings. onDraw then places each log by its time on the width between
 * mStart and mEnd and by its rating on the height. It draws a dot for each log and a line from the
 * previous dot. The logs and the range are fixed once the view is built, so new data needs a new
 * view.
 */
package com.lanmenix.cbtdiary.mood.graph;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.lanmenix.cbtdiary.mood.model.MoodLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Draws one mood's ratings (0 to 10) over a time range as points joined by lines, oldest on the
 * left. The ratings are also given as the view's content description.
 */
public class MoodGraphView extends View {
    private final List<MoodLog> mMoodLogs;
    private final long mStart;
    private final long mEnd;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MoodGraphView(final Context context, final long start, final long end, final List<MoodLog> moodLogs) {
        super(context);
        // Copied so that the sort below does not reorder the caller's list.
        mMoodLogs = new ArrayList<>(moodLogs);
        Collections.sort(mMoodLogs, (o1, o2) -> Long.compare(o1.dateInMillis, o2.dateInMillis));
        // A period starting at 0 (all) starts at the first log instead.
        mStart = start == 0 && !mMoodLogs.isEmpty() ? mMoodLogs.get(0).dateInMillis : start;
        mEnd = end;
        mLinePaint.setColor(Color.BLUE);
        mLinePaint.setStrokeWidth(4f);
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStrokeWidth(2f);
        mAxisPaint.setTextSize(28f);
        StringBuilder description = new StringBuilder();
        for (MoodLog moodLog : mMoodLogs) {
            if (description.length() > 0) {
                description.append(", ");
            }
            // Ratings are listed in time order, e.g. stored values 4 and 11 give "3, 10".
            description.append(moodLog.moodDx - 1);
        }
        setContentDescription(description.toString());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The 40 pixel margin on every side leaves room for the axis labels drawn at x 0.
        float pad = 40f;
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        canvas.drawLine(pad, pad, pad, pad + height, mAxisPaint);
        canvas.drawLine(pad, pad + height, pad + width, pad + height, mAxisPaint);
        canvas.drawText("10", 0, pad, mAxisPaint);
        canvas.drawText("0", 0, pad + height, mAxisPaint);
        // At least 1 so the division below never divides by zero. That happens when start equals
        // end, e.g. a single log with start 0, which makes mStart that log's time.
        long range = Math.max(1, mEnd - mStart);
        float lastX = -1;
        float lastY = -1;
        for (MoodLog moodLog : mMoodLogs) {
            // Example: width 400, range 1000 and a log 250 ms after mStart give x = 40 + 400 * 250
            // / 1000 = 140.
            float x = pad + width * (moodLog.dateInMillis - mStart) / range;
            // Stored values 1 to 11 are the ratings 0 to 10.
            float y = pad + height - height * (moodLog.moodDx - 1) / 10f;
            canvas.drawCircle(x, y, 6f, mLinePaint);
            // lastX begins at -1 to mark that there is no previous point, so the first log gets
            // only a dot.
            if (lastX >= 0) {
                canvas.drawLine(lastX, lastY, x, y, mLinePaint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
