/*
 * Lists the quizzes, seeds the database from bundled JSON assets when the stored quiz count
 * differs from AppConstants.NUMBER_OF_QUIZZES, and routes row commands. Stored quizzes arrive from
 * QuizListViewModel into mQuizList; completion records then arrive and are merged with mQuizList
 * into QuizHolder rows for the adapter. Row buttons post into a commands LiveData observed here.
 * VIEW and RESULTS send a NavigationCommand to the activity's NavigationViewModel, while SEND
 * chains scale scores and results from ResultsViewModel into a plain-text share chooser.
 * mScaleResults links the two steps of that chain, so scores must be stored before results are
 * turned into text.
 */
package com.lanmenix.cbtdiary.quiz.quizlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.AppConstants;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.quiz.QuizCommand;
import com.lanmenix.cbtdiary.quiz.deserializer.QuestionDeserializer;
import com.lanmenix.cbtdiary.quiz.deserializer.ResultsDeserializer;
import com.lanmenix.cbtdiary.quiz.deserializer.ScaleDeserializer;
import com.lanmenix.cbtdiary.quiz.deserializer.TestDeserializer;
import com.lanmenix.cbtdiary.quiz.model.Question;
import com.lanmenix.cbtdiary.quiz.model.Quiz;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;
import com.lanmenix.cbtdiary.quiz.model.Result;
import com.lanmenix.cbtdiary.quiz.model.Scale;
import com.lanmenix.cbtdiary.quiz.model.ScaleScore;
import com.lanmenix.cbtdiary.quiz.results.ResultsViewModel;
import com.lanmenix.cbtdiary.utilities.JsonConverter;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizListFragment extends BaseFragment {

    private QuizListViewModel mQuizListViewModel;
    private QuizListAdapter mQuizListAdapter;
    private List<Quiz> mQuizList;
    private ResultsViewModel mResultListViewModel;
    private List<ScaleScore> mScaleResults;
    private LiveData<List<ScaleScore>> mObservableScaleScores;
    private LiveData<List<Result>> mObservableResults;

    /**
     * Sets up the header and the list, creating the adapter and the command observer here; without
     * an activity the list gets no layout manager or adapter.
     */
    @Override
    protected void addInitialView(View view) {
        TextView tvHeader = view.findViewById(R.id.headerTV);
        tvHeader.setText(R.string.learn_about_yourself);
        tvHeader.setTextSize(24);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Commands are observed against the view lifecycle, so the observer goes when the view is
        // destroyed; holders use postValue, so each command arrives on the main thread.
        final MutableLiveData<QuizCommand> commands = new MutableLiveData<>();
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        mQuizListAdapter = new QuizListAdapter(commands);
        recyclerView.setAdapter(mQuizListAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this fragment, so it outlives configuration changes for as
        // long as the fragment does.
        mQuizListViewModel = new ViewModelProvider(this).get(QuizListViewModel.class);
        mQuizListViewModel.getAllQuizzes().observe(getViewLifecycleOwner(), this::loadQuizList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quiz_list_recyclerview;
    }

    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }

    private void loadQuizList(List<Quiz> quizList) {
        mQuizList = quizList;
        // Reload the bundled quiz data when the stored quiz count differs from the expected one
        if (AppConstants.NUMBER_OF_QUIZZES != quizList.size()) {
            // This call parses the questions asset inside the view model; quizzes, scales and
            // results are parsed by the helpers below and handed to it.
            mQuizListViewModel.loadQuestions();
            loadQuizzes();
            loadScales();
            loadResults();
        }
        // Completion records are applied to mQuizList, so mQuizList must be assigned before this
        // observer is added. The observer of the list before goes, so each list is built once.
        mQuizListViewModel.getAllQuizCompleted().removeObservers(getViewLifecycleOwner());
        mQuizListViewModel.getAllQuizCompleted().observe(getViewLifecycleOwner(), this::loadQuizHolders);
    }

    /**
     * Builds one row per quiz in mQuizList. Each starts with a fresh not-completed record carrying
     * the quiz ID, replaced by a stored record whose ID matches ignoring case; with several
     * matches the last one wins. Quizzes with no record show as not completed.
     */
    private void loadQuizHolders(List<QuizCompleted> quizCompleted) {
        List<QuizHolder> quizHolders = new ArrayList<>();
        for (Quiz quiz : mQuizList) {
            QuizHolder quizHolder = new QuizHolder();
            quizHolder.quiz = quiz;
            QuizCompleted notCompleted = new QuizCompleted();
            notCompleted.id = quiz.id;
            notCompleted.completed = false;
            quizHolder.quizCompleted = notCompleted;
            for (QuizCompleted quizComp : quizCompleted) {
                if (quizComp.id.equalsIgnoreCase(quiz.id)) {
                    quizHolder.quizCompleted = quizComp;
                }
            }
            quizHolders.add(quizHolder);
        }
        // submitList diffs against the current rows; since contents never count as equal, every
        // kept row is rebound.
        mQuizListAdapter.submitList(quizHolders);
    }

    /**
     * Dispatches by command type; any type other than VIEW, RESULTS and SEND throws.
     */
    private void onCommand(QuizCommand command) {
        switch (command.command) {
            case VIEW:
                launchViewFragment(command.quizHolder.quiz);
                break;
            case RESULTS:
                launchResultsFragment(command.quizHolder.quiz);
                break;
            case SEND:
                sendEmail(command.quizHolder.quiz);
                break;
            default:
                throw new UnsupportedOperationException("Unhandled command " + command.command);
        }
    }

    /**
     * Opens the results list for the quiz's scales with its name and ID; with no activity the
     * click is dropped.
     */
    private void launchResultsFragment(Quiz quiz) {
        if (getActivity() != null) {
            NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.RESULT_LIST);
            navigationCommand.scaleIds = quiz.scale_ids;
            navigationCommand.quizName = quiz.name;
            navigationCommand.quizId = quiz.id;
            NavigationViewModel navigationViewModel = new ViewModelProvider(getActivity())
                    .get(NavigationViewModel.class);
            navigationViewModel.updateCurrentFragment(navigationCommand);
        }
    }

    /**
     * Opens the quiz itself with the same ID, scale IDs and name; with no activity nothing
     * happens.
     */
    private void launchViewFragment(Quiz quiz) {
        if (getActivity() != null) {
            NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.QUIZ);
            navigationCommand.quizId = quiz.id;
            navigationCommand.scaleIds = quiz.scale_ids;
            navigationCommand.quizName = quiz.name;
            NavigationViewModel navigationViewModel = new ViewModelProvider(getActivity())
                    .get(NavigationViewModel.class);
            navigationViewModel.updateCurrentFragment(navigationCommand);
        }
    }

    /**
     * Starts the share chain: a ResultsViewModel is got for the quiz's scale IDs and its scale
     * scores are observed, each emission leading to onLoadScaleResults.
     */
    private void sendEmail(Quiz quiz) {
        String[] scaleIds = quiz.scale_ids.toArray(new String[0]);
        if (getActivity() != null) {
            ResultsViewModel.Factory factory =
                    new ResultsViewModel.Factory(getActivity().getApplication(), scaleIds);
            mResultListViewModel = new ViewModelProvider(this, factory).get(ResultsViewModel.class);
            // The chain of an earlier send goes, so a later change to its rows cannot open a chooser.
            if (mObservableScaleScores != null) mObservableScaleScores.removeObservers(getViewLifecycleOwner());
            if (mObservableResults != null) mObservableResults.removeObservers(getViewLifecycleOwner());
            mObservableScaleScores = mResultListViewModel.getScaleScoresForEmail(scaleIds);
            mObservableScaleScores.observe(
                    getViewLifecycleOwner(), scaleScores -> onLoadScaleResults(scaleScores, quiz.name,
                            scaleIds));
        }
    }

    /**
     * Stores the scores for sendEmailList, then observes the results for the same scale IDs; each
     * results emission builds the text and opens a chooser.
     */
    private void onLoadScaleResults(List<ScaleScore> scaleScores, String quizName, String[] scaleIds) {
        mScaleResults = scaleScores;
        // The results observer of the scores before goes, so observers do not stack up and each
        // open the chooser.
        if (mObservableResults != null) mObservableResults.removeObservers(getViewLifecycleOwner());
        mObservableResults = mResultListViewModel.getResultsForEmail(scaleIds);
        mObservableResults.observe(
                this.getViewLifecycleOwner(), results -> sendEmailList(results, quizName));
    }

    /**
     * Builds one block per result, pairing it with the first stored scale score whose scale_id
     * matches ignoring case. A result with no matching score is scored from 0, so it reads 0/100
     * and gets the low text.
     */
    private void sendEmailList(List<Result> results, String quizName) {
        StringBuilder emailBody = new StringBuilder();
        for (Result result: results) {
            int score = 0;
            for (ScaleScore scaleScore : mScaleResults) {
                if (scaleScore.scale_id.equalsIgnoreCase(result.scale_id)) {
                    score = scaleScore.score;
                    break;
                }
            }
            emailBody.append(createEmailText(score, result));
        }
        // Without an activity the text is built but no chooser is opened.
        if (getActivity() != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, quizName);
            sendIntent.putExtra(Intent.EXTRA_TEXT, quizName + "\n**********************************\n\n"
                    + emailBody);
            // createChooser makes the system show the app picker each time instead of going
            // straight to a default app.
            getActivity().startActivity(Intent.createChooser(sendIntent, getActivity().getResources()
                    .getString(R.string.txtsendusing)));
        }
    }

    /**
     * Turns one result into a block of trait title, score out of 100, description and band text,
     * followed by a divider.
     */
    private String createEmailText(int rawScore, Result result) {
        if (getActivity() == null) {
            return  null;
        }
        // Scale the raw score to 0-100; each answer is worth at most 4 points
        double factor = (100.0 / (result.question_count * 4));
        // Example: question_count 10 gives a maximum of 40 and a factor of 2.5. A raw score of 27
        // becomes 67.5, which rounds to 68.
        int score = (int) Math.round(factor * rawScore);

        String scoreText = getActivity().getResources().getString(R.string.txtscore) + ":"
                + " " + score + "/" +  "100";
        String bandText;
        // Bands use the rounded score: 0 to 33 gives low_text, 34 to 66 average_text, 67 and up
        // high_text. With question_count 10, a raw 13 gives 32.5, which Math.round makes 33, so
        // the low text is used; a raw 14 gives 35 and the average text.
        if (score <= 33) {
            bandText = result.low_text;
        } else if (score >= 67) {
            bandText = result.high_text;
        } else {
            bandText = result.average_text;
        }
        return result.trait_title + "\n\n" + scoreText + "\n\n" +
                result.description + "\n\n" + bandText + "\n\n" +
                "**********************************" + "\n\n";
    }

    /**
     * Parses the questions asset and hands the list to the view model, the same steps as the view
     * model's own no-argument loadQuestions.
     */
    private void loadQuestions() {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = getJsonArray(getContext(), "questions");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Question.class, new QuestionDeserializer());
        List<Question> questionList = builder.create().fromJson(String.valueOf(jsonArray),
                new TypeToken<List<Question>>(){}.getType());
        mQuizListViewModel.loadQuestions(questionList);

    }

    /**
     * Reads the asset text for the given name via JsonConverter and returns the top-level array
     * stored under the same key; a missing key or invalid JSON throws JSONException.
     */
    private static JSONArray getJsonArray(final Context context, final String items) throws JSONException {
        return new JSONObject(JsonConverter.loadJSONFromAsset(items, context)).getJSONArray(items);
    }

    /**
     * Parses the tests asset into quizzes with TestDeserializer and passes them on to have scale
     * IDs filled and be stored; a parse failure passes an empty list.
     */
    private void loadQuizzes() {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = getJsonArray(getContext(), "tests");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Quiz.class, new TestDeserializer());
        List<Quiz> quizList = builder.create().fromJson(String.valueOf(jsonArray),
                new TypeToken<List<Quiz>>(){}.getType());
        mQuizListViewModel.loadQuizList(quizList);
    }

    /**
     * Same steps for the scales asset with ScaleDeserializer; the view model fills each scale's
     * question IDs before storing.
     */
    private void loadScales() {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = getJsonArray(getContext(), "scales");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Scale.class, new ScaleDeserializer());
        List<Scale> scaleList = builder.create().fromJson(String.valueOf(jsonArray),
                new TypeToken<List<Scale>>(){}.getType());
        mQuizListViewModel.loadScales(scaleList);
    }

    /**
     * Same steps for the results asset with ResultsDeserializer; the view model stores these as
     * given.
     */
    private void loadResults() {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = getJsonArray(getContext(), "results");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(Result.class, new ResultsDeserializer());
        List<Result> newResults = builder.create().fromJson(String.valueOf(jsonArray),
                new TypeToken<List<Result>>(){}.getType());
        mQuizListViewModel.loadAllResults(newResults);
    }
}
