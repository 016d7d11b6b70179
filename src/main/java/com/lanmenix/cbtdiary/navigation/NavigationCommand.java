/*
 * Carries a request to show a particular screen: a FragmentId fixed at construction plus a loose
 * set of public, mutable argument fields that the sender fills in before posting the command
 * through NavigationViewModel. Only fragmentId is final; every other field keeps its Java default
 * (null, zero or false) unless the sender assigns it, so a receiver must treat each one as
 * optional. In the password dialogs a command carries only an id, with no arguments set.
 */
package com.lanmenix.cbtdiary.navigation;

import com.lanmenix.cbtdiary.info.Info;
import com.lanmenix.cbtdiary.info.article.Article;

import java.util.ArrayList;

public class NavigationCommand {
    /**
     * Plain constants with no data attached; a command's meaning comes from this value together
     * with whichever argument fields the sender chose to set.
     */
    public enum FragmentId {  MAIN,
                            DIARY_ENTRY,
                            DIARY_HISTORY_LIST,
                            ENTRY_HISTORY,
                            NONE,
                            DIARY_EXAMPLE,
                            EMOTIONS_SELECTOR,
                            EMOTION_LIST,
                            BELIEFS_LIST,
                            CHALLENGE_LIST,
                            ADD_CUSTOM_CHALLENGES,
                            ADD_CUSTOM_BELIEFS,
                            SELECTED_EMOTIONS,
                            HISTORY_SELECTED_EMOTIONS,
                            ARTICLE_LIST,
                            ARTICLE,
                            FINISH,
                            ADD_CUSTOM_EMOTIONS,
                            DIARY_EDIT,
                            DIARY_EXAMPLE_LIST,
                            FAQS,
                            SETTINGS,
                            PASSWORD_CREATE,
                            PASSWORD_VALIDATION,
                            PASSWORD_RESET,
                            PASSWORD_CHANGE,
                            QUIZ_LIST,
                            QUIZ,
                            RESULT_LIST,
                            CALENDAR,
                            ABOUT,
                            TUTORIAL,
                            TUTORIAL_EMOTIONS_SELECTOR,
                            ADD_STATEMENTS,
                            STATEMENT_LIST,
                            POINTS,
                            CALENDAR_POINTS,
                            ADD_MOODS,
                            MOOD_ACTION_LIST,
                            MOOD_GRAPH,
                            MOOD_GRAPH_DAILY,
                            AFFIRMATION,
                            AFFIRMATION_LIST,
                            ADD_CUSTOM_AFFIRMATIONS,
                            INFO,
                            SUGGESTIONS_INFO,
                            SUGGESTION_LIST,
                            SUGGESTION_LIST_EDIT,
                            ADD_CUSTOM_SUGGESTIONS,
                            CALENDAR_ACTIVITY_POINTS,
                            CALENDAR_SUPPORT_POINTS,
                            CALENDAR_DIARY_POINTS,
                            CALENDAR_READ_POINTS,
                            CALENDAR_REVIEW_POINTS,
                            CALENDAR_RANDOM_POINTS,
                            CALENDAR_TEST_POINTS,
                            CALENDAR_MOOD_POINTS,
                            ADD_CUSTOM_MOOD_ACTIONS,
                            MOOD_PAGER,
                            REFERRALS,
                            REFERRAL,
                            GRAPH_BOTTOM_SHEET,
                            MOOD_LIST,
                            REMOVE_ADS,
                            GOALS,
                            GOAL_LIST, COLOR_THEME,
                            MANAGE_DATA,
                            APPS,
                            SUMMARY,
                            SUMMARY_CALENDAR,
                            SUMMARY_GRAPH}
    /**
     * Assigned only in the constructor, so a command cannot be pointed at another screen after
     * creation; it is still null if the caller passes null.
     */
    public final FragmentId fragmentId;
    /**
     * Public and unchecked, like every field below; nothing verifies that the fields set on a
     * command fit its fragmentId.
     */
    public int typeOfView;
    public ArrayList<String> scaleIds;
    /**
     * Several String arguments declared together; each starts as null.
     */
    public String belief, beliefId, mood, emotionCategory, quizId, quizName, diaryId, title, id;
    public Info info;
    public Article article;
    /**
     * Takes only the destination and sets arguments afterwards, e.g. a command built with
     * FragmentId.MAIN and nothing else carries null strings, zero numbers and false flags.
     */
    public NavigationCommand(FragmentId fragmentId) {
        this.fragmentId = fragmentId;
    }
    /**
     * Declared after the constructor but still ordinary instance fields, initialised to false
     * before the constructor body runs.
     */
    public boolean fromCalendar, fromGraph;
    /**
     * These long values start at 0 when not set, so a receiver cannot tell an unset value from an
     * explicit 0.
     */
    public long dateInMillisStart, dateInMillisEnd, dateInMillis;
    public int from;
    public String affirmationTitle, problemType, emotionIntensity;
    /**
     * Defaults to 0.0f when unset.
     */
    public float rating;
}
