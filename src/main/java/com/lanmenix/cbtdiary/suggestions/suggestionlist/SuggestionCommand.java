/*
 * Immutable event from one list row: the suggestion, its selected-suggestion id, and whether it
 * was checked (ADD) or unchecked (DELETE).
 */
package com.lanmenix.cbtdiary.suggestions.suggestionlist;

public class SuggestionCommand {
    public final com.lanmenix.cbtdiary.suggestions.Suggestion suggestion;
    public final String id;
    public final Command command;

    /**
     * Copies the holder's fields when the checkbox changes, so for ADD of a row that was never
     * selected the id is null.
     */
    SuggestionCommand(final SuggestionHolder suggestionHolder, Command command) {
        this.suggestion = suggestionHolder.suggestion;
        this.id = suggestionHolder.id;
        this.command = command;
    }

    public enum Command{ADD, DELETE, EDIT}
}
