package com.lanmenix.cbtdiary.fab;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the row shown at the bottom of a list a bottom margin, so the floating buttons do not
 * cover it. Every other row gets no margin, because holders are reused.
 */
public class FabMargin {

    private static final int REVERSE_MARGIN_DP = 72;

    /**
     * For lists that grow downwards: the last row gets the margin.
     */
    public static void fabBottomMargin(final RecyclerView.ViewHolder holder, final int pos, final int itemCount, final int dp) {
        setBottomMargin(holder, pos == itemCount - 1 ? dp : 0);
    }

    /**
     * For reversed lists, where position 0 is shown at the bottom.
     */
    public static void fabBottomMarginReverse(final RecyclerView.ViewHolder holder, final int pos, final int itemCount) {
        setBottomMargin(holder, pos == 0 ? REVERSE_MARGIN_DP : 0);
    }

    private static void setBottomMargin(final RecyclerView.ViewHolder holder, final int dp) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            float density = holder.itemView.getResources().getDisplayMetrics().density;
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = (int) (dp * density + 0.5f);
            holder.itemView.setLayoutParams(params);
        }
    }
}
