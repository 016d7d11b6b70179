package com.lanmenix.cbtdiary.goals.goals;

import com.lanmenix.cbtdiary.goals.Goal;

/**
 * One goal row.
 */
public class GoalHolder {
    public Goal goal;
}
