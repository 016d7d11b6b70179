/*
 * Holds app-wide constants; interface fields are implicitly public static final.
 */
package com.lanmenix.cbtdiary;

public interface AppConstants {
    boolean ADSPACE = true;

    int PACKAGE = R.string.packagename;
    int NUMBER_OF_QUIZZES = 12;
}
