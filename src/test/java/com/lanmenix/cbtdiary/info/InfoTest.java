/*
 * Robolectric tests of the info section, opened with the home button R.id.btn6 and then a button
 * of the info menu. Every menu button is checked to open its screen, which is found by a fragment
 * tag equal to the class's simple name. The About dialog is checked to show its text and to award
 * read points once. A FAQ is checked to open the article it names. Ratings of articles and
 * examples are checked to reach the info repository and to show in the list again. The list
 * helpers lay out the RecyclerView, then poll for the row with a given text. This matters because
 * the lists fill asynchronously and show their categories folded.
 */
package com.lanmenix.cbtdiary.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.activities.InfoMainFragment;
import com.lanmenix.cbtdiary.activities.MainActivity;
import com.lanmenix.cbtdiary.info.article.ArticleDialogFragment;
import com.lanmenix.cbtdiary.info.article.ArticleListFragment;
import com.lanmenix.cbtdiary.info.examples.ExampleListFragment;
import com.lanmenix.cbtdiary.info.faqs.FaqsListFragment;
import com.lanmenix.cbtdiary.info.suggestionsinfo.SuggestionsInfoListFragment;
import com.lanmenix.cbtdiary.info.tutorial.TutorialListFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * The application object gives the database, the info repository and string resources.
     */
    private final CBTAppLock mApp = (CBTAppLock) RuntimeEnvironment.getApplication();

    /** Starts the app, taps Info on home, then the given info menu button. */
    private static MainActivity openFromInfoMenu(final int button) {
        MainActivity activity = TestUtil.launch();
        activity.findViewById(R.id.btn6).performClick();
        TestUtil.idle();
        activity.findViewById(button).performClick();
        TestUtil.idle();
        return activity;
    }

    private static Fragment screen(final MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The list row (of the screen or of a dialog's view) whose texts hold the text, laid out. */
    private static View row(final View root, final String text) {
        // A one-element array carries the found row out of the polling lambda.
        final View[] found = new View[1];
        TestUtil.waitFor(() -> (found[0] = shownRow(root, text)) != null);
        // waitFor's result is ignored here; the assertion fails with a message naming the missing
        // text instead.
        assertNotNull("row " + text, found[0]);
        return found[0];
    }

    /** The laid-out row whose texts hold the text, or null while none shows it. */
    private static View shownRow(final View root, final String text) {
        RecyclerView list = root.findViewById(R.id.list);
        TestUtil.layOut(list, 5000);
        // Only children bound after the layout pass are searched; if no child holds the text, the
        // method returns null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestUtil.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a category header and returns the row holding the text once it shows. */
    private static View expand(final View root, final String category, final String text) {
        // Tapping the header text unfolds the category so its rows are bound.
        row(root, category).findViewById(R.id.header_text).performClick();
        TestUtil.idle();
        return row(root, text);
    }

    /**
     * The list reloads on its own threads after a rating, and may show its categories folded again:
     * unfolds the category while the row is not shown, until the row shows the stars.
     */
    private static boolean showsRating(final View list, final String category, final String text, final float stars) {
        return TestUtil.waitFor(() -> {
            View row = shownRow(list, text);
            // The stars are checked on the row found before this click, so a row unfolded by the
            // click is judged on the next poll.
            if (row == null) row(list, category).findViewById(R.id.header_text).performClick();
            return row != null && ((RatingBar) row.findViewById(R.id.rating_bar)).getRating() == stars;
        });
    }

    @Test
    public void infoMenuOpensEachScreen() {
        // The two arrays pair up by index: button i must add a fragment tagged with the simple
        // name of screens[i]. Inside the menu, btn6 opens the tutorial list, though on home it
        // opened the menu itself.
        int[] buttons = {R.id.btn_default, R.id.btn2, R.id.btn4, R.id.btn_red, R.id.btn6, R.id.btn_purple};
        Class<?>[] screens = {AboutDialogFragment.class, ExampleListFragment.class, ArticleListFragment.class,
                SuggestionsInfoListFragment.class, TutorialListFragment.class, FaqsListFragment.class};
        MainActivity activity = TestUtil.launch();
        activity.findViewById(R.id.btn6).performClick();
        TestUtil.idle();
        assertTrue(screen(activity) instanceof InfoMainFragment);
        NavigationViewModel navigation = new ViewModelProvider(activity).get(NavigationViewModel.class);
        for (int i = 0; i < buttons.length; i++) {
            // Posting INFO before each click brings the menu back, so the next button is on
            // screen.
            navigation.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.INFO));
            TestUtil.idle();
            activity.findViewById(buttons[i]).performClick();
            TestUtil.idle();
            assertNotNull(screens[i].getSimpleName(), activity.getSupportFragmentManager()
                    .findFragmentByTag(screens[i].getSimpleName()));
        }
    }

    private int readPoints() {
        // Sums readPoints over every stored points row, so the total does not depend on how many
        // rows exist.
        return mApp.getDatabase().getPointsDao().getPointsOnce().stream().mapToInt(p -> p.readPoints).sum();
    }

    @Test
    public void aboutShowsItsTextAndEarnsReadPointsOnce() throws Exception {
        // The database outlives each test in this class, so the points are counted from here.
        int before = readPoints();
        MainActivity activity = openFromInfoMenu(R.id.btn_default);
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AboutDialogFragment");
        List<String> texts = TestUtil.texts(about.requireView());
        assertTrue(texts.contains(mApp.getString(R.string.about1title)));
        assertTrue(texts.contains("National Suicide Prevention Lifeline"));
        assertTrue(TestUtil.waitFor(() -> readPoints() > before));
        // After the first rise, a short sleep and an idle give any second award time to land, so
        // the exact +5 check shows the points came once.
        Thread.sleep(300);
        TestUtil.idle();
        assertEquals(before + 5, readPoints());
    }

    @Test
    public void faqJumpsToTheArticleItNames() {
        MainActivity activity = openFromInfoMenu(R.id.btn_purple);
        // Categories start folded, so the FAQ row is reached by unfolding its category first.
        View faq = expand(screen(activity).requireView(), "Using the diary", "What is a cognitive diary?");
        faq.findViewById(R.id.btn_read).performClick();
        TestUtil.idle();
        ArticleDialogFragment article = (ArticleDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ArticleDialogFragment");
        assertTrue(TestUtil.texts(article.requireView()).contains("Understanding the cognitive diary"));
    }

    @Test
    public void articleRatingIsKept() {
        MainActivity activity = openFromInfoMenu(R.id.btn4);
        View list = screen(activity).requireView();
        expand(list, "The diary", "How do we change irrational thinking?")
                .findViewById(R.id.card).performClick();
        TestUtil.idle();
        ArticleDialogFragment article = (ArticleDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ArticleDialogFragment");
        RatingBar stars = article.requireView().findViewById(R.id.rating_bar);
        // The listener is invoked directly with fromUser true, as a user's touch on the bar would
        // report it.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 4f, true);
        // Waits until the repository's article list holds a rating of 4 for the article with id
        // "8".
        assertNotNull(TestUtil.await(mApp.getInfoRepository().getAllArticles(),
                l -> l.stream().anyMatch(a -> a.id.equals("8") && a.rating == 4f)));
        article.dismiss();
        // After the dialog closes, the list must show the same rating on the article's row,
        // unfolding it again if the reload folded it.
        assertTrue(showsRating(list, "The diary", "How do we change irrational thinking?", 4f));
    }

    @Test
    public void diaryExamplesOpenAndKeepTheirRatingAndTheTutorialCanBeBrowsed() {
        MainActivity activity = openFromInfoMenu(R.id.btn2);
        assertTrue(screen(activity) instanceof ExampleListFragment);
        View list = screen(activity).requireView();
        expand(list, "Relationships", "A missed call").findViewById(R.id.card).performClick();
        TestUtil.idle();
        ArticleDialogFragment example = (ArticleDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ArticleDialogFragment");
        assertTrue(TestUtil.texts(example.requireView()).contains("Event: a friend did not call back. "
                + "Thought: she does not like me. Challenge: she may just be busy; she called me last week."));
        RatingBar stars = example.requireView().findViewById(R.id.rating_bar);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 3f, true);
        assertNotNull(TestUtil.await(mApp.getInfoRepository().getAllExamples(),
                l -> l.stream().anyMatch(e -> e.id.equals("1") && e.rating == 3f)));
        example.dismiss();
        assertTrue(showsRating(list, "Relationships", "A missed call", 3f));
        // A fresh activity is launched for the tutorial part; in the info menu btn6 opens the
        // tutorial list.
        activity = openFromInfoMenu(R.id.btn6);
        assertTrue(screen(activity) instanceof TutorialListFragment);
        // expand fails through row's assertion if "Page 2: emotions" never shows, so no further
        // check is needed.
        expand(screen(activity).requireView(), "The diary pages", "Page 2: emotions");
    }
}
