/*
 * Mutable row state for one suggestion in the list.
 */
package com.lanmenix.cbtdiary.suggestions.suggestionlist;

public class SuggestionHolder {
    public com.lanmenix.cbtdiary.suggestions.Suggestion suggestion;
    public String id;
    public boolean isSelected;
}
