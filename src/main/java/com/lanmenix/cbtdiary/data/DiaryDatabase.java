/*
 * Creates and holds the app's single Room database, upgrades older schema versions one step at a
 * time, and fills a new database with its starting content. getInstance builds the database once
 * through buildDatabase. On first creation, the onCreate callback runs a task on the disk
 * executor. That task loads beliefs, emotions, challenges, statements, moods, affirmations,
 * suggestions, quiz data and entries from the old diary store, then writes them all in one
 * transaction through insertData. After that, setDatabaseCreated posts true to the LiveData
 * returned by getDatabaseCreated and stores a "database_set" flag. The belief and challenge
 * loaders agree on belief ids: each id is the belief's index written as a string, from 0 to
 * BELIEF_COUNT - 1.
 */
package com.lanmenix.cbtdiary.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.dao.AffirmationDao;
import com.lanmenix.cbtdiary.data.dao.BeliefDao;
import com.lanmenix.cbtdiary.data.dao.ChallengeDao;
import com.lanmenix.cbtdiary.data.dao.DiaryDao;
import com.lanmenix.cbtdiary.data.dao.EmotionDao;
import com.lanmenix.cbtdiary.data.dao.InfoDao;
import com.lanmenix.cbtdiary.data.dao.SelectedEmotionDao;
import com.lanmenix.cbtdiary.data.dao.StatementDao;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;
import com.lanmenix.cbtdiary.data.model.Statements;
import com.lanmenix.cbtdiary.diaryentry.DiaryConstants;
import com.lanmenix.cbtdiary.goals.GoalDao;
import com.lanmenix.cbtdiary.mood.dao.MoodActionDao;
import com.lanmenix.cbtdiary.mood.dao.MoodDao;
import com.lanmenix.cbtdiary.mood.dao.SelectedMoodActionDao;
import com.lanmenix.cbtdiary.mood.model.Mood;
import com.lanmenix.cbtdiary.points.PointsDao;
import com.lanmenix.cbtdiary.prefs.Pref;
import com.lanmenix.cbtdiary.prefs.PreferenceDao;
import com.lanmenix.cbtdiary.quiz.dao.QuestionDao;
import com.lanmenix.cbtdiary.quiz.dao.QuestionScoreDao;
import com.lanmenix.cbtdiary.quiz.dao.QuizDao;
import com.lanmenix.cbtdiary.quiz.dao.ResultDao;
import com.lanmenix.cbtdiary.quiz.dao.ScaleDao;
import com.lanmenix.cbtdiary.quiz.dao.ScaleScoresDao;
import com.lanmenix.cbtdiary.quiz.deserializer.QuestionDeserializer;
import com.lanmenix.cbtdiary.quiz.deserializer.ResultsDeserializer;
import com.lanmenix.cbtdiary.quiz.deserializer.ScaleDeserializer;
import com.lanmenix.cbtdiary.quiz.deserializer.TestDeserializer;
import com.lanmenix.cbtdiary.quiz.model.Question;
import com.lanmenix.cbtdiary.quiz.model.Quiz;
import com.lanmenix.cbtdiary.quiz.model.Result;
import com.lanmenix.cbtdiary.quiz.model.Scale;
import com.lanmenix.cbtdiary.suggestions.Suggestion;
import com.lanmenix.cbtdiary.suggestions.SuggestionDao;
import com.lanmenix.cbtdiary.suggestions.selectedsuggestions.SelectedSuggestionDao;
import com.lanmenix.cbtdiary.summary.SummaryDao;
import com.lanmenix.cbtdiary.tosync.Data;
import com.lanmenix.cbtdiary.utilities.JsonConverter;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//controls the database
public abstract class DiaryDatabase extends RoomDatabase {
    /**
     * Number of belief slots that loadBeliefs and loadChallenges walk, with indices 0 to 30.
     * DiaryConstants.DEFAULT_BELIEF_INTS is read at each of these indices, so it needs at least 31
     * entries.
     */
    private static final int BELIEF_COUNT = 31;
    /**
     * Used both as the Room file name and in the getDatabasePath existence check in
     * updateDatabaseCreated, so both refer to the same file.
     */
    public static final String DATABASE_NAME = "diary_database";

    /**
     * Holds no value until setDatabaseCreated posts true. Nothing in this class ever posts false,
     * so observers see either nothing or true.
     */
    private final MutableLiveData<Boolean> mIsDatabaseCreated = new MutableLiveData<>();

    /**
     * Process-wide singleton, assigned only inside the synchronized block in getInstance.
     */
    private static DiaryDatabase sInstance;

    /**
     * Log tag for the debug lines that print custom emotion and challenge preference keys and
     * values.
     */
    private static final String TAG = "database";
    /**
     * Problem-type labels stored in the problemType field of seeded challenges and statements.
     * Custom challenges and statements are always tagged GENERAL.
     */
    private static final String GENERAL = "general";
    private static final String DEPRESSION = "depression";
    private static final String ANXIETY = "anxiety";
    private static final String RELATIONSHIPS = "relationships";
    private static final String SELFESTEEM = "self-esteem";
    private static final String PERFORMANCE = "performance";
    private static final String HEALTH = "health";

