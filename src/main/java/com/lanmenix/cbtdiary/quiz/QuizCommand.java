package com.lanmenix.cbtdiary.quiz;

import com.lanmenix.cbtdiary.quiz.quizlist.QuizHolder;

/**
 * Built when a quiz card's button is clicked. It carries the card's quiz and the action to run.
 */
public class QuizCommand {

    public enum Command {VIEW, RESULTS, SEND}

    public final QuizHolder quizHolder;
    public final Command command;

    public QuizCommand(final QuizHolder quizHolder, final Command command) {
        this.quizHolder = quizHolder;
        this.command = command;
    }
}
