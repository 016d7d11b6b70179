/*
 * Serves the quiz screens from one DiaryDatabase. Reads return whatever LiveData the quiz,
 * question, score, result and scale DAOs hand back, with no copying or caching here. Each write is
 * wrapped in a lambda and posted to the disk executor, so the call returns before the row is
 * stored. One instance is shared app-wide and made on first use; the database passed to that first
 * getInstance call is the one kept for the rest of the process.
 */
package com.lanmenix.cbtdiary.data.repository;

import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.quiz.model.Question;
import com.lanmenix.cbtdiary.quiz.model.QuestionScore;
import com.lanmenix.cbtdiary.quiz.model.Quiz;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;
import com.lanmenix.cbtdiary.quiz.model.Result;
import com.lanmenix.cbtdiary.quiz.model.Scale;
import com.lanmenix.cbtdiary.quiz.model.ScaleScore;

import java.util.List;

/**
 * Quizzes, their questions, scales and result texts, and the user's answers and scores. Writes run
 * in order on the disk executor.
 */
public class QuizRepository {
    private static QuizRepository sInstance;

    private final DiaryDatabase mDatabase;
    private final AppExecutors mExecutors;

    private QuizRepository(final DiaryDatabase database) {
        mDatabase = database;
        // A new AppExecutors is made here rather than passed in; every write below goes through
        // its diskIO().
        mExecutors = new AppExecutors();
    }

    /**
     * Checks the field once without the lock and again inside it, so two threads racing on first
     * use still build a single instance; later calls ignore their argument.
     */
    public static QuizRepository getInstance(final DiaryDatabase database) {
        if (sInstance == null) {
            synchronized (QuizRepository.class) {
                if (sInstance == null) {
                    sInstance = new QuizRepository(database);
                }
            }
        }
        return sInstance;
    }

    public LiveData<List<Quiz>> getQuizzes() {
        return mDatabase.getQuizDao().getAll();
    }

    public LiveData<Quiz> getSelectedQuizById(final String id) {
        return mDatabase.getQuizDao().getById(id);
    }

    public LiveData<List<QuizCompleted>> getQuizCompleted() {
        return mDatabase.getQuizDao().getAllQuizCompleted();
    }

    public LiveData<QuizCompleted> getCompletedByQuizId(final String quizId) {
        return mDatabase.getQuizDao().getCompletedByQuizId(quizId);
    }

    /**
     * The insert runs later on the disk executor, so a read of getCompletedByQuizId started
     * straight after this call may not show the new record yet.
     */
    public void quizIsComplete(final QuizCompleted quizCompleted) {
        mExecutors.diskIO().execute(() -> mDatabase.getQuizDao().insertQuizCompleted(quizCompleted));
    }

    public void insertAllQuizzes(final List<Quiz> quizzes) {
        mExecutors.diskIO().execute(() -> mDatabase.getQuizDao().insertAll(quizzes));
    }

    public void insertAllScales(final List<Scale> scales) {
        mExecutors.diskIO().execute(() -> mDatabase.getScaleDao().insertAll(scales));
    }

    public void insertAllQuestions(final List<Question> questions) {
        mExecutors.diskIO().execute(() -> mDatabase.getQuestionDao().insertAll(questions));
    }

    public void insertAllResults(final List<Result> results) {
        mExecutors.diskIO().execute(() -> mDatabase.getResultDao().insertAll(results));
    }

    /**
     * Passes the scale id array to the DAO as given, and the DAO query does the filtering; the
     * same holds for the other reads that take scaleIds.
     */
    public LiveData<List<Question>> getAllQuestionsForScales(final String[] scaleIds) {
        return mDatabase.getQuestionDao().getAllQuestionsForScales(scaleIds);
    }

    public LiveData<List<QuestionScore>> getAllQuestionScoresForScales(final String[] scaleIds) {
        return mDatabase.getQuestionScoreDao().getAllQuestionScoresForScales(scaleIds);
    }

    public void insertQuestionScore(final QuestionScore questionScore) {
        mExecutors.diskIO().execute(() -> mDatabase.getQuestionScoreDao().insert(questionScore));
    }

    public LiveData<List<Result>> getAllResultsForScales(final String[] scaleIds) {
        return mDatabase.getResultDao().getAllResultsForScales(scaleIds);
    }

    public LiveData<List<ScaleScore>> getAllScaleScores(final String[] scaleIds) {
        return mDatabase.getScaleScoresDao().getAllScaleScores(scaleIds);
    }

    public void insertScaleScore(final ScaleScore scaleScore) {
        mExecutors.diskIO().execute(() -> mDatabase.getScaleScoresDao().insert(scaleScore));
    }
}
