/*
 * Supplies the question list screen with LiveData of the questions and saved scores for the given
 * scale IDs, saves each answer through QuizRepository and keeps a count of answered questions. The
 * count starts at -1. loadPreviousAnsweredQuestionsCount sets it from earlier QuestionHolder
 * items, and each new answer raises it by one. Instances are built only through Factory, which
 * takes the repository from the application and passes the scale IDs in.
 */
package com.lanmenix.cbtdiary.quiz.questionList;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.QuizRepository;
import com.lanmenix.cbtdiary.quiz.model.Question;
import com.lanmenix.cbtdiary.quiz.model.QuestionScore;

import java.util.List;

public class QuestionListViewModel extends AndroidViewModel {
    private final LiveData<List<Question>> mObservableQuestions;
    private final LiveData<List<QuestionScore>> mObservableQuestionScores;
    /**
     * Holds -1 until loadPreviousAnsweredQuestionsCount sets a real count; an add made before that
     * moves it from -1 to 0.
     */
    private MutableLiveData<Integer> mObservableAnsweredQuestionsCount;

    private final QuizRepository mRepository;

    private QuestionListViewModel(final Application application, final QuizRepository repository,
                                  final String[] scaleIds) {
        super(application);
        mRepository = repository;
        mObservableQuestions = mRepository.getAllQuestionsForScales(scaleIds);
        mObservableQuestionScores = mRepository.getAllQuestionScoresForScales(scaleIds);

        mObservableAnsweredQuestionsCount = new MutableLiveData<>();
        mObservableAnsweredQuestionsCount.setValue(-1);
    }

    LiveData<List<Question>> getQuestionsForQuiz() {
        return mObservableQuestions;
    }
    LiveData<List<QuestionScore>> getQuestionScores() {
        return mObservableQuestionScores;
    }

    void saveQuestionAnswer(QuestionScore questionScore) { mRepository.insertQuestionScore(questionScore); }

    LiveData<Integer> getAnsweredQuestionsCount() { return mObservableAnsweredQuestionsCount; }
    /**
     * Reads and writes with setValue, so calls must come from the main thread.
     */
    void addAnsweredQuestionsCount() { if (mObservableAnsweredQuestionsCount.getValue() != null) {
        mObservableAnsweredQuestionsCount.setValue(mObservableAnsweredQuestionsCount.getValue() + 1);}}
    void loadPreviousAnsweredQuestionsCount(List<QuestionHolder> previousAnswers) {
        mObservableAnsweredQuestionsCount.setValue(countAnsweredQuestions(previousAnswers));
    }

    /**
     * Counts holders whose score exists and whose answer is not -1; a null score and an answer of
     * -1 both mean unanswered.
     */
    private int countAnsweredQuestions(List<QuestionHolder> previousAnswers ) {
        int count = 0;
        for (QuestionHolder holder : previousAnswers) {
            if (holder.questionScore != null && holder.questionScore.answer != -1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the position of the first holder with no score or an answer of -1. For answers [2,
     * -1, 3] the loop stops at 1. If all are answered it returns the last index (2 for three
     * holders), and an empty list gives -1.
     */
    int getFirstUnansweredQuestion(List<QuestionHolder> previousAnswers ) {
        int index = -1;
        for (QuestionHolder holder : previousAnswers) {
            index++;
            if (holder.questionScore== null || holder.questionScore.answer==-1) {
                break;
            }
        }
        return index;
    }
    /**
     * Creates the ViewModel with the repository and the scale IDs of the quiz.
     */
    public static class Factory implements ViewModelProvider.Factory {
        private final Application mApplication;
        private final QuizRepository mRepository;
        private final String[] mScaleIds;

        public Factory(@NonNull Application application, String[] scaleIds) {
            mApplication = application;
            mScaleIds = scaleIds;
            // The application must be a CBTAppLock, or this cast throws ClassCastException.
            mRepository = ((CBTAppLock) application).getQuizRepository();
        }

        /**
         * The cast is unchecked: whatever class is asked for, a QuestionListViewModel is returned.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new QuestionListViewModel(mApplication, mRepository, mScaleIds);
        }
    }
}
