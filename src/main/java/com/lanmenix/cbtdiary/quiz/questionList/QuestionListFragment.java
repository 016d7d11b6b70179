/*
 * Loads a quiz's questions and stored answers from QuestionListViewModel and merges them with the
 * answers given on screen into QuestionHolders for the adapter. Answers come back from the rows
 * through a commands LiveData; each is kept in mAnswers, counted and saved. Finish compares the
 * answered count with the list size, then hands the final answers to ResultsViewModel and moves on
 * only if they were saved. addInitialView has to run first, since it reads the arguments and
 * creates the view model, adapter and observers the other methods use.
 */
package com.lanmenix.cbtdiary.quiz.questionList;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.quiz.model.Question;
import com.lanmenix.cbtdiary.quiz.model.QuestionScore;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;
import com.lanmenix.cbtdiary.quiz.results.ResultsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one quiz's questions with the answer scale and stores each answer. Finish saves one score
 * per scale, marks the quiz completed and opens its results.
 */
public class QuestionListFragment extends BaseFragment {

    /**
     * Bundle keys written by newInstance and read back in addInitialView.
     */
    private static final String QUIZ_ID = "quiz_id";
    private static final String SCALE_IDS = "scale_ids";
    private static final String QUIZ_NAME = "quiz_name";

    private QuestionListViewModel mQuestionListViewModel;
    private QuestionListAdapter mQuestionListAdapter;
    private RecyclerView mRecyclerView;
    private TextView mAnsweredCountTV;

    /**
     * Latest lists from the two LiveData sources; each stays null until its first load, which
     * keeps loadQuestionHolders waiting for both.
     */
    private List<Question> mQuestions;
    private List<QuestionScore> mQuestionScores;
    /**
     * The answers given on this screen, by question id. A load can arrive before the latest
     * answers are saved, so these win over the stored ones.
     */
    private final Map<String, QuestionScore> mAnswers = new HashMap<>();

    /**
     * Taken from the arguments; mScaleIds selects both the questions loaded and the scales scored
     * on finish.
     */
    private String mQuizId;
    private String mQuizName;
    private ArrayList<String> mScaleIds;

    public static QuestionListFragment newInstance(final String quizId, final ArrayList<String> scaleIds,
                                                   final String quizName) {
        // Arguments go in a Bundle so they come back when the system recreates the fragment.
        QuestionListFragment questionListFragment = new QuestionListFragment();
        Bundle args = new Bundle();
        args.putString(QUIZ_ID, quizId);
        args.putStringArrayList(SCALE_IDS, scaleIds);
        args.putString(QUIZ_NAME, quizName);
        questionListFragment.setArguments(args);
        return questionListFragment;
    }

    @Override
    protected void addInitialView(final View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuizId = arguments.getString(QUIZ_ID);
            mScaleIds = arguments.getStringArrayList(SCALE_IDS);
            mQuizName = arguments.getString(QUIZ_NAME);
        }
        final FragmentActivity activity = getActivity();
        // Without an activity no view is set up and none of the observers below exist.
        if (activity == null) {
            return;
        }
        TextView quizTitle = rootView.findViewById(R.id.quiz_title);
        quizTitle.setText(mQuizName);
        mAnsweredCountTV = rootView.findViewById(R.id.answered_count);

        mRecyclerView = rootView.findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // Observed with the view's lifecycle, so commands stop when the view is destroyed and a
        // new view gets a new LiveData.
        final MutableLiveData<QuestionCommand> commands = new MutableLiveData<>();
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        mQuestionListAdapter = new QuestionListAdapter(commands);
        mRecyclerView.setAdapter(mQuestionListAdapter);

        // The scale ids go to the view model through its factory, which is how it knows this
        // quiz's questions.
        QuestionListViewModel.Factory factory =
                new QuestionListViewModel.Factory(activity.getApplication(), mScaleIds.toArray(new String[0]));
        mQuestionListViewModel = new ViewModelProvider(this, factory).get(QuestionListViewModel.class);
        // The rows need both the questions and the stored answers, so each load rebuilds them
        // once both have arrived.
        mQuestionListViewModel.getQuestionsForQuiz().observe(getViewLifecycleOwner(), questions -> {
            mQuestions = questions;
            loadQuestionHolders();
        });
        mQuestionListViewModel.getQuestionScores().observe(getViewLifecycleOwner(), questionScores -> {
            mQuestionScores = questionScores;
            loadQuestionHolders();
        });
        mQuestionListViewModel.getAnsweredQuestionsCount().observe(getViewLifecycleOwner(), this::showAnsweredCount);

