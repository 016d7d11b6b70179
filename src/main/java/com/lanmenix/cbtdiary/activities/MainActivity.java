/*
 * Screens and dialogs are never opened directly: callers post a NavigationCommand to the shared
 * NavigationViewModel, the observer set up in onCreate hands each new one to navigate, and
 * navigate builds the matching fragment and passes it to showScreen or showDialog. Order matters
 * in onCreate: the theme is applied before the content view exists, the last command from before a
 * recreation is skipped, home is shown only when the container is empty, and the lock check may
 * then post the password dialog. removeAllFragments clears the whole fragment manager and
 * recreates the activity, which brings the app back to home with the new theme.
 */
package com.lanmenix.cbtdiary.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.mood.editmoods.AddMoodsDialogFragment;
import com.lanmenix.cbtdiary.mood.graph.GraphBottomSheetFragment;
import com.lanmenix.cbtdiary.mood.graph.MoodGraphDailyDialogFragment;
import com.lanmenix.cbtdiary.mood.moodaction.MoodActionListDialogFragment;
import com.lanmenix.cbtdiary.mood.moodpager.MoodPagerFragment;
import com.lanmenix.cbtdiary.info.RemoveAdsDialogFragment;
import com.lanmenix.cbtdiary.password.PasswordChangeDialogFragment;
import com.lanmenix.cbtdiary.password.PasswordCreateDialogFragment;
import com.lanmenix.cbtdiary.password.PasswordResetDialogFragment;
import com.lanmenix.cbtdiary.password.PasswordValidationDialogFragment;
import com.lanmenix.cbtdiary.points.PointsFragment;
import com.lanmenix.cbtdiary.points.calendar.PointsActivitiesCalendarDialog;
import com.lanmenix.cbtdiary.points.calendar.PointsDiaryCalendarDialog;
import com.lanmenix.cbtdiary.points.calendar.PointsMoodCalendarDialog;
import com.lanmenix.cbtdiary.points.calendar.PointsRandomCalendarDialog;
import com.lanmenix.cbtdiary.points.calendar.PointsReadCalendarDialog;
import com.lanmenix.cbtdiary.points.calendar.PointsReviewCalendarDialog;
import com.lanmenix.cbtdiary.points.calendar.PointsSupportCalendarDialog;
import com.lanmenix.cbtdiary.points.calendar.PointsTestCalendarDialog;
import com.lanmenix.cbtdiary.points.calendar.PointsTotalCalendarDialog;
import com.lanmenix.cbtdiary.settings.ColorThemeDialogFragment;
import com.lanmenix.cbtdiary.settings.ManageDataDialogFragment;
import com.lanmenix.cbtdiary.settings.Settings;
import com.lanmenix.cbtdiary.affirmations.AffirmationDiaryFragment;
import com.lanmenix.cbtdiary.affirmations.AffirmationListDialogFragment;
import com.lanmenix.cbtdiary.affirmations.editCustomAffirmations.AddAffirmationsDialogFragment;
import com.lanmenix.cbtdiary.history.HistoryListFragment;
import com.lanmenix.cbtdiary.history.search.HistoryCalendarDialogFragment;
import com.lanmenix.cbtdiary.info.AboutDialogFragment;
import com.lanmenix.cbtdiary.info.article.ArticleDialogFragment;
import com.lanmenix.cbtdiary.info.article.ArticleListFragment;
import com.lanmenix.cbtdiary.info.examples.ExampleListFragment;
import com.lanmenix.cbtdiary.info.faqs.FaqsListFragment;
import com.lanmenix.cbtdiary.info.suggestionsinfo.SuggestionsInfoListFragment;
import com.lanmenix.cbtdiary.info.tutorial.TutorialListFragment;
import com.lanmenix.cbtdiary.belief.belieflist.BeliefsListDialogFragment;
import com.lanmenix.cbtdiary.belief.editcustombeliefs.AddBeliefsDialogFragment;
import com.lanmenix.cbtdiary.challenge.challengelist.ChallengeListDialogFragment;
import com.lanmenix.cbtdiary.challenge.editcustomchallenges.AddChallengesDialogFragment;
import com.lanmenix.cbtdiary.challenge.editstatementlist.AddStatementsDialogFragment;
import com.lanmenix.cbtdiary.diaryentry.diarypager.DiaryEntryPagerFragment;
import com.lanmenix.cbtdiary.emotions.EmotionFragment;
import com.lanmenix.cbtdiary.emotions.editcustomemotions.AddEmotionsDialogFragment;
import com.lanmenix.cbtdiary.goals.goals.GoalsFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.quiz.questionList.QuestionListFragment;
import com.lanmenix.cbtdiary.quiz.quizlist.QuizListFragment;
import com.lanmenix.cbtdiary.quiz.results.ResultListFragment;
import com.lanmenix.cbtdiary.summary.graph.SummaryGraphCalendarFragment;
import com.lanmenix.cbtdiary.summary.search.SummaryCalendarDialogFragment;
import com.lanmenix.cbtdiary.summary.summarylist.SummaryListFragment;
import com.lanmenix.cbtdiary.suggestions.editcustomsuggestions.AddSuggestionsDialogFragment;
import com.lanmenix.cbtdiary.suggestions.suggestionlist.SuggestionListFragment;
import com.lanmenix.cbtdiary.utilities.ActionBarTitleSetter;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.OnBackPressListener;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

