package com.lanmenix.cbtdiary.quiz.questionList;

import com.lanmenix.cbtdiary.quiz.model.Question;
import com.lanmenix.cbtdiary.quiz.model.QuestionScore;

/**
 * Pairs a question with its stored answer for one list row. questionScore stays null until the
 * question is answered.
 */
public class QuestionHolder {
    public Question question;
    public QuestionScore questionScore;
}
