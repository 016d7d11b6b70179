package com.lanmenix.cbtdiary;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;
import com.lanmenix.cbtdiary.data.repository.GoalRepository;
import com.lanmenix.cbtdiary.data.repository.HistoryRepository;
import com.lanmenix.cbtdiary.data.repository.InfoRepository;
import com.lanmenix.cbtdiary.data.repository.MoodRepository;
import com.lanmenix.cbtdiary.data.repository.PointsRepository;
import com.lanmenix.cbtdiary.data.repository.PreferenceRepository;
import com.lanmenix.cbtdiary.data.repository.QuizRepository;
import com.lanmenix.cbtdiary.data.repository.SuggestionRepository;
import com.lanmenix.cbtdiary.data.repository.SummaryRepository;
import com.lanmenix.cbtdiary.data.repository.TranslationRepository;
import com.lanmenix.cbtdiary.prefs.Pref;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

@SuppressWarnings("LockAcquiredButNotSafelyReleased")
public class CBTAppLock extends Application {

    public static final Object dbLock = new Object();

    /**
     * Set only in onCreate, so getApplicationInstance returns null before then.
     */
    private static  CBTAppLock sInstance;

    // App specific stuff
    private boolean locked;

    private AppExecutors mAppExecutors;

    /**
     * @return The singleton application instance.
     */
    public static CBTAppLock getApplicationInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        sInstance = this;
        // Created before LockTask starts because the task's preference writes reach getDatabase(),
        // which hands mAppExecutors to DiaryDatabase.
        mAppExecutors = new AppExecutors();
        // All the initialisations required for the app.
        new LockTask().execute();
        super.onCreate();
    }

    private class LockTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            // Holds the instance monitor for the whole check, so an isLocked call made meanwhile
            // waits until the task has decided whether to lock.
            synchronized(CBTAppLock.this) {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CBTAppLock.this);
                String password = sharedPreferences.getString("password","");
                // No stored password: nothing is rewritten and locked keeps its default of false.
                if (password == null || password.equalsIgnoreCase("")) {
                    // don't get the password from either shared prefs or the database -- there is no password
                } else {
                    // Runs only while the "obf" flag is false; setting that flag afterwards stops
                    // later launches from rewriting values that were already rewritten.
                    if (PrefUtil.getBooleanPrefs("obf", CBTAppLock.this) == false) {
                        String answer = PrefUtil.getStringPrefs("password", CBTAppLock.this);
                        commitStringPrefs("password"
                                , Translator.obfuscate(answer)
                                , CBTAppLock.this);
                        answer = PrefUtil.getStringPrefs("questionAnswer", CBTAppLock.this);
                        commitStringPrefs("questionAnswer"
                                , Translator.obfuscate(answer)
                                , CBTAppLock.this);
                        commitBooleanPrefs("obf", true, CBTAppLock.this);
                    }
                    // password_set and locked are set on every launch that finds a password,
                    // whether or not the rewrite above ran.
                    commitBooleanPrefs("password_set", true, CBTAppLock.this);
                    setLocked(true);
                }
            }
            return null;
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {
        boolean result;
        synchronized (this) {
            result = locked;
        }
        return result;
    }

    /**
     * Mirrors one preference into the database: id and prefKey both take the key, and the type
     * string, matched ignoring case, picks which value field is filled, so any other type leaves
     * both unset. A value of the wrong class for the type throws ClassCastException.
     */
    private void saveSharedPreferenceChange(String keyCode, String type, Object value) {
        Pref pref = new Pref();
        pref.id = keyCode;
        pref.prefKey = keyCode;
        pref.type = type;
        if (type.equalsIgnoreCase("boolean")) {
            pref.prefBoolean = (Boolean) value;
        } else if (type.equalsIgnoreCase("string")) {
            pref.prefString = (String) value;
        }
        getPreferenceRepository().insert(pref);
    }

    /**
     * Writes synchronously with commit() before mirroring to the database; a null ctx skips both
     * stores. The database copy always goes through this application's repository, whatever ctx is
     * passed.
     */
    public void commitStringPrefs(String keyCode, String value, Context ctx){
        if (ctx != null) {
            SharedPreferences.Editor editor;
            editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
            editor.putString(keyCode, value);
            editor.commit();
            saveSharedPreferenceChange(keyCode, "string", value);
        }
    }

    /**
     * Same flow as commitStringPrefs; the boolean is boxed to Boolean for the database copy.
     */
    public void commitBooleanPrefs(String keyCode, boolean value, Context ctx){
        if (ctx != null) {
            SharedPreferences.Editor editor;
            editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
            editor.putBoolean(keyCode, value);
            editor.commit();
            saveSharedPreferenceChange(keyCode, "boolean", value);
        }
    }

    /**
     * Every repository getter below passes this result to its repository's getInstance; it relies
     * on mAppExecutors, so it is only meaningful after onCreate.
     */
    public DiaryDatabase getDatabase() {
        return DiaryDatabase.getInstance(this, mAppExecutors);
    }

    public DiaryEntryRepository getDiaryEntryRepository() {
        return DiaryEntryRepository.getInstance(getDatabase());
    }

    public HistoryRepository getHistoryRepository() {
        return HistoryRepository.getInstance(getDatabase());
    }

    public QuizRepository getQuizRepository() {
        return QuizRepository.getInstance(getDatabase());
    }

    public PointsRepository getPointsRepository() {
        return PointsRepository.getInstance(getDatabase());
    }

    public MoodRepository getMoodRepository() {
        return MoodRepository.getInstance(getDatabase());
    }

    public SuggestionRepository getSuggestionRepository() {
        return SuggestionRepository.getInstance(getDatabase());
    }

    public TranslationRepository getTranslationRepository() {
        return TranslationRepository.getInstance(getDatabase());
    }
    public GoalRepository getGoalRepository() {
        return GoalRepository.getInstance(getDatabase());
    }

    public InfoRepository getInfoRepository() {
        return InfoRepository.getInstance(getDatabase());
    }

    public PreferenceRepository getPreferenceRepository() {
        return PreferenceRepository.getInstance(getDatabase());
    }

    public SummaryRepository getSummaryRepository() {
        return SummaryRepository.getInstance(getDatabase());
    }

}