/**
 * The host of every screen. It shows, for each command posted to the activity-scoped
 * NavigationViewModel, the screen that serves it: main screens replace the container, dialogs
 * are shown as dialogs.
 */
public class MainActivity extends AppCompatActivity implements ActionBarTitleSetter {

    /**
     * Scoped to this activity, so the same instance survives a rotation; the menu items and the
     * lock check in this class navigate by posting to it rather than by calling navigate directly.
     */
    private NavigationViewModel mNavigationViewModel;
    /**
     * Null until a screen calls setLogoUrl; while it is null a tap on the logo falls through to
     * the default home handling.
     */
    private String mLogoUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The colour theme must be on the theme before any view is inflated.
        getTheme().applyStyle(ColorSetter.setToolbarStyleId(
                PrefUtil.getStringPrefsDefault("color_theme", ColorSetter.BLUE, this)), true);
        super.onCreate(savedInstanceState);
        // The layout supplies R.id.container, which showScreen, onBackPressed and the fresh-start
        // check all look up.
        setContentView(R.layout.activity_main);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The logo opens the link the current screen set with setLogoUrl.
            actionBar.setLogo(R.drawable.excelicon);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        mNavigationViewModel = new ViewModelProvider(this).get(NavigationViewModel.class);
        // The view model outlives a recreated activity and hands its last command to the new
        // observer. That command was already shown, so it is skipped.
        final NavigationCommand shownCommand = mNavigationViewModel.getCurrentFragmentLiveData().getValue();
        // The observer is bound to this activity's lifecycle, so commands arrive only while it is
        // started; a command posted while it is stopped is delivered on return, but only the
        // latest one.
        mNavigationViewModel.getCurrentFragmentLiveData().observe(this, command -> {
            // The check is by identity, not by fragmentId: after a rotation with an ABOUT command
            // last posted, that same object is skipped here, while a new ABOUT command posted
            // later is a different object and is shown.
            if (command != null && command != shownCommand) {
                navigate(command);
            }
        });

