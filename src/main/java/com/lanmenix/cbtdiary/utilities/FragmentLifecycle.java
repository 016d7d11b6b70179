package com.lanmenix.cbtdiary.utilities;

/**
 * Pages of a pager are told when the pager moves to them and away from them, since a pager keeps
 * them resumed while they are off screen.
 */
public interface FragmentLifecycle {

    void onPauseFragment();

    void onResumeFragment();
}
