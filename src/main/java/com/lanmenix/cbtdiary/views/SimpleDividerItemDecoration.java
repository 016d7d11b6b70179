/*
 * Paints a divider drawable under every row the RecyclerView currently shows, in onDrawOver so the
 * line is drawn after the rows and lies on top of them. The drawable is loaded once when the
 * decoration is built and is reused for each row on each pass, with new bounds set before every
 * draw.
 */
package com.lanmenix.cbtdiary.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;

/**
 * Draws a thin line under each row of a list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public SimpleDividerItemDecoration(final Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(@NonNull final Canvas c, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        // Both ends follow the list's own padding, so each line spans the content width and not
        // the full view.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            // The line starts below the row's bottom margin and is as tall as the drawable's
            // intrinsic height; for example, a row ending at y=200 with a 4 px margin and a 1 px
            // line is drawn from 204 to 205.
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
