package com.lanmenix.cbtdiary.quiz.questionList;

/**
 * Built when an answer is chosen in a question row. answer is the index on the answer scale, 0 to
 * 4.
 */
public class QuestionCommand {
    public final QuestionHolder questionHolder;
    public final int answer;

    QuestionCommand(final QuestionHolder questionHolder, final int answer) {
        this.questionHolder = questionHolder;
        this.answer = answer;
    }
}
