package com.lanmenix.cbtdiary.summary.graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.lanmenix.cbtdiary.PrefsConstants;
import com.lanmenix.cbtdiary.summary.Summary;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.SetDP;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

//This view draws the day ratings of a month as a line graph
@SuppressLint("ViewConstructor")
public class SummaryGraphView extends View {
    final SetDP setDP = new SetDP(getContext());

    private float mTopBorder;
    private float mSideBorder;
    private float mGraphHeight;
    private float mWidth;
    private final List<Summary> summaries;
    private ArrayList<String> horizontalLabels;
    private final String color;

    /**
     * dataValues are day-of-month labels as numeric strings. rating must be sorted oldest first.
     */
    public SummaryGraphView(Context context,
                            ArrayList<String> dataValues,
                            List<Summary> rating) {
        super(context);

        summaries = rating;
        horizontalLabels = dataValues;
        color = PrefUtil.getStringPrefsDefault(PrefsConstants.COLOR_THEME, "default", context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        init(canvas);
    }

    private void init(Canvas canvas)
    {

        float bottomBorder = 4 * setDP.dp15;
        mSideBorder = 5 * setDP.dp15;
        mTopBorder = setDP.dp15;

        float height = getHeight();
        float width = getWidth();
        mWidth = width;
        mGraphHeight = height - (mTopBorder + bottomBorder);
        float graphWidth = width - mSideBorder;

        //Define the increment area needed to create lines that separate the axles
        //for the days of the month. I divide the horizontal labels (or days of the
        //month by the graph width
        float columnWidth = graphWidth / horizontalLabels.size();

        //This text formatting is for the horizontal labels (1 - 31) days of the month
        Paint textPaint = new Paint();
        textPaint.setTextSize(setDP.dp10); //is the size of the font
        textPaint.setTypeface((Typeface.defaultFromStyle(Typeface.BOLD)));
        textPaint.setStrokeWidth(2);

        // Every remaining label must parse as an int, because parseInt below throws otherwise.
        horizontalLabels = Util.removeEmptyStringsInArrayList(horizontalLabels);

        for (int i = 0; i < horizontalLabels.size(); i++) {
            if (color.equalsIgnoreCase("black_accent")) {
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.LTGRAY);
            }
            float absX = graphWidth / horizontalLabels.size() * i + mSideBorder;

            //Draw the outer vertical borders of the graph
            if (i == 0 || i == horizontalLabels.size() - 1) {
                canvas.drawLine(absX, height - bottomBorder, absX, mTopBorder, textPaint);
            }
            //Draw the days Of month in the middle of the separation line only for odd days
            textPaint.setTextAlign(Paint.Align.RIGHT);

            if (color.equalsIgnoreCase("black_accent")) {
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(Color.BLACK);
            }
            if (isOdd(Integer.parseInt(horizontalLabels.get(i)))) {
                canvas.drawText(horizontalLabels.get(i), absX + (columnWidth / 2), height - (bottomBorder / 2), textPaint);
            }

        }

        //Draw horizontal lines for the vertical scale (Great, Good, Okay, Poor, Awful)
        String[] verticalLabels = {"Great", "Good", "Okay", "Poor", "Awful"};

        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(setDP.dp15); //is the size of the font
        paint.setTypeface((Typeface.defaultFromStyle(Typeface.BOLD)));
        paint.setStrokeWidth(2);

        int counter = 0;

        for (int i = 0; i <= 9; i++)
        {
            float yAxis = mGraphHeight / 9 * i + mTopBorder;
            if (color.equalsIgnoreCase("black_accent")) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.LTGRAY);
            }

            // The lines stop one label-width short of the right edge.
            canvas.drawLine(mSideBorder, yAxis, mWidth - (mWidth / horizontalLabels.size()), yAxis, paint);
            if (color.equalsIgnoreCase("black_accent")) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            if (i == 1 || i == 3 || i == 5 || i == 7 || i == 9) {
                canvas.drawText(verticalLabels[counter], mSideBorder / 2, yAxis, paint);
                counter++;
            }
        }

        //For each day of the month, compare it with the first remaining summary.
        //A match takes that summary's rating (or -1 if unrated) and removes the summary;
        //days without a match get -1.
        if (summaries != null && !summaries.isEmpty()) {
            // Each draw matches against its own copy, so a redraw still finds every summary.
            List<Summary> summaries = new ArrayList<>(this.summaries);
            List<Integer> theRatings = new ArrayList<>();
            for (int i = 0; i < horizontalLabels.size(); i++) {
                if (summaries.isEmpty()) {
                    // Once every summary has been matched, the remaining days are unrated.
                    theRatings.add(-1);
                } else {
                    Iterator<Summary> iterator = summaries.iterator();
                    if (iterator.hasNext()) {
                        Summary summary = iterator.next();
                        long theDateInMillis = summary.date_in_millis;
                        String dayOfMonth = String.valueOf(DateTransform.getDayOfMonthFromMillis(theDateInMillis));
                        if (dayOfMonth.equalsIgnoreCase(horizontalLabels.get(i))) {
                            if (summary.day_rating == 0) {
                                theRatings.add(-1);
                            } else {
                                theRatings.add(summary.day_rating);
                            }
                            summaries.remove(summary); //remove the date
                        } else {
                            theRatings.add(-1);
                        }
                    }
                }
            }
            drawRatingsLine(canvas, theRatings);
        }
    }

    private void drawRatingsLine(Canvas canvas, List<Integer> theRatings) { //Draw route

        if (theRatings != null) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);


            //Find the increment we want between horizontal labels on the graph
            float lastX = 0;
            float lastY = 0;
            boolean lineNotDrawn = true;

            // One rating per day label, so the points are spaced by the label column width.
            float xAxisIncrement = ((mWidth - mSideBorder) / theRatings.size());

            for (int i = 0; i < theRatings.size(); i++) {
                paint.setStrokeWidth(12); //dots will normally be 12 thick
                float yAxisValue = theRatings.get(i);

                // Rating r sits (r-1)/9 of the graph height above the bottom. Rating 1 lands on
                // the bottom line, rating 10 on the top line, and rating 5 is 4/9 up.
                float yAxisIncrement = (yAxisValue - 1) / 9 * mGraphHeight;

                // -1 days are skipped, so the line joins rated days straight across any gaps.
                if (yAxisValue != -1 && lineNotDrawn) {

                    //If there is only one rated day, make the size of the point larger
                    if (theRatings.size() - Collections.frequency(theRatings, -1) == 1) {
                        paint.setStrokeWidth(20);
                    }

                    //We are dealing with the first rated day
                    lastX = xAxisIncrement * i + mSideBorder;
                    lastY = mTopBorder + mGraphHeight - yAxisIncrement;
                    canvas.drawPoint(lastX, lastY, paint);
                    lineNotDrawn = false;
                } else if (yAxisValue != -1) {
                    //We are dealing with a point after first day
                    float xAxis2 = xAxisIncrement * i + mSideBorder;
                    float yAxis2 = mTopBorder + mGraphHeight - yAxisIncrement;
                    canvas.drawLine(lastX, lastY, xAxis2, yAxis2, paint); //draw line
                    lastX = xAxis2;
                    lastY = yAxis2;
                }
            }
        }
    }

    //Helper Functions
    private boolean isOdd(int val) {
        // This tests the lowest bit, which also gives the right answer for negative values.
        return (val & 0x01) != 0;
    }
}
