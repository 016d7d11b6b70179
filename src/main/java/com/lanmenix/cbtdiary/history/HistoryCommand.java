package com.lanmenix.cbtdiary.history;

import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;

/**
 * Message from a history row: open the entry or delete it.
 */
public class HistoryCommand {
    public enum Command {VIEW, DELETE}

    public final CBTDiaryEntry entry;
    public final Command command;

    HistoryCommand(final CBTDiaryEntry entry, final Command command) {
        this.entry = entry;
        this.command = command;
    }
}
