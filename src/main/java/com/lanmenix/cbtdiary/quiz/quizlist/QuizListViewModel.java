/*
 * Gives the quiz list access to QuizRepository: LiveData of stored quizzes and completion records,
 * plus loaders that take parsed asset lists, fill derived fields and insert them. The no-argument
 * loadQuestions reads and parses the questions asset itself and hands the list to the overload
 * that stores it. Both LiveData are fetched once in the constructor, so every caller observes the
 * same instances.
 */
package com.lanmenix.cbtdiary.quiz.quizlist;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.QuizRepository;
import com.lanmenix.cbtdiary.quiz.deserializer.QuestionDeserializer;
import com.lanmenix.cbtdiary.quiz.model.Question;
import com.lanmenix.cbtdiary.quiz.model.Quiz;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;
import com.lanmenix.cbtdiary.quiz.model.Result;
import com.lanmenix.cbtdiary.quiz.model.Scale;
import com.lanmenix.cbtdiary.utilities.JsonConverter;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizListViewModel extends AndroidViewModel {
    private final Application mApplication;
    private final LiveData<List<Quiz>> mObservableQuizzes;
    private final LiveData<List<QuizCompleted>> mObservableQuizCompleted;
    private final QuizRepository mRepository;

    public QuizListViewModel(@NonNull Application application) {
        super(application);
        mApplication = application;
        // The application must be a CBTAppLock or the cast throws ClassCastException; a default
        // ViewModelProvider can create this class because its constructor takes only the
        // Application.
        mRepository = ((CBTAppLock) application).getQuizRepository();
        mObservableQuizzes = mRepository.getQuizzes();
        mObservableQuizCompleted = mRepository.getQuizCompleted();
    }

    LiveData<List<Quiz>> getAllQuizzes() {
        return mObservableQuizzes;
    }

    public LiveData<Quiz> getSelectedQuizById(final String id) {
        return mRepository.getSelectedQuizById(id);
    }

    /**
     * Fills each quiz's scale_ids from its scales field with Util.createArrayFromStringList,
     * changing the given objects in place, then inserts all of them.
     */
    void loadQuizList(final List<Quiz> jsonList) {
        List<Quiz> quizzes = new ArrayList<>();
        for(Quiz quiz: jsonList) {
            quiz.scale_ids = Util.createArrayFromStringList(quiz.scales);
            quizzes.add(quiz);
        }
        mRepository.insertAllQuizzes(quizzes);
    }

    /**
     * Same pattern for scales: question_ids is filled from the questions field before insertion.
     */
    void loadScales(final List<Scale> scaleList) {
        List<Scale> scales = new ArrayList<>();
        for(Scale scale: scaleList) {
            scale.question_ids = Util.createArrayFromStringList(scale.questions);
            scales.add(scale);
        }
        mRepository.insertAllScales(scales);
    }

    /**
     * Gives each question a random_id from 0 to 19999; values are drawn independently, so two
     * questions can share one.
     */
    void loadQuestions(List<Question> questionList) {
        List<Question> questions = new ArrayList<>();
        for(Question question: questionList) {
            question.random_id = new Random().nextInt(20000);
            questions.add(question);
        }
        mRepository.insertAllQuestions(questions);
    }

    /**
     * Results need no derived fields and are inserted as a new list holding the same objects.
     */
    void loadAllResults(List<Result> newResults) {
        mRepository.insertAllResults(new ArrayList<>(newResults));
    }

    LiveData<List<QuizCompleted>> getAllQuizCompleted() {
        return mObservableQuizCompleted;
    }

    protected void loadQuestions() {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = getJsonArray(mApplication.getApplicationContext(), "questions");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Question.class, new QuestionDeserializer());
        List<Question> questionList = builder.create().fromJson(String.valueOf(jsonArray),
                new TypeToken<List<Question>>(){}.getType());
        loadQuestions(questionList);
    }


    private static JSONArray getJsonArray(final Context context, final String items) throws JSONException {
        return new JSONObject(JsonConverter.loadJSONFromAsset(items, context)).getJSONArray(items);
    }
}
