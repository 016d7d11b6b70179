/*
 * Immutable value sent through a MutableLiveData of commands, naming a summary holder, the action
 * on it, and the selected range and view type that go with it.
 */
package com.lanmenix.cbtdiary.summary.summarylist;

import com.lanmenix.cbtdiary.summary.SummaryHolder;

public class SummaryCommand {
    public enum Command {EDIT, VIEW, SEND, INSERT, UPDATE}
    public final SummaryHolder summaryHolder;
    public final Command command;
    public final int selectedRange;
    public final int typeOfView;

    public SummaryCommand(
            SummaryHolder summaryHolder,
            int selectedRange, int typeOfView,
            Command action) {
        this.summaryHolder = summaryHolder;
        this.command = action;
        this.selectedRange = selectedRange;
        this.typeOfView = typeOfView;
    }
}
