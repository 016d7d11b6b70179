package com.lanmenix.cbtdiary.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The rating seekbar of the mood log rows. It is a plain SeekBar that layouts can name.
 */
public class Seekbar extends AppCompatSeekBar {

    public Seekbar(final Context context) {
        super(context);
    }

    public Seekbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public Seekbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
