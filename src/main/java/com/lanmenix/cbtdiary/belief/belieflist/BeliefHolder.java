package com.lanmenix.cbtdiary.belief.belieflist;

import com.lanmenix.cbtdiary.data.model.Belief;

/**
 * One list row: a belief and whether the diary entry holds it.
 */
public class BeliefHolder {
    public Belief belief;
    public boolean isChecked;
}
