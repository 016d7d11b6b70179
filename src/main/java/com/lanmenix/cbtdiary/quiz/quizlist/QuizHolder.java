/*
 * Pairs a quiz with its completion record for one row of the quiz list.
 */
package com.lanmenix.cbtdiary.quiz.quizlist;

import com.lanmenix.cbtdiary.quiz.model.Quiz;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;

public class QuizHolder {
    public Quiz quiz;
    public QuizCompleted quizCompleted;
}