        // After a recreation the fragment manager puts back the screen that was in the container,
        // so home is shown only on a fresh start or after removeAllFragments has emptied the
        // manager.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            // Home is shown by calling navigate directly, so the view model's current value is
            // left as it was.
            navigate(new NavigationCommand(NavigationCommand.FragmentId.MAIN));
        }

        // CBTAppLock sets the lock in a task on the same serial executor, queued when the app
        // started, so this check runs only after that task is done.
        AsyncTask.execute(() -> {
            // The cast only works because the app's Application object is a CBTAppLock; this line
            // runs on the background thread, not the main thread.
            if (((CBTAppLock) getApplication()).isLocked()) {
                mNavigationViewModel.updateCurrentFragment(
                        new NavigationCommand(NavigationCommand.FragmentId.PASSWORD_VALIDATION));
            }
        });
    }

    /**
     * One case per FragmentId: the screen that serves it, built with the command's fields.
     * Ids without a screen show nothing.
     */
    private void navigate(final NavigationCommand command) {
        // Each case reads only the command fields its screen takes and ignores the rest, so a
        // command needs only those fields filled in.
        switch (command.fragmentId) {
            case MAIN:
                // Home is the root: everything stacked above it is dropped.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Home is not added to the back stack, so a back press on home finds the stack
                // empty and leaves the activity.
                showScreen(new MainFragment(), false);
                break;
            case INFO:
                // Screens opened from here go on the back stack, so a back press undoes the
                // replace and shows the previous screen again.
                showScreen(new InfoMainFragment(), true);
                break;
            case MOOD_PAGER:
                showScreen(MoodPagerFragment.newInstance(), true);
                break;
            case MOOD_ACTION_LIST:
                // Dialogs are not put in the container or on the back stack; the screen under them
                // stays where it is.
                showDialog(MoodActionListDialogFragment.newInstance(command.dateInMillis));
                break;
            case ADD_MOODS:
                showDialog(AddMoodsDialogFragment.newInstance());
                break;
            case MOOD_GRAPH_DAILY:
                showDialog(MoodGraphDailyDialogFragment.newInstance(command.mood, command.dateInMillisStart));
                break;
            case GRAPH_BOTTOM_SHEET:
                showDialog(GraphBottomSheetFragment.newInstance());
                break;
            case POINTS:
                showScreen(new PointsFragment(), true);
                break;
            case CALENDAR_POINTS:
                showDialog(PointsTotalCalendarDialog.newInstance());
                break;
            case CALENDAR_ACTIVITY_POINTS:
                showDialog(PointsActivitiesCalendarDialog.newInstance());
                break;
            case CALENDAR_SUPPORT_POINTS:
                showDialog(PointsSupportCalendarDialog.newInstance());
                break;
            case CALENDAR_DIARY_POINTS:
                showDialog(PointsDiaryCalendarDialog.newInstance());
                break;
            case CALENDAR_READ_POINTS:
                showDialog(PointsReadCalendarDialog.newInstance());
                break;
            case CALENDAR_REVIEW_POINTS:
                showDialog(PointsReviewCalendarDialog.newInstance());
                break;
            case CALENDAR_RANDOM_POINTS:
                showDialog(PointsRandomCalendarDialog.newInstance());
                break;
            case CALENDAR_TEST_POINTS:
                showDialog(PointsTestCalendarDialog.newInstance());
                break;
            case CALENDAR_MOOD_POINTS:
                showDialog(PointsMoodCalendarDialog.newInstance());
                break;
            case SETTINGS:
                showScreen(new Settings(), true);
                break;
            case PASSWORD_CREATE:
                showDialog(new PasswordCreateDialogFragment());
                break;
            case PASSWORD_VALIDATION:
                showDialog(new PasswordValidationDialogFragment());
                break;
            case PASSWORD_RESET:
                showDialog(new PasswordResetDialogFragment());
                break;
            case PASSWORD_CHANGE:
                showDialog(new PasswordChangeDialogFragment());
                break;
            case COLOR_THEME:
                showDialog(new ColorThemeDialogFragment());
                break;
            case REMOVE_ADS:
                showDialog(new RemoveAdsDialogFragment());
                break;
            case MANAGE_DATA:
                showDialog(new ManageDataDialogFragment());
                break;
            case DIARY_HISTORY_LIST:
                showScreen(HistoryListFragment.newInstance(command.dateInMillisStart, command.dateInMillisEnd, command.typeOfView), true);
                break;
            case CALENDAR:
                showDialog(HistoryCalendarDialogFragment.newInstance(command.from));
                break;
            case AFFIRMATION:
                showScreen(AffirmationDiaryFragment.newInstance(command.diaryId), true);
                break;
            case AFFIRMATION_LIST:
                showDialog(AffirmationListDialogFragment.newInstance(command.diaryId));
                break;
            case ADD_CUSTOM_AFFIRMATIONS:
                showDialog(AddAffirmationsDialogFragment.newInstance(command.affirmationTitle));
                break;
            case ABOUT:
                showDialog(new AboutDialogFragment());
                break;
            case FAQS:
                showScreen(new FaqsListFragment(), true);
                break;
            case ARTICLE_LIST:
                showScreen(new ArticleListFragment(), true);
                break;
            case ARTICLE:
                // ARTICLE and DIARY_EXAMPLE build the same dialog class, so they share one tag in
                // showDialog, and while one of them is open a command for the other shows nothing.
                showDialog(ArticleDialogFragment.newInstance(command.id, command.title, command.rating));
                break;
            case DIARY_EXAMPLE:
                showDialog(ArticleDialogFragment.newExample(command.id, command.title, command.rating));
                break;
            case DIARY_EXAMPLE_LIST:
                showScreen(new ExampleListFragment(), true);
                break;
            case SUGGESTIONS_INFO:
                showScreen(new SuggestionsInfoListFragment(), true);
                break;
            case TUTORIAL:
                showScreen(new TutorialListFragment(), true);
                break;
            case DIARY_ENTRY:
                // No arguments: the pager creates the new entry itself.
                showScreen(new DiaryEntryPagerFragment(), true);
                break;
            case DIARY_EDIT:
                // Unlike DIARY_ENTRY, the pager is given the id of an existing entry to edit.
                showScreen(DiaryEntryPagerFragment.createPagerFragment(command.diaryId), true);
                break;
            case EMOTIONS_SELECTOR:
                showDialog(EmotionFragment.newInstance(command.diaryId, command.emotionCategory,
                        command.emotionIntensity));
                break;
            case BELIEFS_LIST:
                showDialog(BeliefsListDialogFragment.newInstance(command.diaryId));
                break;
            case CHALLENGE_LIST:
                showDialog(ChallengeListDialogFragment.newInstance(command.diaryId));
                break;
            case ADD_CUSTOM_CHALLENGES:
                showDialog(AddChallengesDialogFragment.newInstance(command.beliefId, command.belief,
                        command.problemType));
                break;
            case ADD_CUSTOM_BELIEFS:
                showDialog(AddBeliefsDialogFragment.newInstance());
                break;
            case ADD_CUSTOM_EMOTIONS:
                showDialog(AddEmotionsDialogFragment.newInstance(command.emotionCategory,
                        command.emotionIntensity));
                break;
            case ADD_STATEMENTS:
                showDialog(AddStatementsDialogFragment.newInstance());
                break;
            case SUGGESTION_LIST:
                showScreen(SuggestionListFragment.newInstance(command.diaryId, command.dateInMillis), true);
                break;
            case ADD_CUSTOM_SUGGESTIONS:
                showDialog(new AddSuggestionsDialogFragment());
                break;
            case GOALS:
                showScreen(GoalsFragment.newInstance(command.dateInMillis), true);
                break;
            case QUIZ_LIST:
                showScreen(new QuizListFragment(), true);
                break;
            case QUIZ:
                // QUIZ and RESULT_LIST take the same three fields, but their factories take them
                // in a different order.
                showScreen(QuestionListFragment.newInstance(command.quizId, command.scaleIds, command.quizName), true);
                break;
            case SUMMARY:
                showScreen(SummaryListFragment.newInstance(command.dateInMillisStart, command.dateInMillisEnd,
                        command.fromCalendar), true);
                break;
            case SUMMARY_CALENDAR:
                // 2 is the summaries' calendar (BaseCalendarDialogFragment.FROM_SUMMARY).
                showDialog(SummaryCalendarDialogFragment.newInstance(2));
                break;
            case SUMMARY_GRAPH:
                showScreen(SummaryGraphCalendarFragment.newInstance(), true);
                break;
            case RESULT_LIST:
                showScreen(ResultListFragment.newInstance(command.quizName, command.scaleIds, command.quizId), true);
                break;
            // NONE and any id without a case leave the container and the dialogs as they are.
            case NONE:
            default:
                break;
        }
    }

    /**
     * replace removes whatever is in the container and adds the new screen, tagged with its simple
     * class name; with addToBackStack the back press reverses that whole replace.
     */
    private void showScreen(final Fragment fragment, final boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // commit only schedules the transaction, which runs on the main thread after this method
        // returns, so the new screen is not yet in the manager when showScreen ends.
        transaction.commit();
    }

    private void showDialog(final DialogFragment dialogFragment) {
        // The tag is the dialog's class name, so at most one dialog of each class is open through
        // here; a second command for a class that is already showing is dropped.
        String tag = dialogFragment.getClass().getSimpleName();
        // A dialog restored with the activity is not shown a second time.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            dialogFragment.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The menu from menu_main supplies the settings and summary items handled below.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returning true marks an item as handled; any other item, and the logo while no link is
        // set, is passed on to the default handling.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.SETTINGS));
            return true;
        } else if (id == R.id.action_summary) {
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.SUMMARY));
            return true;
        } else if (id == android.R.id.home && mLogoUrl != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mLogoUrl)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Only the fragment in the container is asked; dialogs are not placed in the container, so
        // they never get this call.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        // The screen hears the back press first, to stop its pending work; then the activity
        // goes back as usual.
        if (current instanceof OnBackPressListener) {
            ((OnBackPressListener) current).onBackPressed();
        }
        // The default handling pops the back stack if it holds anything and otherwise finishes the
        // activity, so home is where back leaves the app.
        super.onBackPressed();
    }

    /**
     * Implements ActionBarTitleSetter by passing the text to the activity title, which the action
     * bar shows.
     */
    @Override
    public void setTitle(final String title) {
        super.setTitle(title);
    }

    public void setLogoUrl(final String url) {
        // Each call replaces the previous link; a screen that passes null turns the logo link off
        // again.
        mLogoUrl = url;
    }

    /**
     * Dismisses every dialog in the given manager and in the managers of its fragments.
     */
    public void dismissAllDialogs(final FragmentManager fragmentManager) {
        // The walk goes depth first through the whole fragment tree, so dialogs opened inside
        // screens or inside other dialogs are reached as well.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
            // Every fragment is searched, not only dialogs, because a dialog can sit in the child
            // manager of a plain screen.
            dismissAllDialogs(fragment.getChildFragmentManager());
        }
    }

    /**
     * Drops every screen and dialog and recreates the activity, so a new colour theme applies;
     * the recreated activity starts again from home.
     */
    public void removeAllFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The immediate pop runs at once, so the getFragments call below already sees the manager
        // without the stacked screens.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Both the screen in the container and any open dialogs are in this list, so all of them
        // are removed in one transaction.
        for (Fragment fragment : fragmentManager.getFragments()) {
            transaction.remove(fragment);
        }
        // commitNow removes them before recreate, so the recreated activity finds an empty
        // container and shows home.
        transaction.commitNow();
        recreate();
    }
}
