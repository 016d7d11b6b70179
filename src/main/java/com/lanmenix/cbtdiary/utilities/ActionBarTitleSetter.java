package com.lanmenix.cbtdiary.utilities;

/**
 * Implemented by the host activity so screens can set the action bar title.
 */
public interface ActionBarTitleSetter {
    void setTitle(String title);
}
