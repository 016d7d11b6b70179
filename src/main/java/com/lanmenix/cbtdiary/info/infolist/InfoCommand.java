/*
 * Immutable message a list row posts to report which item was tapped, its adapter position, and
 * the kind of action.
 */
package com.lanmenix.cbtdiary.info.infolist;

public class InfoCommand {
    final InfoHolder infoHolder;
    public final int position;
    public final Command command;

    InfoCommand(final InfoHolder infoHolder,
                final int position,
                final Command command) {
        this.infoHolder = infoHolder;
        this.position = position;
        this.command = command;
    }
    public enum Command {
        VIEW, HEADER_CLICK, ARTICLE_RATING, EXAMPLE_RATING;
    }
}
