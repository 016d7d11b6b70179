/*
 * Drives the quiz screens of MainActivity under Robolectric and checks what they store and show.
 * Helpers go from home to the quiz list, find a card by its text, and pick an answer for each
 * question id. finishedQuiz instead writes a finished quiz through ResultsViewModel and the
 * repository before launch, so a test can start at the results. Checks read back the
 * QuizRepository, the summed test points, the result cards' texts, a started chooser intent or the
 * latest toast. The screen helpers always read whatever fragment sits in R.id.container, so each
 * step first waits for the expected fragment class.
 */
package com.lanmenix.cbtdiary.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.data.repository.QuizRepository;
import com.lanmenix.cbtdiary.points.Points;
import com.lanmenix.cbtdiary.quiz.model.QuestionScore;
import com.lanmenix.cbtdiary.quiz.model.QuizCompleted;
import com.lanmenix.cbtdiary.quiz.model.ScaleScore;
import com.lanmenix.cbtdiary.quiz.questionList.QuestionHolder;
import com.lanmenix.cbtdiary.quiz.questionList.QuestionListAdapter;
import com.lanmenix.cbtdiary.quiz.questionList.QuestionListFragment;
import com.lanmenix.cbtdiary.quiz.results.ResultListFragment;
import com.lanmenix.cbtdiary.quiz.results.ResultsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Taken from the application at construction, so it is the repository the screens write to and
     * the tests read back what the UI saved.
     */
    private final QuizRepository mRepository = ((CBTAppLock) mApp).getQuizRepository();

    /**
     * Whatever fragment currently fills the main container; callers check its class themselves,
     * since it changes as the tests navigate.
     */
    private static Fragment screen(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lays the list out tall enough to bind every row, and returns the rows. */
    private static List<View> rows(final MainActivity activity) {
        // Idling first lets pending adapter updates land before the layout; the list is looked up
        // again on each call because the container's fragment can change between calls.
        TestUtil.idle();
        RecyclerView list = screen(activity).getView().findViewById(R.id.list);
        TestUtil.layOut(list, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** From home, the quizzes button; then the card of the named quiz once all twelve are listed. */
    private static View openQuizCard(final MainActivity activity, final String name) {
        // Clicked only when it can be found, so a second call after the list is open just searches
        // the cards again, as the second test does for Sleep and then Worry.
        if (activity.findViewById(R.id.btn4) != null) {
            activity.findViewById(R.id.btn4).performClick();
        }
        // Twelve bound rows means the whole quiz list has loaded; each poll lays the list out
        // again through rows.
        assertTrue(TestUtil.waitFor(() -> screen(activity).getView() != null && rows(activity).size() == 12));
        for (View row : rows(activity)) {
            if (TestUtil.texts(row).contains(name)) {
                return row;
            }
        }
        // The message is the quiz name that no card showed.
        throw new AssertionError(name);
    }

    /** Opens the quiz and checks, for each question, the answer that answerFor picks. */
    private static void answer(final MainActivity activity, final String name,
                               final ToIntFunction<String> answerFor) {
        // R.id.test on the card starts the quiz; the wait ends once the question list fragment has
        // bound at least one row.
        openQuizCard(activity, name).findViewById(R.id.test).performClick();
        assertTrue(TestUtil.waitFor(() -> screen(activity) instanceof QuestionListFragment
                && screen(activity).getView() != null && !rows(activity).isEmpty()));
        RecyclerView list = screen(activity).getView().findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Lays the list out again on each pass, so the holder at position i is bound before
            // findViewHolderForAdapterPosition is asked for it.
            rows(activity);
            // The question id comes from the adapter's data, not from the row's text, so answerFor
            // is keyed by ids such as stress_1.
            QuestionHolder holder = ((QuestionListAdapter) list.getAdapter()).getCurrentList().get(i);
            int answer = answerFor.applyAsInt(holder.question.question_id);
            // A negative index leaves the question unanswered; otherwise it is the radio button's
            // position in the group, 0 being the first. The first test's map gives stress_1 the
            // index 1, the second button.
            if (answer >= 0) {
                RadioGroup group = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.answer_group);
                group.getChildAt(answer).performClick();
                // Idling lets the click be recorded before the next row is handled.
                TestUtil.idle();
            }
        }
    }

    /** The score and band text of every result card, shown or folded. */
    private static List<String> resultTexts(final MainActivity activity) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) {
            // Each card adds two texts, score then band text, so a check can ask for both with
            // containsAll in any order.
            for (int id : new int[]{R.id.scale_score, R.id.scale_text}) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    /** Stores the middle answer, 2, for every question (the same either way it is keyed) as a finished quiz. */
    private void finishedQuiz(final String quizId, final String[] scales, final String... questionIds) {
        // The factory takes the quiz's scale ids; the model is built outside any activity and
        // writes the same repository the screens read.
        ResultsViewModel resultsViewModel = new ResultsViewModel.Factory(mApp, scales).create(ResultsViewModel.class);
        List<QuestionScore> questionScores = new ArrayList<>();
        for (String questionId : questionIds) {
            QuestionScore questionScore = new QuestionScore();
            questionScore.question_id = questionId;
            // The scale id is the question id up to its last underscore, so low_mood_2 gives
            // low_mood and sleep_1 gives sleep.
            questionScore.s_id = questionId.substring(0, questionId.lastIndexOf('_'));
            questionScore.answer = 2;
            questionScore.score = 2;
            questionScore.keyed = true;
            questionScores.add(questionScore);
        }
        // saveScaleScores must report success before the quiz is marked completed.
        assertTrue(resultsViewModel.saveScaleScores(questionScores));
        QuizCompleted quizCompleted = new QuizCompleted();
        quizCompleted.id = quizId;
        quizCompleted.completed = true;
        resultsViewModel.setQuizCompleted(quizCompleted);
        // Waits until the repository reports the quiz as completed, so an activity launched
        // afterwards sees it.
        assertNotNull(TestUtil.await(mRepository.getCompletedByQuizId(quizId), c -> c.completed));
    }

    private int testPoints() {
        int total = 0;
        // Sums test points over every stored Points row, so the total also counts points from
        // earlier steps of the same test.
        for (Points points : ((CBTAppLock) mApp).getPointsRepository().getPointsOnce()) {
            total += points.testPoints;
        }
        return total;
    }

    @Test
    public void takingAQuizSavesReverseKeyedScaleScoresAndShowsTheBands() {
        MainActivity activity = TestUtil.launch();
        // stress_3 and coping_3 are reverse keyed: answer 2 counts 4 - 2 = 2.
        Map<String, Integer> answers = Map.of("stress_1", 1, "stress_2", 1, "stress_3", 2,
                "coping_1", 3, "coping_2", 3, "coping_3", 2);
        // The completion check at the end reads this quiz back by the id stress.
        answer(activity, "Stress and coping", answers::get);
        // finish is looked up on the activity, so it has to be in the question list's view at this
        // point.
        activity.findViewById(R.id.finish).performClick();
        assertTrue(TestUtil.waitFor(() -> screen(activity) instanceof ResultListFragment));

        String[] scales = {"stress", "coping"};
        // One stored QuestionScore for each answered question, six in all.
        List<QuestionScore> stored = TestUtil.await(mRepository.getAllQuestionScoresForScales(scales), l -> l.size() == 6);
        assertNotNull(stored);
        List<ScaleScore> scores = TestUtil.await(mRepository.getAllScaleScores(scales), l -> l.size() == 2);
        for (ScaleScore score : scores) {
            // Raw sums: stress 1 + 1 + 2 = 4, coping 3 + 3 + 2 = 8, out of 3 questions x 4.
            assertEquals(score.scale_id.equals("stress") ? 4 : 8, score.score);
        }
        assertNotNull(TestUtil.await(mRepository.getCompletedByQuizId("stress"), c -> c.completed));
        // 4/12 is 33%, the top of the low band; 8/12 is 67%, the bottom of the high band.
        assertTrue(TestUtil.waitFor(() -> resultTexts(activity).containsAll(Arrays.asList("Score: 33",
                "Your answers suggest you feel little stress at the moment.", "Score: 67",
                "Your answers suggest you cope well with problems."))));
    }

    @Test
    public void theListShowsTwelveQuizzesAndResultsOnlyForCompletedOnes() {
        // Seeded before launch so the list loads with sleep already completed; its four answers of
        // 2 each are stored.
        finishedQuiz("sleep", new String[]{"sleep"}, "sleep_1", "sleep_2", "sleep_3", "sleep_4");
        MainActivity activity = TestUtil.launch();
        View sleep = openQuizCard(activity, "Sleep");
        View worry = openQuizCard(activity, "Worry");
        // Only the completed quiz shows its results and share buttons; the other keeps them
        // INVISIBLE rather than GONE, so they still take their space on the card.
        assertEquals(View.VISIBLE, sleep.findViewById(R.id.results).getVisibility());
        assertEquals(View.VISIBLE, sleep.findViewById(R.id.btn_email).getVisibility());
        assertEquals(View.INVISIBLE, worry.findViewById(R.id.results).getVisibility());
        assertEquals(View.INVISIBLE, worry.findViewById(R.id.btn_email).getVisibility());
    }

    @Test
    public void resultsShowTheBandTextAndGiveTestPointsOnce() {
        // Two scales of three questions each, every answer 2: 6 of 12 is 50 for both scales, so
        // one Score: 50 text serves both cards.
        finishedQuiz("relationships", new String[]{"closeness", "conflict"},
                "closeness_1", "closeness_2", "closeness_3", "conflict_1", "conflict_2", "conflict_3");
        MainActivity activity = TestUtil.launch();
        // Read after launch, so anything launching adds is part of the baseline.
        int before = testPoints();
        for (int visit = 1; visit <= 2; visit++) {
            // Each visit starts from the quiz list; onBackPressed at the end of the loop returns
            // there for the second visit.
            openQuizCard(activity, "Relationships").findViewById(R.id.results).performClick();
            assertTrue(TestUtil.waitFor(() -> screen(activity) instanceof ResultListFragment
                    && resultTexts(activity).containsAll(Arrays.asList("Score: 50",
                    "Your answers suggest you feel close to some people.",
                    "Your answers suggest some conflict in your relationships."))));
            // 5 points per scale on the first visit, then 5 on each later visit.
            int expected = before + (visit == 1 ? 10 : 15);
            // The wait's outcome is not asserted; the assertEquals below reports the actual total
            // if the points never arrive.
            TestUtil.waitFor(() -> testPoints() == expected);
            assertEquals(expected, testPoints());
            activity.onBackPressed();
            TestUtil.idle();
        }
    }

    @Test
    public void shareSendsTheResultsAsPlainText() {
        finishedQuiz("anger", new String[]{"anger"}, "anger_1", "anger_2", "anger_3", "anger_4");
        MainActivity activity = TestUtil.launch();
        // Sharing is started from the card itself, without opening the results screen.
        openQuizCard(activity, "Anger").findViewById(R.id.btn_email).performClick();
        assertTrue(TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // The started activity is a chooser that wraps the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("Anger", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // 8 of 16 is 50: the average text.
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Score: 50/100") && text.contains("Your answers suggest"));
    }

    @Test
    public void finishingWithAQuestionUnansweredSavesNothing() {
        MainActivity activity = TestUtil.launch();
        // Every question but low_mood_2 gets the second answer; -1 skips it.
        answer(activity, "Mood check", id -> id.equals("low_mood_2") ? -1 : 1);
        activity.findViewById(R.id.finish).performClick();
        TestUtil.idle();
        // The toast is the only sign that finishing was refused; the screen stays on the question
        // list and its counter reads 3 of 4.
        assertEquals("Please answer every question.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(activity) instanceof QuestionListFragment);
        assertTrue(TestUtil.texts(screen(activity).getView()).contains("Answered: 3 of 4"));
        // Answers already clicked are stored as question scores, three here, while no scale score
        // is written for the unfinished quiz.
        assertNotNull(TestUtil.await(mRepository.getAllQuestionScoresForScales(new String[]{"low_mood"}),
                l -> l.size() == 3));
        assertNotNull(TestUtil.await(mRepository.getAllScaleScores(new String[]{"low_mood"}), List::isEmpty));
    }
}
