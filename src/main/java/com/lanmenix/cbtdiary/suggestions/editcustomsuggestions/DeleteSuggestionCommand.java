package com.lanmenix.cbtdiary.suggestions.editcustomsuggestions;

import com.lanmenix.cbtdiary.suggestions.Suggestion;

/**
 * One of the user's own activities paired with the action asked for.
 */
public class DeleteSuggestionCommand {
    public enum Command { DELETE }

    public final Suggestion suggestion;
    public final Command command;

    DeleteSuggestionCommand(final Suggestion suggestion, final Command command) {
        this.suggestion = suggestion;
        this.command = command;
    }
}
