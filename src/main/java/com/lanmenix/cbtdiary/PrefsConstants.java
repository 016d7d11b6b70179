/*
 * Collects literal string constants plus four string resource ids; as interface fields they are
 * all implicitly public static final. Where one of these strings serves as a stored key, changing
 * its literal value means lookups no longer find what was saved under the old value.
 */
package com.lanmenix.cbtdiary;

public interface PrefsConstants {

    String TIME_SELECTED = "time_selected";
    String DELETED_ENTRY = "deleted_entry";
    String NEW_FEATURE = "new_feature";
    String GRAPH_TYPE = "graph_type";
    String TEMP_GRAPH_SELECTED_MOODS = "temp_graph_selected_moods";
    String TEMP_GRAPH_SELECTED_ACTIONS = "temp_graph_selected_actions";
    String DIARY_POINTS_TO_SAVE = "points_to_save";

    /**
     * MOOD_ACTION_LIST_CREATED_2 is not an alias of MOOD_ACTION_LIST_CREATED; the two literal
     * values differ.
     */
    String MOOD_ACTION_LIST_CREATED = "mood_action_list_created";
    String MOOD_ACTION_LIST_CREATED_2 = "mood_action_list_created_2";
    String TOTAL_POINTS_AT_LAST_REWARD = "total_points_at_last_reward";

    /**
     * Each list has its own alphabetic constant, so the settings for different lists are
     * independent values.
     */
    String AFFIRMATIONS_ALPHABETIC = "affirmations_alphabetic";
    String CHALLENGES_ALPHABETIC = "challenges_alphabetic";
    String MOOD_ACTIONS_ALPHABETIC = "mood_actions_alphabetic";
    String EMOTIONS_ALPHABETIC = "emotions_alphabetic";
    String MOODS_ALPHABETIC = "moods_alphabetic";
    String HEALTHY_ACTIVITIES_ALPHABETIC = "healthy_activities_alphabetic";
    /**
     * These four are int resource ids from R.string, not text; the strings they refer to must be
     * loaded from resources with a Context.
     */
    int DATADIR = R.string.data_file;
    int REMINDERKEY = R.string.reminder_key;
    int GOOGLESTR = R.string.app_title_google;
    int GOOGLELINK = R.string.googlelink;
    String DATANAME = "data.db";
    String ROOM_DATA_NAME = "diary_database";
    String OPEN_COUNT = "open_count";
    String RATE_COUNT = "rate_count";
    String CHALLENGE_PREF = "challenge";
    String CHALLENGE_LIST_PREF = "challengeList";
    String TITLE_PREF = "title";
    String EVENT_PREF= "event";
    String THOUGHTS_PREF= "thoughts";
    String SITUATION_PREF= "situation";
    String RATED = "rated";
    String DIALOG_TUTORIAL = "dialog_tutorial";
    String USE_ADS = "use_ads";
    String LAST_DATE_USED = "last_date_used";
    String AD_REWARDS_UPDATED = "ad_rewards_updated";
    String AD_REWARDS_ON_UPDATE = "ad_rewards_on_update";
    String WATCH_AD_COUNT = "watch_ad_count";
    String COLOR_THEME = "color_theme";
    /**
     * Each release has its own distinct constant rather than sharing one value.
     */
    String SHOWED_NEW_FEATURE_5_3 = "showed_new_feature_5_3";
    String SHOWED_NEW_FEATURE_5_4 = "showed_new_feature_5_4";
    String SHOWED_NEW_FEATURE_5_6 = "showed_new_feature_5_6";
    String SHOWED_NEW_FEATURE_6_1 = "showed_new_feature_6_1";
    String SHOWED_NEW_FEATURE_6_2 = "showed_new_feature_6_2";
    String SHOWED_NEW_FEATURE_6_3 = "showed_new_feature_6_3";
    String DATABASE_SET = "database_set";
    /**
     * The 5_2_4 and 5_2_5 constants come in pairs with different literal values, so each pair
     * stands apart from the other.
     */
    String REFORMAT_5_2_4_DATA = "reformat_5_2_4_data";
    String DATA_REFORMATTED = "data_reformatted";
    String REFORMAT_5_2_5_DATA = "reformat_5_2_5_data";
    String DATA_REFORMATTED_5_2_5 = "data_reformatted_5_2_5";
    String AGREE_TERMS = "agree_terms";
    String ADDED_LANGUAGE_TO_DATA_TABLES= "added_language_to_data_tables";
    String BACKUP_SAVED = "backup_saved";
    String POINTS_VIEWED = "points_viewed";
    String ADFREE_DATE = "adfree_date";
    String RESTORE_DATA_COMPLETE = "restore_data_complete";
    String MOST_RECENT_POINTS = "most_recent_points";
    String LANGUAGE = "language";
    /**
     * PREFS_SAVED_TO_DATABASE_6_2_1 has a different literal value from
     * PREFS_SAVED_TO_DATABASE_6_2, so the two are separate values.
     */
    String PREFS_SAVED_TO_DATABASE_6_2 = "prefs_saved_to_database_6_2";
    String PREFS_SAVED_TO_DATABASE_6_2_1 = "prefs_saved_to_database_6_2_1";

    String WATCHED_AD = "watched_ad";
    /**
     * This value starts with the same text as BuildConfig.APPLICATION_ID, followed by "_data".
     */
    String DATA_RESTORE_FILE = "com.lanmenix.cbtdiary_data";
}
