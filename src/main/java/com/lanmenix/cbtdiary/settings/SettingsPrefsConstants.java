/*
 * Holds the key names under which settings and one-time reminder flags are stored, so every read
 * and write uses the same name. Fields in an interface are implicitly public static final. Some
 * constants share a value and so name one stored entry. OPT_PASSWORD and PASSWORD_PREF are both
 * "password", OPT_SAVE_REMINDER and DIARY_SAVE_REMINDER are both "nosavedialog", and OPT_NODIALOG
 * and AUDIO_REMINDER are both "nodialog". Changing a value makes the code read a different stored
 * entry, leaving data under the old name unread.
 */
package com.lanmenix.cbtdiary.settings;

/***
 *  Place String constants used to store preferences here
 */

public interface SettingsPrefsConstants {

  String OPT_PASSWORD = "password";

  /**
   * Holds a theme name such as "blue" or "teal_accent". It is also the key of the preference entry
   * that opens the color dialog.
   */
  String OPT_COLOR_THEME = "color_theme";



  String OPT_REMINDER = "reminder";

  String OPT_ORDER = "order";

  String OPT_NODIALOG = "nodialog";

  /**
   * OPT_REMINDER_TIME is read as a string, while the HOUR and MINUTES keys hold ints from the time
   * picker. Reading a key with the wrong type makes SharedPreferences throw ClassCastException.
   */
  String OPT_REMINDER_TIME = "remindertime";
  String OPT_REMINDER_TIME_HOUR = "reminder_time_hour";
  String OPT_REMINDER_TIME_MINUTES = "reminder_time_minutes";

  String OPT_NODATA = "nodata";

  String OPT_POINTS_SWITCH = "points_switch";

  /**
   * A boolean that Settings reads to choose between the create-password and change-password
   * screens.
   */
  String PASSWORD_SET = "password_set";

  String OPT_HIDE = "hidetitle";

  String OPT_FRAME = "frame";

  String OPT_COLOR = "color";

  String OPT_STYLE = "style";

  String OPT_SIZE = "size";

  String OPT_SAVE_REMINDER = "nosavedialog";

  String OPT_CUSTOMIZEEMOTIONS = "customizeemotions";

  String OPT_CUSTOMIZEBELIEFS = "customizebeliefs";

  String OPT_CUSTOMIZECHALLENGES = "customizechallenges";

  String OPT_HIDE_STATEMENTS = "hidestatements";
  String OPT_SUGGESTIONS = "suggestions";


  String OPT_LIST = "background";

  String OPT_SAVE = "save";

  String OPT_VISUALLY_IMPAIRED = "visuallyimpaired";

  String OPT_CHOOSEBACKUP = "choosebackup";

  String OPT_CHOOSESTATEMENTS = "choosestatements";


  String REMOVEADS_REMINDER_PREF = "removeads";
  String NODIALOGTEST_PREF = "nodialogtest";
  String NODIALOGHISTORY_PREF = "nodialoghistory";

  String DELETE_POINTS_REMINDER = "deletePointsReminder";
  String ORDER_POINTS_REMINDER = "orderPointsReminder";

  String SHOW_REMINDER_PREF = "show_reminder";
  String SHOW_EXCEL_REMINDER_PREF = "show_excel_reminder";
  String NAVIGATION_REMINDER_PREF = "navigation_reminder";
  String MANAGE_PASSWORD = "manage_password";
  String BELIEFS_REMINDER = "beliefsReminder";
  String SUGGESTIONS_REMINDER = "suggestionsReminder";
  String EMOTION_REMINDER = "emotionReminder";
  String TEST_REMINDER = "testReminder";
  String DIARY_SAVE_REMINDER = "nosavedialog";
  String AUDIO_REMINDER = "nodialog";
  String SHOW_WORRY_PREF = "showworry";

  String OBF = "obf";

  String CUSTOM_SUGGESTIONS = "suggestion1";

  String SUGGESTIONS_ORDER = "suggestionsorder";


  String SALT = "salt";
  String PASSWORD_PREF = "password";
  String IMAGE_PREF = "image";
  String QUESTION_PREF = "question";
  String QUESTION_ANSWER_PREF = "questionAnswer";
  String COUNT_PREF = "count";
  String COUNT2_PREF = "count2";
  String DATE_CHOICE_TEMP_PREF = "dateChoiceTemp";
  String DATE_CHOICE_PREF = "dateChoice";



}