    /**
     * Replaces ScaleScores with a new ScaleScore table and copies rows from Result into it. It
     * also builds QuestionScore from Question and QuizCompleted from Quiz. Each table is created
     * before the INSERT ... SELECT that fills it. Copied rows take the column defaults for fields
     * not listed, so a migrated ScaleScore row gets accuracy -1, date_in_millis 0 and a null
     * date_id. Room checks migrated tables against the entity classes, so names, types, NOT NULL
     * and primary keys must match them.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //delete ScaleScores
            database.execSQL("DROP TABLE ScaleScores");
            //create ScaleScore table
            database.execSQL("CREATE TABLE ScaleScore (" +
                    "id TEXT NOT NULL, " +
                    "date_id TEXT, " +
                    "scale_id TEXT, " +
                    "score INTEGER NOT NULL DEFAULT -1, " +
                    "accuracy INTEGER NOT NULL DEFAULT -1, " +
                    "date_in_millis INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(id))");
            //insert all information from results into new table
            database.execSQL("INSERT INTO ScaleScore (id, scale_id, score)" +
            " SELECT id, scale_id, score FROM Result");
            //create QuestionScore table
            database.execSQL("CREATE TABLE QuestionScore (" +
                    "question_id TEXT NOT NULL, " +
                    "s_id TEXT, " +
                    "answer INTEGER NOT NULL DEFAULT -1, " +
                    "score INTEGER NOT NULL DEFAULT -1, " +
                    "keyed INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(question_id))");
            //insert all information from questions into new table
            database.execSQL("INSERT INTO QuestionScore (question_id, s_id, answer, score, keyed)" +
                    " SELECT question_id, s_id, answer, score, keyed FROM Question");
            //create QuizCompleted table
            database.execSQL("CREATE TABLE QuizCompleted (" +
                    "id TEXT NOT NULL, " +
                    "completed INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(id))");
            //insert all information from quizzes into new table
            database.execSQL("INSERT INTO QuizCompleted (id, completed)" +
                    " SELECT id, completed FROM Quiz");
        }
    };
    /**
     * Adds two empty tables, MoodAction and SelectedMoodAction. No data is copied, so upgraded
     * users start with no mood actions.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            //create MoodAction table
            database.execSQL("CREATE TABLE MoodAction (" +
                    "id TEXT NOT NULL, " +
                    "moodAction TEXT, " +
                    "custom INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(id))");
            //create SelectedMoodAction table
            database.execSQL("CREATE TABLE SelectedMoodAction (" +
                    "id TEXT NOT NULL, " +
                    "date TEXT, " +
                    "dateInMillis INTEGER NOT NULL DEFAULT 0, " +
                    "moodAction TEXT, " +
                    "PRIMARY KEY(id))");

        }
    };
    /**
     * Adds the MoodComment table and a moodPoints column to Points. It also adds a language column
     * to each content table. Existing rows receive 'en' from the column default, so content that
     * was already stored reads as English after the upgrade.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE MoodComment (" +
                    "id TEXT NOT NULL, " +
                    "comment TEXT, " +
                    "dateInMillis INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(id))");
            database.execSQL("ALTER TABLE Points " +
                    " ADD COLUMN moodPoints INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE MoodAction " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Belief " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Emotion " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Challenge " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Quiz " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Question " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Scale " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Result " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Mood " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Affirmation " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");
            database.execSQL("ALTER TABLE Suggestion " +
                    " ADD COLUMN language TEXT DEFAULT 'en'");

        }
    };

    /**
     * Adds the Goal, Article and DiaryExample tables. It also adds points_given to QuizCompleted,
     * where the NOT NULL DEFAULT 0 fills the column for every existing row.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE Goal (" +
                    "id TEXT NOT NULL, " +
                    "dateInMillis INTEGER NOT NULL DEFAULT 0, " +
                    "goal TEXT, " +
                    "isCompleted INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(id))");
            database.execSQL("CREATE TABLE Article (" +
                    "id TEXT NOT NULL, " +
                    "rating REAL NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(id))");
            database.execSQL("CREATE TABLE DiaryExample (" +
                    "id TEXT NOT NULL, " +
                    "rating REAL NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(id))");
            database.execSQL("ALTER TABLE QuizCompleted " +
                    " ADD COLUMN points_given INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Creates the Pref table. It has one column per value type, and only the column named by type
     * is meaningful for a row. The integer and long columns default to -1 and the boolean column
     * to 0.
     */
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE Pref (" +
                    "id TEXT NOT NULL, " +
                    "type TEXT, " +
                    "prefKey TEXT, " +
                    "prefString TEXT, " +
                    "prefBoolean INTEGER NOT NULL DEFAULT 0, " +
                    "prefInteger INTEGER NOT NULL DEFAULT -1, " +
                    "prefLong INTEGER NOT NULL DEFAULT -1, " +
                    "PRIMARY KEY(id))");
        }
    };

    /**
     * Creates the Summary table, keyed by dateId.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE Summary (" +
                    "dateId TEXT NOT NULL, " +
                    "date_in_millis INTEGER NOT NULL DEFAULT 0, " +
                    "pleased_text TEXT, " +
                    "improve_text TEXT, " +
                    "day_rating INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(dateId))");
        }
    };

    /**
     * Adds user_created to Summary. Existing summaries receive 0 from the default.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Summary " +
                    " ADD COLUMN user_created INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Double-checked creation. The outer null test skips the lock once the instance exists. The
     * inner test stops a second thread that also passed the outer test from building a second
     * database. The application context is passed so the singleton does not hold on to an
     * Activity.
     */
    public static DiaryDatabase getInstance(final Context context, final AppExecutors executors) {
        if (sInstance == null) {
            synchronized (DiaryDatabase.class) {
                if (sInstance == null) {
                    // Building the database does not run the seeding callback by itself. Room
                    // invokes onCreate when it first opens a database file that does not exist
                    // yet.
                    sInstance = buildDatabase(context.getApplicationContext(), executors);
                    // Only sets the ready flag if the file is already on disk. On a fresh install
                    // the flag is set later, by the onCreate task once seeding finishes.
                    sInstance.updateDatabaseCreated(context.getApplicationContext());
                }
            }
        }
        // Returns the same instance on every call after the first, whatever context or executors
        // are passed later.
        return sInstance;
    }

    /**
     * Configures Room with the disk executor for queries, the seeding callback, main-thread query
     * access and the migration chain 1 to 8.
     */
    private static DiaryDatabase buildDatabase(final Context appContext,
                                               final AppExecutors executors) {
        // Room chains the registered migrations. A version 3 database, for example, runs 3→4, 4→5,
        // 5→6, 6→7 and 7→8 in order. An installed version with no path to the current one makes
        // Room throw, because no destructive fallback is configured.
        return Room.databaseBuilder(appContext, DiaryDatabase.class, DATABASE_NAME)
            .setQueryExecutor(executors.diskIO())
            .addCallback(new Callback() {
                // Runs only when Room creates the database file. It does not run on later opens or
                // after a migration, so upgraded users never receive this seed data.
                @Override
                public void onCreate(SupportSQLiteDatabase db) {
                    // The super call is kept before scheduling the seeding task.
                    super.onCreate(db);
                    // Seeding is handed off to the disk executor so the callback returns at once.
                    // Inside the task the database is fetched through getInstance, because the
                    // object being configured here is not yet available to the callback.
                    executors.diskIO().execute(() -> {
                        // Generate the data for pre-population
                        DiaryDatabase database = DiaryDatabase.getInstance(appContext, executors);
                        // Beliefs are loaded first. Challenges and statements rebuild the same
                        // belief titles through getBeliefTitle, so the titles stored on challenges
                        // match the beliefs.
                        List<Belief> beliefs = DiaryDatabase.loadBeliefs(appContext);
                        List<Emotion> emotions = loadEmotions(appContext);
                        List<Challenge> challenges = DiaryDatabase.loadChallenges(appContext);
                        List<Statements> statements = DiaryDatabase.loadStatementList(appContext);
                        // Converts entries from the older diary store into CBTDiaryEntry rows with
                        // the same ids.
                        List<CBTDiaryEntry> oldEntries = getDiaryEntriesFromOldDataBase(appContext);
                        // These selected emotions link to the converted entries through diaryId,
                        // which equals the old entry id written as a string.
                        List<SelectedEmotion> oldSelectedEmotions = getSelectedEmotionsForEachEntryFromOldDatabase(appContext);
                        List<Quiz> quizzes = loadQuizzes(appContext);
                        List<Question> questions = loadQuestions(appContext);
                        List<Scale> scales = loadScales(appContext);
                        List<Result> results = loadResults(appContext);
                        List<Mood> moods = loadMoodList(appContext);
                        List<Affirmation> affirmations = loadAffirmationList(appContext);
                        List<Suggestion> suggestions = loadSuggestionList(appContext);

                        // All lists are built before this call, so the transaction contains only
                        // inserts.
                        insertData(database, beliefs, emotions, challenges, statements,
                                oldEntries, oldSelectedEmotions, quizzes, questions, scales, results,
                                moods, affirmations, suggestions);
                        // notify that the database was created and it's ready to be used
                        database.setDatabaseCreated(appContext);
                        // Stores the same "database_set" flag that setDatabaseCreated commits to
                        // shared preferences, this time as a boolean row in the Pref table.
                        Pref preference = new Pref();
                        preference.id = "database_set";
                        preference.prefKey = "database_set";
                        preference.type = "boolean";
                        preference.prefBoolean = true;
                        // Written after insertData returns, so a stored "database_set" row means
                        // the seed transaction has already run.
                        database.getPreferenceDao().insert(preference);
                    });
                }

                // Only calls the superclass; opening an existing database does nothing extra.
                @Override
                public void onOpen(SupportSQLiteDatabase db) {
                    super.onOpen(db);
                }
            })
            .allowMainThreadQueries()
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                    MIGRATION_6_7, MIGRATION_7_8)
            .build();
    }

    //if database exists, set preferences and done!
    private void updateDatabaseCreated(final Context context) {
        // A file check only. It does not test whether seeding finished, so a file left by an
        // interrupted first run also counts as created.
        if (context.getDatabasePath(DATABASE_NAME).exists()) {
            // Marks ready at startup for installs whose database file already exists, where
            // onCreate will not fire again.
            setDatabaseCreated(context);
        }
    }

    /**
     * Called from the seeding task on the disk executor as well as from getInstance.
     */
    private void setDatabaseCreated(final Context context){
        // postValue instead of setValue, because this runs on background threads. The observers
        // get the value later on the main thread.
        mIsDatabaseCreated.postValue(true);
        // Writes the same "database_set" key as the Pref row, here in shared preferences through
        // PrefUtil.
        PrefUtil.commitBooleanPrefs("database_set", true, context);
    }

    /**
     * Inserts every seed list in the fixed order below.
     */
    private static void insertData(final DiaryDatabase database, final List<Belief> beliefs,
                                   final List<Emotion> emotions, final List<Challenge> challenges,
                                   final List<Statements> statements,
                                   final List<CBTDiaryEntry> oldEntries, List<SelectedEmotion> oldSelectedEmotions,
                                   final List<Quiz> quizzes, final List<Question> questions,
                                   final List<Scale> scales, final List<Result> results,
                                   final List<Mood> moods, final List<Affirmation> affirmations,
                                   final List<Suggestion> suggestions) {
        // runInTransaction commits all thirteen inserts together. If any insert throws, none of
        // the seed rows remain.
        database.runInTransaction(() -> {
            database.getBeliefDao().insertAll(beliefs);
            database.getEmotionDao().insertAll(emotions);
            database.getChallengeDao().insertAll(challenges);
            database.getStatementDao().insertAll(statements);
            database.getDiaryDao().insertAll(oldEntries);
            database.getSelectedEmotionsDao().insertAll(oldSelectedEmotions);
            database.getQuizDao().insertAll(quizzes);
            database.getQuestionDao().insertAll(questions);
            database.getScaleDao().insertAll(scales);
            database.getResultDao().insertAll(results);
            database.getMoodDao().insertAll(moods);
            database.getAffirmationDao().insertAll(affirmations);
            database.getSuggestionDao().insertAll(suggestions);
        });
    }

    /**
     * Exposed as read-only LiveData so callers can observe readiness but not change it.
     */
    public LiveData<Boolean> getDatabaseCreated() {
        return mIsDatabaseCreated;
    }

    // Beliefs
    public abstract BeliefDao getBeliefDao();

    //Emotions
    public abstract EmotionDao getEmotionDao();

    //Challenges
    public abstract ChallengeDao getChallengeDao();

    //Statements
    public abstract StatementDao getStatementDao();

    //Entries
    public abstract DiaryDao getDiaryDao();

    //Selected Emotions
    public abstract SelectedEmotionDao getSelectedEmotionsDao();

    //Info
    public abstract InfoDao getInfoDao();

    // Quizzes
    public abstract QuizDao getQuizDao();

    // Questions
    public abstract QuestionDao getQuestionDao();

    // Scales
    public abstract ScaleDao getScaleDao();

    // QuestionScores
    public abstract QuestionScoreDao getQuestionScoreDao();

    // ScaleScores
    public abstract ScaleScoresDao getScaleScoresDao();

    // Results
    public abstract ResultDao getResultDao();

    // Points
    public abstract PointsDao getPointsDao();

    //MoodAction
    public abstract MoodActionDao getMoodActionDao();

    //SelectedMoodAction
    public abstract SelectedMoodActionDao getSelectedMoodActionDao();

    // Moods
    public abstract MoodDao getMoodDao();

    // Goals
    public abstract GoalDao getGoalDao();

    // Affirmations
    public abstract AffirmationDao getAffirmationDao();

    // Suggestion
    public abstract SuggestionDao getSuggestionDao();

    // Selected Suggestion
    public abstract SelectedSuggestionDao getSelectedSuggestionDao();

    // Preferences
    public abstract PreferenceDao getPreferenceDao();

    // Summary
    public abstract SummaryDao getSummaryDao();

    /**
     * Reads records from the older store through Data.getRecord with a count argument of 1 and the
     * time window 0 to Long.MAX_VALUE. Each record is then converted with
     * diaryEntryToCBTDiaryEntry. The intensity strings and the first problem type are read once
     * and shared by every converted entry.
     */
    private static List<CBTDiaryEntry> getDiaryEntriesFromOldDataBase(Context context){
        List<CBTDiaryEntry> diaryEntries = new ArrayList<>();
        // The old entry stores its starting intensity as an index, and this array turns that index
        // into the stored string.
        String[] suds = context.getResources().getStringArray(R.array.intensityArray);
        // Every converted entry gets the first entry of problemTypeDataArray, because old entries
        // carry no problem type.
        String problemType = context.getResources().getStringArray(R.array.problemTypeDataArray)[0];
        Data data = new Data(context);
        int data_count = 1;
        long firstTime = 0;
        long lastTime = Long.MAX_VALUE;
        List<?> entries = data.getRecord(data_count, firstTime, lastTime);
        // The records come back as an untyped list and are cast to DiaryEntry here.
        for (DiaryEntry entry : (List<DiaryEntry>)entries) {
            CBTDiaryEntry new_entry = diaryEntryToCBTDiaryEntry(entry, suds, problemType);
            diaryEntries.add(new_entry);
        }
        return diaryEntries;
    }

    /**
     * Repeats the same getRecord query as getDiaryEntriesFromOldDataBase. It expands each record's
     * emotion string into SelectedEmotion rows, so both lists come from the same set of old
     * records.
     */
    private static List<SelectedEmotion> getSelectedEmotionsForEachEntryFromOldDatabase(final Context context){
        List<SelectedEmotion> emotions = new ArrayList<>();
        Data data = new Data(context);
        int data_count = 1;
        long firstTime = 0;
        long lastTime = Long.MAX_VALUE;
        List<?> entries = data.getRecord(data_count, firstTime, lastTime);
        for (DiaryEntry entry : (List<DiaryEntry>)entries) {
            emotions.addAll(diaryEntryToEmotion(entry.id, entry.emotions));
        }
        return emotions;
    }

    /**
     * Splits the stored emotion string with Util.createArrayFromString and makes one row per item.
     * Each row gets a fresh UUID and the entry's numeric id written as a string. For example,
     * entry 12 with two emotions yields two rows whose diaryId is "12".
     */
    private static List<SelectedEmotion> diaryEntryToEmotion(final long diaryEntryId, final String emotionList){
        List<SelectedEmotion> selectedEmotionList = new ArrayList<>();
        ArrayList<String> emotions = Util.createArrayFromString(emotionList);
        for (String emotion : emotions){
            SelectedEmotion selectedEmotion = new SelectedEmotion();
            selectedEmotion.id = UUID.randomUUID().toString();
            selectedEmotion.diaryId = String.valueOf(diaryEntryId);
            selectedEmotion.emotion = emotion;
            selectedEmotionList.add(selectedEmotion);
        }
        return selectedEmotionList;
    }

    /**
     * Copies one old entry field by field. The notes field becomes the title. The three irrational
     * beliefs fill belief1 to belief3 and the three rational beliefs fill belief4 to belief6.
     * otherString becomes the comments.
     */
    private static CBTDiaryEntry diaryEntryToCBTDiaryEntry(final DiaryEntry diaryEntry, final String[] suds,
                                                    final String problemType){
        CBTDiaryEntry cbtDiaryEntry = new CBTDiaryEntry();
        cbtDiaryEntry.id = String.valueOf(diaryEntry.id);
        cbtDiaryEntry.date = diaryEntry.date;
        cbtDiaryEntry.title = diaryEntry.notes;
        cbtDiaryEntry.event = diaryEntry.event;
        cbtDiaryEntry.emotionList = diaryEntry.emotions;
        // otherInt indexes the intensity array, so it must lie between 0 and suds.length - 1. The
        // end intensity, by contrast, is copied unchanged.
        cbtDiaryEntry.sudsStart = suds[diaryEntry.otherInt];
        cbtDiaryEntry.thoughts = diaryEntry.thoughts;
        cbtDiaryEntry.irrationalBeliefIntensity = diaryEntry.beliefintensity;
        cbtDiaryEntry.problemType = problemType;
        cbtDiaryEntry.belief1 = diaryEntry.irrationalbelief1;
        cbtDiaryEntry.belief2 = diaryEntry.irrationalbelief2;
        cbtDiaryEntry.belief3 = diaryEntry.irrationalbelief3;
        cbtDiaryEntry.belief4 = diaryEntry.rationalbelief1;
        cbtDiaryEntry.belief5 = diaryEntry.rationalbelief2;
        cbtDiaryEntry.belief6 = diaryEntry.rationalbelief3;
        cbtDiaryEntry.challenge = diaryEntry.challenge;
        cbtDiaryEntry.rationalBeliefIntensity = diaryEntry.rationalbeliefintensity;
        cbtDiaryEntry.comments = diaryEntry.otherString;
        cbtDiaryEntry.sudsEnd = diaryEntry.intensity;
        return cbtDiaryEntry;
    }

    /**
     * Builds the emotion catalogue as one row per (category, intensity, word). The built-in words
     * come from the resource array for that category and intensity. Custom words saved in
     * preferences are then appended to the same pair with custom set to true. Every row gets a
     * random UUID, so running this twice produces different ids.
     */
    private static List<Emotion> loadEmotions(Context context){
        List<Emotion> emotions = new ArrayList<>();
        String[] emotionCategories = context.getResources().getStringArray(R.array.emotionsDataArray);
        int listCounter = 0;
        for (int i = 0; i < emotionCategories.length; i++) {
            String[] emotionIntensity = context.getResources().getStringArray(R.array.emotionIntensityDataArray);
            for (int j = 0; j < emotionIntensity.length; j++) {
                // listCounter walks EMOTION_ARRAYIDS as a flat list, one array per category and
                // intensity pair, in category-major order. With 4 intensities, category i and
                // intensity j use index i*4 + j. The constant therefore needs at least categories
                // × intensities entries.
                String[] stringArray = context.getResources().getStringArray(DiaryConstants.EMOTION_ARRAYIDS[listCounter]);
                // Advanced once per inner iteration, so it stays aligned with the flat order of
                // EMOTION_ARRAYIDS.
                listCounter++;
                for (int k = 0; k < stringArray.length; k++) {
                    Emotion emotion = new Emotion();
                    emotion.id = UUID.randomUUID().toString();
                    emotion.emotion = stringArray[k];
                    emotion.intensity = emotionIntensity[j];
                    emotion.category = emotionCategories[i];
                    emotion.custom = false;
                    emotions.add(emotion);
                }
                //get custom emotions
                String emotionPrefTitle = String.valueOf(i+1) +  String.valueOf(j+1);
                Log.d(TAG, "Shared pref title for custom emotions: " + emotionPrefTitle);
                String emotionList = PrefUtil.getStringPrefs(emotionPrefTitle, context);
                Log.d(TAG, "List of custom emotions: " + emotionList);
                // A missing or empty preference adds no custom emotions for this pair.
                if(emotionList != null && !emotionList.equalsIgnoreCase("")){
                    ArrayList<String> customEmotions = Util.createArrayFromString(emotionList);
                    for (int m = 0; m < customEmotions.size(); m++){
                        Emotion emotion = new Emotion();
                        emotion.id = UUID.randomUUID().toString();
                        emotion.emotion = customEmotions.get(m);
                        emotion.intensity = emotionIntensity[j];
                        emotion.category = emotionCategories[i];
                        emotion.custom = true;
                        emotions.add(emotion);
                    }
                }

            }
        }
        return emotions;
    }



    /**
     * Builds all 31 belief rows with id and sequence both equal to the index. The title is the
     * user's saved replacement if one exists, otherwise the default resource string. Only indices
     * 0 to 15 get an article title and definition. A belief counts as custom when its title
     * differs from the default text. For example, with no "belief3" preference the title equals
     * the default and custom is false.
     */
    private static List<Belief> loadBeliefs(final Context context) {
        List<Belief> beliefs = new ArrayList<>();
        String[] articleTitles = context.getResources().getStringArray(R.array.articlesArray);
        int[] defaultFalseBeliefs = DiaryConstants.DEFAULT_BELIEF_INTS;
        // Index 0 of this list is positives_definition, followed by the entries made from
        // articlesDefinitionArray.
        ArrayList<String> articleDefinitions = getDefinitions(context);

        for (int i = 0; i < BELIEF_COUNT; i++){
            String beliefTitle = getBeliefTitle(context, defaultFalseBeliefs, i);

            Belief belief = new Belief();
            belief.id = String.valueOf(i);
            belief.sequence = i;
            belief.belief = beliefTitle;
            // Beliefs 16 to 30 keep a null definition and article title, which matches
            // loadChallenges giving built-in challenges only to indices below 16.
            if(i <=15) {
                // definition and defaultDefinition start equal. articleTitles is read at index i
                // directly, with no offset.
                belief.definition = articleDefinitions.get(i);
                belief.defaultDefinition = articleDefinitions.get(i);
                belief.articleTitle = articleTitles[i];
            }
            // DEFAULT_BELIEF_INTS holds string resource ids indexed by belief position.
            belief.defaultBelief = context.getResources().getString(defaultFalseBeliefs[i]);
            if(belief.belief.equals(belief.defaultBelief)){
                belief.custom = false;
            } else {
                belief.custom = true;
            }
            beliefs.add(belief);
        }
        return beliefs;
    }

    //challenges to false beliefs
    private static List<Challenge> loadChallenges(final Context context) {
        // Builds challenges per belief index. Indices 0 to 15 get built-in challenges for seven
        // problem types, each type taken from its own array-id table at index i. Every index also
        // gets the custom challenges saved under "challenge" plus the index, all tagged GENERAL.
        // beliefId is the index as a string, matching Belief.id from loadBeliefs.
        List<Challenge> challenges = new ArrayList<>();
        int[] defaultFalseBeliefs = DiaryConstants.DEFAULT_BELIEF_INTS;

        for (int i =0; i < BELIEF_COUNT; i++) {
            String beliefTitle = getBeliefTitle(context, defaultFalseBeliefs, i);

            // Each CHALLENGE_*_ARRAYIDS table is read at indices 0 to 15, so each needs at least
            // 16 entries.
            if(i < 16) {
                //Depression
                List<Challenge> depressionChallenges = getChallengeArrays(context,
                        DiaryConstants.CHALLENGE_DEPRESSION_ARRAYIDS[i], String.valueOf(i), beliefTitle,
                        DEPRESSION);
                challenges.addAll(depressionChallenges);

                //Anxiety
                List<Challenge> anxietyChallenges = getChallengeArrays(context,
                        DiaryConstants.CHALLENGE_ANXIETY_ARRAYIDS[i], String.valueOf(i), beliefTitle,
                        ANXIETY);
                challenges.addAll(anxietyChallenges);

                //RELATIONSHIPS
                List<Challenge> relationshipChallenges = getChallengeArrays(context,
                        DiaryConstants.CHALLENGE_RELATIONSHIPS_ARRAYIDS[i], String.valueOf(i), beliefTitle,
                        RELATIONSHIPS);
                challenges.addAll(relationshipChallenges);

                //SELFESTEEM
                List<Challenge> selfEsteemChallenges = getChallengeArrays(context,
                        DiaryConstants.CHALLENGE_SELFESTEEM_ARRAYIDS[i], String.valueOf(i), beliefTitle,
                        SELFESTEEM);
                challenges.addAll(selfEsteemChallenges);

                //PERFORMANCE
                List<Challenge> performanceChallenges = getChallengeArrays(context,
                        DiaryConstants.CHALLENGE_PERFORMANCE_ARRAYIDS[i], String.valueOf(i), beliefTitle,
                        PERFORMANCE);
                challenges.addAll(performanceChallenges);

                //HEALTH
                List<Challenge> healthChallenges = getChallengeArrays(context,
                        DiaryConstants.CHALLENGE_HEALTH_ARRAYIDS[i], String.valueOf(i), beliefTitle,
                        HEALTH);
                challenges.addAll(healthChallenges);

                //GENERAL
                List<Challenge> generalChallenges = getChallengeArrays(context,
                        DiaryConstants.CHALLENGE_ARRAYIDS[i], String.valueOf(i), beliefTitle,
                        GENERAL);
                challenges.addAll(generalChallenges);
            }

            //get custom challenges for each belief
            String challengesPrefTitle = "challenge" + Integer.toString(i);
            Log.d(TAG, "Shared pref title for custom challenges: " + challengesPrefTitle);
            // Read through Util.getPrefs, while custom emotions use PrefUtil.getStringPrefs.
            String challengeList = Util.getPrefs(challengesPrefTitle,context);
            Log.d(TAG, "List of custom challenges: " + challengeList);
            // Null or empty means the belief has no custom challenges, and only the built-in ones
            // (if any) are kept.
            if(challengeList != null && !challengeList.equalsIgnoreCase("")){
                ArrayList<String> challengeInfoList = Util.createArrayFromString(challengeList);
                for (int j = 0; j < challengeInfoList.size(); j++){
                    Challenge challenge = new Challenge();
                    challenge.id = UUID.randomUUID().toString();
                    challenge.belief = beliefTitle;
                    challenge.beliefId = String.valueOf(i);
                    challenge.challenge = challengeInfoList.get(j);
                    challenge.problemType = GENERAL;
                    challenge.custom = true;
                    challenges.add(challenge);
                }
            }
        }
        return challenges;
    }

    /**
     * Builds the definition list that loadBeliefs indexes from 0 to 15. positives_definition is
     * added first, so it serves belief 0.
     */
    private static ArrayList<String> getDefinitions(Context context){
        String positivesDefinition = context.getResources().getString(R.string.positives_definition);
        String[] definitions = context.getResources().getStringArray(R.array.articlesDefinitionArray);
        ArrayList<String> articleDefinitions = new ArrayList<>();
        articleDefinitions.add(positivesDefinition);
        articleDefinitions.addAll(Util.createArrayFromStringList(definitions));
        return articleDefinitions;
    }

    /**
     * Returns the user's saved title for this belief position, read from preference key "belief"
     * plus the index. If that value is null or empty, it falls back to the default resource string
     * at the same position. loadBeliefs, loadChallenges and loadStatementList all call it, so they
     * store identical titles.
     */
    private static String getBeliefTitle(final Context context, final int[] defaultFalseBeliefs, final int place){
        String beliefPrefTitle = "belief" + Integer.toString(place);
        String customFalseBelief = Util.getPrefs(beliefPrefTitle,context);
        if (customFalseBelief == null || customFalseBelief.equalsIgnoreCase("")){
            customFalseBelief = context.getResources().getString(defaultFalseBeliefs[place]);
        }
        return customFalseBelief;
    }

    /**
     * Turns one string-array resource into non-custom challenges. Each string becomes a row with
     * the given belief title, belief id and problem type, plus a fresh UUID.
     */
    private static List<Challenge> getChallengeArrays(final Context context,
                                                final int challengeStringArrayID,
                                                final String id,
                                                final String falseBelief,
                                                final String problemType){
        List<Challenge> challenges = new ArrayList<>();
        String[] stringArray = context.getResources().getStringArray(challengeStringArrayID);
        for (int k=0; k < stringArray.length; k++){
            Challenge challenge = new Challenge();
            challenge.id = UUID.randomUUID().toString();
            challenge.belief = falseBelief;
            challenge.beliefId = id;
            challenge.challenge = stringArray[k];
            challenge.problemType = problemType;
            challenge.custom = false;
            challenges.add(challenge);
        }
        return challenges;
    }

    /**
     * Makes one row per affirmation string. titles[i] and definitions[i] are paired with
     * AFFIRMATION_ARRAYIDS[i], so the definitions array and the id table need at least as many
     * entries as titles.
     */
    private static List<Affirmation> loadAffirmationList(final Context context){
        List<Affirmation> affirmations = new ArrayList<>();
        String[] titles = context.getResources().getStringArray(R.array.affirmationsTitleArray);
        String[] definitions = context.getResources().getStringArray(R.array.affirmationsDefinitionArray);
        for (int i = 0; i < titles.length; i++) {
            String[] affirmationArray = context.getResources().getStringArray(DiaryConstants.AFFIRMATION_ARRAYIDS[i]);
            for (int k = 0; k < affirmationArray.length; k++) {
                Affirmation affirmation = new Affirmation();
                affirmation.id = UUID.randomUUID().toString();
                affirmation.title = titles[i];
                affirmation.definition = definitions[i];
                affirmation.affirmation = affirmationArray[k];
                affirmation.custom = false;
                affirmations.add(affirmation);
            }
        }
        return affirmations;
    }

    /**
     * If a "challengeList" string is stored in default shared preferences, each newline-separated
     * line becomes one statement with no belief set. For example, "a\nb" gives two statements.
     * Otherwise the built-in statements are used, all tied to belief 0 through its current title
     * and beliefId "0".
     */
    private static List<Statements> loadStatementList(final Context context){
        List<Statements> statementList = new ArrayList<>();

        int[] defaultFalseBeliefs = DiaryConstants.DEFAULT_BELIEF_INTS;

        // Read from the default shared preferences file, not through Util or PrefUtil as the other
        // loaders do.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        //Get custom challenges (if any exist) from preferences
        String challengeList = sharedPreferences.getString("challengeList","");

        if(challengeList != null && !challengeList.equalsIgnoreCase("")) {
            // Splits on newline only, so each line of the stored text becomes one statement.
            String[] challengeListItems = challengeList.split("\n");

            for (String challengeListItem : challengeListItems) {
                Statements statement = new Statements();
                statement.id = UUID.randomUUID().toString();
                statement.challenge = challengeListItem;
                statement.problemType = GENERAL;
                statementList.add(statement);
            }
        } else {
            String[] defaultStatements = context.getResources().getStringArray(R.array.statements);
            for (String challenge : defaultStatements) {
                Statements statement = new Statements();
                statement.id = UUID.randomUUID().toString();
                // Calls getBeliefTitle once per statement, so every default statement stores the
                // same belief-0 title.
                statement.belief = getBeliefTitle(context, defaultFalseBeliefs, 0);
                statement.beliefId = "0";
                statement.challenge = challenge;
                statement.problemType = GENERAL;
                statementList.add(statement);
            }
        }
        return statementList;
    }

    //load questions from JSON file, gives each question a random id
    private static List<Question> loadQuestions(final Context context){
        // Parses the "questions" asset with QuestionDeserializer and gives each question a
        // random_id between 0 and 19999.
        List<Question> questions = new ArrayList<>();
        // Starts as an empty array. If loading throws a JSONException, this serializes to "[]",
        // Gson parses an empty list and no questions are seeded.
        JSONArray questionsArray = new JSONArray();
        try {
            questionsArray = getJsonArray(context, "questions");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Question.class, new QuestionDeserializer())
                .create();

        String jsonOutput = String.valueOf(questionsArray);
        Type listType = new TypeToken<List<Question>>(){}.getType();
        List<Question> parsedQuestions = gson.fromJson(jsonOutput, listType);
        for (Question question : parsedQuestions){
            // A new Random is created for each question, and the draw is bounded by 20000.
            question.random_id = new Random().nextInt(20000);
            questions.add(question);
        }
        return questions;
    }

    /**
     * Loads the asset named by searchString and returns the array stored under the same key.
     * "scales", for example, must be a top-level object with a "scales" array. If the key is
     * missing, getJSONArray throws JSONException, which each caller catches.
     */
    private static JSONArray getJsonArray(final Context context, final String searchString) throws JSONException {
        JSONObject json_records = new JSONObject(JsonConverter.loadJSONFromAsset(searchString, context));
        return json_records.getJSONArray(searchString);
    }

    //load quizzes from JSON file, converts scales ids into array of scales
    private static List<Quiz> loadQuizzes(final Context context){
        // Parses the "tests" asset with TestDeserializer. It then turns each quiz's scales value
        // into the scale_ids list through Util.createArrayFromStringList.
        List<Quiz> quizzes = new ArrayList<>();
        // If loading fails, this stays empty, which leads to an empty quiz list rather than an
        // exception.
        JSONArray quiz_records = new JSONArray();
        try {
            quiz_records = getJsonArray(context, "tests");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Quiz.class, new TestDeserializer())
                .create();

        String jsonOutput = String.valueOf(quiz_records);
        Type listType = new TypeToken<List<Quiz>>(){}.getType();
        List<Quiz> parsedQuizzes = gson.fromJson(jsonOutput, listType);

        for (Quiz quiz : parsedQuizzes){
            quiz.scale_ids = Util.createArrayFromStringList(quiz.scales);
            quizzes.add(quiz);
        }
        return quizzes;
    }

    //load scales from JSON file, converts questions ids into array of questions
    private static List<Scale> loadScales(final Context context){
        // Parses the "scales" asset with ScaleDeserializer. It then fills question_ids from each
        // scale's questions value, the same way loadQuizzes fills scale_ids.
        List<Scale> scales = new ArrayList<>();
        // An empty fallback, the same as in loadQuestions, if the asset cannot be read.
        JSONArray scale_records = new JSONArray();
        try {
            scale_records = getJsonArray(context, "scales");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Scale.class, new ScaleDeserializer())
                .create();

        String jsonOutput = String.valueOf(scale_records);
        Type listType = new TypeToken<List<Scale>>(){}.getType();
        List<Scale> parsedScales = gson.fromJson(jsonOutput, listType);

        for (Scale scale : parsedScales){
            scale.question_ids = Util.createArrayFromStringList(scale.questions);
            scales.add(scale);
        }
        return scales;
    }

    //load results from JSON file
    private static List<Result> loadResults(final Context context){
        // Parses the "results" asset with ResultsDeserializer and copies the parsed objects into a
        // new list unchanged.
        List<Result> results = new ArrayList<>();
        // An empty fallback if the asset cannot be read.
        JSONArray result_records = new JSONArray();
        try {
            result_records = getJsonArray(context, "results");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Result.class, new ResultsDeserializer())
                .create();

        String jsonOutput = String.valueOf(result_records);
        Type listType = new TypeToken<List<Result>>(){}.getType();
        List<Result> parsedResults = gson.fromJson(jsonOutput, listType);
        for (Result result : parsedResults){
            results.add(result);
        }
        return results;
    }


    /**
     * Creates one mood scale per entry of emotionCategories. Each scale has a random UUID and low
     * and high end labels taken from string resources.
     */
    private static List<Mood> loadMoodList(final Context context){
        List<Mood> moods = new ArrayList<>();
        String[] moodTitleArray = context.getResources().getStringArray(R.array.emotionCategories);
        for(String title: moodTitleArray){
            Mood moodInfo = new Mood();
            moodInfo.id = UUID.randomUUID().toString();
            moodInfo.mood = title;
            moodInfo.startLabel = context.getString(R.string.txt_low);
            moodInfo.endLabel = context.getString(R.string.txt_high);
            moods.add(moodInfo);
        }
        return moods;
    }

    //load premade list of short behavioral suggestions
    private static List<Suggestion> loadSuggestionList(final Context context){
        // Seeds each suggestion string as a non-custom suggestion with a fixed 5 points and a
        // random UUID.
        List<Suggestion> suggestions = new ArrayList<>();
        String[] suggestionsArray = context.getResources().getStringArray(R.array.suggestions_array);
        for(String suggest: suggestionsArray){
            Suggestion suggestion = new Suggestion();
            suggestion.id = UUID.randomUUID().toString();
            suggestion.suggestion = suggest;
            suggestion.points = 5;
            suggestion.custom = false;
            suggestions.add(suggestion);
        }
        return suggestions;
    }
}
