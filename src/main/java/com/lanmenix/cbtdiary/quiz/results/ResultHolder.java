/*
 * Pairs one quiz result with its matching scale score, which may be null.
 */
package com.lanmenix.cbtdiary.quiz.results;

import com.lanmenix.cbtdiary.quiz.model.Result;
import com.lanmenix.cbtdiary.quiz.model.ScaleScore;

public class ResultHolder {
    public Result result;
    public ScaleScore scaleScore;
}