        Button finish = rootView.findViewById(R.id.finish);
        finish.setOnClickListener(v -> finishQuiz());
    }

    private void loadQuestionHolders() {
        if (mQuestions == null || mQuestionScores == null) {
            return;
        }
        // Stored answers go in first and putAll lays the on-screen ones over them: if question q1
        // is stored as 2 but was just changed to 4, the row shows 4.
        Map<String, QuestionScore> answers = new HashMap<>();
        for (QuestionScore questionScore : mQuestionScores) {
            answers.put(questionScore.question_id, questionScore);
        }
        answers.putAll(mAnswers);
        // Rows follow the order of mQuestions; a question with no answer either way gets a null
        // questionScore.
        List<QuestionHolder> questionHolders = new ArrayList<>();
        for (Question question : mQuestions) {
            QuestionHolder questionHolder = new QuestionHolder();
            questionHolder.question = question;
            questionHolder.questionScore = answers.get(question.question_id);
            questionHolders.add(questionHolder);
        }
        // On the first load the answers stored earlier are counted, and the list opens at the
        // first question still to answer.
        Integer count = mQuestionListViewModel.getAnsweredQuestionsCount().getValue();
        if (count != null && count == -1) {
            mQuestionListViewModel.loadPreviousAnsweredQuestionsCount(questionHolders);
            // A negative position from getFirstUnansweredQuestion is raised to 0.
            mRecyclerView.scrollToPosition(Math.max(0,
                    mQuestionListViewModel.getFirstUnansweredQuestion(questionHolders)));
        }
        // A new list is built on every load, and since areContentsTheSame is false every row
        // rebinds.
        mQuestionListAdapter.submitList(questionHolders);
    }

    private void showAnsweredCount(final Integer count) {
        // Counts below zero, and counts that arrive before the questions, are not shown; the text
        // gives the count out of the question total.
        if (mQuestions != null && count != null && count >= 0) {
            mAnsweredCountTV.setText(getString(R.string.txt_answered_questions, count, mQuestions.size()));
        }
    }

    private void onCommand(final QuestionCommand command) {
        QuestionHolder questionHolder = command.questionHolder;
        // Only a first answer to a question raises the count; a changed answer does not.
        if (questionHolder.questionScore == null || questionHolder.questionScore.answer == -1) {
            mQuestionListViewModel.addAnsweredQuestionsCount();
        }
        // The raw answer is stored as the score; reverse keying is applied when the scale scores
        // are summed.
        QuestionScore questionScore = new QuestionScore();
        questionScore.question_id = questionHolder.question.question_id;
        questionScore.s_id = questionHolder.question.s_id;
        questionScore.answer = command.answer;
        questionScore.score = command.answer;
        questionScore.keyed = questionHolder.question.keyed;
        // The holder is updated in place, so a second choice on the same row does not raise the
        // count again before the list reloads.
        questionHolder.questionScore = questionScore;
        mAnswers.put(questionScore.question_id, questionScore);
        // Saved as well as kept in mAnswers; the saved row later comes back through
        // getQuestionScores.
        mQuestionListViewModel.saveQuestionAnswer(questionScore);
    }

    private void finishQuiz() {
        FragmentActivity activity = getActivity();
        List<QuestionHolder> questionHolders = mQuestionListAdapter.getCurrentList();
        Integer count = mQuestionListViewModel.getAnsweredQuestionsCount().getValue();
        // Nothing happens before the first load or without an activity.
        if (activity == null || questionHolders.isEmpty() || count == null) {
            return;
        }
        // With a question left unanswered, the list moves to the first one and nothing is saved.
        if (count < questionHolders.size()) {
            // For 10 questions and a count of 9, the list scrolls and the toast shows.
            mRecyclerView.scrollToPosition(mQuestionListViewModel.getFirstUnansweredQuestion(questionHolders));
            Toast.makeText(activity, R.string.txt_answer_every_question, Toast.LENGTH_SHORT).show();
            return;
        }
        List<QuestionScore> questionScores = new ArrayList<>();
        // The shown list may predate the latest answers, which mAnswers holds already.
        for (QuestionHolder questionHolder : questionHolders) {
            QuestionScore answer = mAnswers.get(questionHolder.question.question_id);
            questionScores.add(answer != null ? answer : questionHolder.questionScore);
        }
        ResultsViewModel.Factory factory =
                new ResultsViewModel.Factory(activity.getApplication(), mScaleIds.toArray(new String[0]));
        ResultsViewModel resultsViewModel = new ViewModelProvider(this, factory).get(ResultsViewModel.class);
        // The completed flag and the navigation happen only when saveScaleScores returns true;
        // otherwise the screen stays as it is.
        if (resultsViewModel.saveScaleScores(questionScores)) {
            // points_given stays false, so the results screen gives the quiz points.
            QuizCompleted quizCompleted = new QuizCompleted();
            quizCompleted.id = mQuizId;
            quizCompleted.completed = true;
            resultsViewModel.setQuizCompleted(quizCompleted);

            // The results screen gets the same scale ids, quiz name and quiz id this screen was
            // opened with.
            NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.RESULT_LIST);
            navigationCommand.scaleIds = mScaleIds;
            navigationCommand.quizName = mQuizName;
            navigationCommand.quizId = mQuizId;
            new ViewModelProvider(activity).get(NavigationViewModel.class).updateCurrentFragment(navigationCommand);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_list_recyclerview;
    }

    /**
     * This screen names no statements for points.
     */
    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }
}
