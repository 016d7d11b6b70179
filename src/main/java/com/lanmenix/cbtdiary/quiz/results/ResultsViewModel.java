/*
 * Serves quiz results and scale scores to the results screen and stores new scale scores, all
 * through QuizRepository. The results and scores for the scale ids given at construction are
 * fetched once and kept, while the email getters fetch again for any ids. saveScaleScores sums the
 * answered question scores per scale, reversing the ones not keyed, and inserts one dated
 * ScaleScore per scale. Instances come only from Factory, which takes the repository from the
 * application.
 */
package com.lanmenix.cbtdiary.quiz.results;

import android.app.Application;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.QuizRepository;
import com.lanmenix.cbtdiary.quiz.model.QuestionScore;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;
import com.lanmenix.cbtdiary.quiz.model.Result;
import com.lanmenix.cbtdiary.quiz.model.ScaleScore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultsViewModel extends AndroidViewModel {

    private final QuizRepository mRepository;
    private final LiveData<List<Result>> mObservableResults;
    private final LiveData<List<ScaleScore>> mObservableScaleScores;

    /**
     * Private so instances come only from Factory.
     */
    private ResultsViewModel(@NonNull Application application, QuizRepository repository, final String[] scaleIds) {
        super(application);
        mRepository = repository;

        // Fetched once here, so every observer of this view model shares the same two LiveData
        // objects.
        mObservableResults = mRepository.getAllResultsForScales(scaleIds);
        mObservableScaleScores = mRepository.getAllScaleScores(scaleIds);
    }

    public LiveData<List<Result>> getResults(){return mObservableResults;}

    /**
     * Returns a new repository query on each call, unlike getResults.
     */
    public LiveData<List<Result>> getResultsForEmail(final String[] scaleIds){
       return mRepository.getAllResultsForScales(scaleIds);
    }

    LiveData<List<ScaleScore>> getScaleScores() {return mObservableScaleScores;}

    public LiveData<List<ScaleScore>> getScaleScoresForEmail(final String[] scaleIds){
        return mRepository.getAllScaleScores(scaleIds);
    }

    /**
     * Returns true only when at least one scale score was built; an empty list saves nothing and
     * returns false.
     */
    public boolean saveScaleScores(final List<QuestionScore> questionScoreList){

        Map<String, Integer> keyMap = new HashMap<>();
        boolean saved;

        for (QuestionScore questionScore : questionScoreList){
            // Running total for this scale so far, or null on its first question.
            Integer qs = keyMap.get(questionScore.s_id);
            //first, set value
            int value = questionScore.score;
            //then, check if it needs to be reverse keyed, and if so rekey
            if (!(questionScore.keyed)) {
                //reverses a score between 0 and 4
                value = 4 - questionScore.score;
            }
            // Example: a keyed 3 and an unkeyed 1 on the same scale sum to 3 + (4 - 1) = 6.
            if (qs == null) {
                keyMap.put(questionScore.s_id, value);
            } else {
                keyMap.put(questionScore.s_id, qs + value);
            }
        }

        //get the date
        long dateLong = Calendar.getInstance().getTimeInMillis();
        // Readable date such as a full month name, day and year; the millis value is stored next
        // to it.
        String date = DateFormat.format("MMMM d, yyyy", dateLong).toString();

        for (String scaleId : keyMap.keySet()){
                ScaleScore scaleScore = new ScaleScore();
                // The score's id equals its scale id.
                scaleScore.id = scaleId;
                scaleScore.date_id = date;
                scaleScore.date_in_millis = dateLong;
                scaleScore.scale_id = scaleId;
                scaleScore.score = keyMap.get(scaleId);
                saveToScaleScore(scaleScore);
        }

        if (keyMap.size() > 0){
            saved = true;
        } else {saved = false;}
        return saved;
    }

    private void saveToScaleScore(final ScaleScore scaleScore){
        mRepository.insertScaleScore(scaleScore);}

    LiveData<QuizCompleted> getCompletedByQuizId(final String quizId){return mRepository.getCompletedByQuizId(quizId);}

    public void setQuizCompleted(final QuizCompleted quizCompleted){mRepository.quizIsComplete(quizCompleted);}

    public static class Factory implements ViewModelProvider.Factory {

        @NonNull
        private final Application mApplication;

        private final String[] mScaleIds;

        private final QuizRepository mRepository;

        /**
         * The application must be a CBTAppLock, or the cast throws ClassCastException.
         */
        public Factory(@NonNull Application application, final String[] scaleIds) {
            mApplication = application;
            mScaleIds = scaleIds;
            mRepository = ((CBTAppLock) application).getQuizRepository();
        }

        /**
         * Always builds a ResultsViewModel whatever class is asked for, hence the unchecked cast.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ResultsViewModel(mApplication, mRepository, mScaleIds);
        }
    }


}
