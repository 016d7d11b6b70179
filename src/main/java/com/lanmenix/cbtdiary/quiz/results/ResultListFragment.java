/*
 * Shows the results of one quiz and awards points for finishing it. newInstance stores the quiz
 * name, quiz id and scale ids as arguments, which addInitialView reads back before it builds the
 * list and a ResultsViewModel for those scales. Results are only observed after scale scores
 * arrive, and each results emission is paired with the latest scores into ResultHolder rows for
 * the adapter. The quiz's completion record decides how many points are saved, and a new record
 * marks the reward as given.
 */
package com.lanmenix.cbtdiary.quiz.results;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;
import com.lanmenix.cbtdiary.quiz.model.Result;
import com.lanmenix.cbtdiary.quiz.model.ScaleScore;

import java.util.ArrayList;
import java.util.List;

public class ResultListFragment extends BaseFragment {

    /**
     * Bundle keys; newInstance writes these and addInitialView reads them back.
     */
    private static final String QUIZ_NAME = "quiz_name";
    private static final String SCALE_IDS = "scale_ids";
    private static final String QUIZ_ID = "quiz_id";

    private ResultsViewModel mResultsViewModel;
    private ResultListAdapter mResultListAdapter;

    /**
     * Guards against awarding the full reward again when the completion LiveData emits a second
     * time, for example after setPointsGiven writes the record.
     */
    private boolean mPointsGiven;

    private String mQuizName;
    private String mQuizId;
    private ArrayList<String> mScaleIds;

    public static ResultListFragment newInstance(final String quizName, final ArrayList<String> scaleIds, String quizId) {
        ResultListFragment resultListFragment = new ResultListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(SCALE_IDS, scaleIds);
        args.putString(QUIZ_NAME, quizName);
        args.putString(QUIZ_ID, quizId);
        resultListFragment.setArguments(args);
        return resultListFragment;
    }

    @Override
    protected String[] getStatementsForPoints() {
        return getResources().getStringArray(R.array.snackbar_results_points);
    }

    @Override
    protected void addInitialView(final View rootView) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            mQuizName = arguments.getString(QUIZ_NAME);
            mScaleIds = arguments.getStringArrayList(SCALE_IDS);
            mQuizId = arguments.getString(QUIZ_ID);
        }

        final FragmentActivity activity = getActivity();

        if (activity != null) {

            setUpFab();

            TextView quizTitle = rootView.findViewById(R.id.quiz_title);
            quizTitle.setText(mQuizName);

            RecyclerView recyclerView = rootView.findViewById(R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(mResultListAdapter = new ResultListAdapter());

            // mScaleIds comes only from the arguments, so the fragment must be made with
            // newInstance and a non-null list.
            String[] scaleIds = mScaleIds.toArray(new String[0]);

            ResultsViewModel.Factory factory = new ResultsViewModel.Factory(activity.getApplication(), scaleIds);
            mResultsViewModel = new ViewModelProvider(this, factory).get(ResultsViewModel.class);

            mResultsViewModel.getScaleScores().observe(getViewLifecycleOwner(), this::loadScaleScoreList);
            mResultsViewModel.getCompletedByQuizId(mQuizId).observe(getViewLifecycleOwner(), this::onLoadComplete);
        }
    }

    private void onLoadComplete(QuizCompleted quizCompleted){
        // Full reward when there is no completion record or it is not yet marked rewarded: 5
        // points per scale, so a 3-scale quiz gives 15.
        if (!(mPointsGiven) && ((quizCompleted==null) || ((quizCompleted!=null) && (!quizCompleted.points_given)))){
                int points = 5 * mScaleIds.size();

                savePoints(points, "test", addPointsToStatements(points));
                setPointsGiven();

            mPointsGiven = true;
        } else if (!(mPointsGiven)){
            // A quiz already rewarded in an earlier visit gets a flat 5 points with the plain
            // statements.
            savePoints(5, "test", getStatementsForPoints());
        }
    }

    private void loadScaleScoreList(List<ScaleScore> scaleScoreList){
        // Each result emission pairs with the scale scores from this call. The observer of the
        // scores before goes, so an older list of scores cannot replace this one.
        mResultsViewModel.getResults().removeObservers(getViewLifecycleOwner());
        mResultsViewModel.getResults().observe(getViewLifecycleOwner(), results -> {onLoadList(results, scaleScoreList);});
    }

    /**
     * Each result takes the first scale score whose scale_id matches ignoring case; with no match
     * scaleScore stays null, and the view holder clears its score views.
     */
    private void onLoadList(final List<Result> resultList, final List<ScaleScore> scaleScoreList) {
        List<ResultHolder> resultHolderList = new ArrayList<>();
        for (Result result : resultList) {
            ResultHolder resultHolder = new ResultHolder();
            resultHolder.result = result;
            for (ScaleScore scaleScore : scaleScoreList){
                if (scaleScore.scale_id.equalsIgnoreCase(result.scale_id)){
                    resultHolder.scaleScore = scaleScore;
                    break;
                }
            }
            resultHolderList.add(resultHolder);
        }
        mResultListAdapter.submitList(resultHolderList);
    }

    /**
     * Prefixes every statement with the points, so with 15 points "Well done" becomes "+15 Well
     * done".
     */
    private String[] addPointsToStatements(int points){
        String[] statements = getResources().getStringArray(R.array.snackbar_quiz_points);
        for (int i = 0; i < statements.length; i++) {
            String statement = statements[i];
            statements[i] = statement.replace(statement, "+" + points + " " + statements[i]);
        }
        return statements;
    }

    /**
     * Stores a completion record keyed by quiz id and marked completed and rewarded, so a later
     * visit takes the flat-points branch.
     */
    private void setPointsGiven(){
        QuizCompleted quizCompleted = new QuizCompleted();
        quizCompleted.id = mQuizId;
        quizCompleted.completed = true;
        quizCompleted.points_given = true;
        mResultsViewModel.setQuizCompleted(quizCompleted);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.results_recyclerview;
    }
}
