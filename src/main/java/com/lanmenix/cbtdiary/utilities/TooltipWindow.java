/*
 * Shows a short text tooltip in a PopupWindow beside an anchor view. The constructor uses the
 * requested side to choose and inflate a layout, puts the text into that layout's tooltip_text
 * view, and wraps the view in the popup. showToolTip later measures the same view, works out
 * screen coordinates from the anchor's on-screen rectangle using the same side value, and shows
 * the popup there. isTooltipShown and dismissTooltip query and close that one popup.
 */
package com.lanmenix.cbtdiary.utilities;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmenix.cbtdiary.R;

public class TooltipWindow {

    /**
     * These side values are passed as position, and they select both the layout in the constructor
     * and the placement formula in showToolTip.
     */
    public static final int DRAW_LEFT = 1;
    public static final int DRAW_RIGHT = 2;
    public static final int DRAW_TOP = 3;
    public static final int DRAW_BOTTOM = 4;

    private View view;
    private PopupWindow tipWindow;
    private int position;

    public TooltipWindow(Context context, int position, String text) {
        this.position = position;
        // Inflate the tooltip layout for the requested side
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int resId=0;
        // Each layout is named after the opposite side: a tooltip drawn left of the anchor uses
        // tooltip_right, and top uses tooltip_down. Any other position value leaves resId at 0.
        switch (position){
            case DRAW_LEFT:
                resId = R.layout.tooltip_right;
                break;
            case DRAW_RIGHT:
                resId = R.layout.tooltip_left;
                break;
            case DRAW_TOP:
                resId = R.layout.tooltip_down;
                break;
            case DRAW_BOTTOM:
                resId = R.layout.tooltip_up;
                break;
        }
        // The view is inflated without a parent, so its size comes only from the explicit popup
        // width and height and the measure pass in showToolTip.
        view = layoutInflater.inflate(resId, null,false);

        tipWindow = new PopupWindow(view);

        TextView tipText = view.findViewById(R.id.tooltip_text);
        tipText.setText(text);
    }

    public void showToolTip(View anchor) {
        // Nothing is shown if the anchor, or any ancestor, is not visible.
        if(!anchor.isShown()) return;

        tipWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A non-touchable popup does not take touch events, so touches reach whatever lies beneath
        // it.
        tipWindow.setTouchable(false);

        int[] location = new int[2];
        // The anchor rectangle is in screen coordinates, and those coordinates are passed straight
        // to showAtLocation as the offsets.
        anchor.getLocationOnScreen(location);
        Rect anchorRect =
                new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                        + anchor.getHeight());

        // Measured here, unbounded as wrap content, so the tooltip width is known before the
        // position is computed.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        view.getMeasuredHeight();
        int tooltipWidth = view.getMeasuredWidth();

        int xPos; int yPos;
        switch (position){
            case DRAW_LEFT:
                // The tooltip's right edge sits 30 px left of the anchor. For example, with anchor
                // left at 500 and tooltip width 200, xPos is 270, so the tooltip spans 270 to 470.
                xPos = anchorRect.left - tooltipWidth-30;
                yPos = anchorRect.top;
                break;
            case DRAW_RIGHT:
                xPos = anchorRect.right;
                yPos = anchorRect.top;
                break;
            case DRAW_TOP:
                // tooltipWidth - tooltipWidth / 2 is the larger half for odd widths, e.g. 101 gives 51,
                // so the tooltip is centred on the anchor to within one pixel.
                xPos = anchorRect.centerX() - (tooltipWidth - tooltipWidth / 2);
                // The tooltip height is not used here, so the tooltip starts one anchor height
                // above the anchor's top. With top 800 and height 100, yPos is 700.
                yPos = anchorRect.top - anchorRect.height();
                break;
            case DRAW_BOTTOM:
                xPos = anchorRect.right;
                // The tooltip starts at the anchor's right edge, 10 px below its vertical centre.
                // With top 800 and height 100, the bottom is 900, so yPos = 900 - 50 + 10 = 860.
                yPos = ((anchorRect.bottom - (anchorRect.height()/2))+10);
                break;
            default:
                // An unknown position places the popup at offset 0,0.
                xPos=0; yPos=0;
        }
        tipWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos,
                yPos);
    }

    public boolean isTooltipShown() {
        return tipWindow != null && tipWindow.isShowing();
    }

    public void dismissTooltip() {
        if (tipWindow != null) {
            tipWindow.dismiss();
        }
    }

    /**
     * Returns the PopupWindow itself, not the inflated content view.
     */
    public PopupWindow getView (){
        return tipWindow;
    }

}
