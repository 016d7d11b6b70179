package com.lanmenix.cbtdiary.utilities;

/**
 * Implemented by screens that want to hear the back press before the host activity goes back.
 */
public interface OnBackPressListener {
    boolean onBackPressed();
}
