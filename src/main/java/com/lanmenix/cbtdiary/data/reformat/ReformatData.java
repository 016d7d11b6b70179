package com.lanmenix.cbtdiary.data.reformat;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanmenix.cbtdiary.PrefsConstants;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.challenge.ChallengeData;
import com.lanmenix.cbtdiary.mood.model.MoodAction;
import com.lanmenix.cbtdiary.prefs.Pref;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The data steps the home screen runs at start. Each one runs once, as its preference flag says.
 */
public class ReformatData {

    /**
     * Fills the MoodAction table with the built-in actions.
     */
    public static void createMoodActionDataTable(final ReformatViewModel viewModel, final Context context) {
        if (context == null || PrefUtil.getBooleanPrefs(PrefsConstants.MOOD_ACTION_LIST_CREATED, context)) {
            return;
        }
        List<MoodAction> moodActions = new ArrayList<>();
        for (String action : context.getResources().getStringArray(R.array.moodActionArray)) {
            MoodAction moodAction = new MoodAction();
            moodAction.id = UUID.randomUUID().toString();
            moodAction.moodAction = action;
            moodAction.custom = false;
            moodActions.add(moodAction);
        }
        viewModel.insertMoodActions(moodActions);
        PrefUtil.commitBooleanPrefs(PrefsConstants.MOOD_ACTION_LIST_CREATED, true, context);
    }

    /**
     * Copies every shared preference into the Pref table, with the key as id.
     */
    public static void savePrefsToDatabase(final ReformatViewModel viewModel, final Context context) {
        if (context == null || PrefUtil.getBooleanPrefs(PrefsConstants.PREFS_SAVED_TO_DATABASE_6_2, context)) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        List<Pref> prefList = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Pref pref = new Pref();
            pref.id = entry.getKey();
            pref.prefKey = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                pref.type = "boolean";
                pref.prefBoolean = (Boolean) value;
            } else if (value instanceof Integer) {
                pref.type = "int";
                pref.prefInteger = (Integer) value;
            } else if (value instanceof Long) {
                pref.type = "long";
                pref.prefLong = (Long) value;
            } else if (value instanceof String) {
                pref.type = "string";
                pref.prefString = (String) value;
            } else {
                continue;
            }
            prefList.add(pref);
        }
        viewModel.insertPrefs(prefList);
        PrefUtil.commitBooleanPrefs(PrefsConstants.PREFS_SAVED_TO_DATABASE_6_2, true, context);
    }

    /**
     * Pref rows written before the key became the id get their key as id.
     */
    public static void savePrefsKeyAsId(final ReformatViewModel viewModel, final Context context) {
        if (context == null || PrefUtil.getBooleanPrefs(PrefsConstants.PREFS_SAVED_TO_DATABASE_6_2_1, context)) {
            return;
        }
        viewModel.savePrefsKeyAsId();
        PrefUtil.commitBooleanPrefs(PrefsConstants.PREFS_SAVED_TO_DATABASE_6_2_1, true, context);
    }

    /**
     * The built-in rows were seeded without a language: they are English.
     */
    public static void addLanguage(final ReformatViewModel reformatViewModel,
                                   final TranslationsViewModel translationsViewModel) {
        translationsViewModel.addLanguage("en");
    }

    /**
     * Adds the built-in challenges in the display language, then marks the step done.
     */
    public static void addChallengeTranslations(final String language,
                                                final TranslationsViewModel translationsViewModel,
                                                final Context context) {
        if (context == null) {
            return;
        }
        ChallengeData.loadChallenges(language, translationsViewModel, context);
        PrefUtil.commitBooleanPrefs(PrefsConstants.ADDED_LANGUAGE_TO_DATA_TABLES, true, context);
    }

    /**
     * Entries from the old diary kept the problem type's display label: store its data value,
     * then clear the flag.
     */
    public static void reformatData(final ReformatViewModel viewModel, final Context context) {
        if (context == null) {
            return;
        }
        viewModel.reformatProblemTypes(context.getResources().getStringArray(R.array.problemTypeArray),
                context.getResources().getStringArray(R.array.problemTypeDataArray));
        PrefUtil.commitBooleanPrefs(PrefsConstants.REFORMAT_5_2_5_DATA, false, context);
        PrefUtil.commitBooleanPrefs(PrefsConstants.DATA_REFORMATTED_5_2_5, true, context);
    }
}
