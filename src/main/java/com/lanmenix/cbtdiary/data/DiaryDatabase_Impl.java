/*
 * Runs the SQLite store behind DiaryDatabase on Room. createOpenHelper gives Room a callback that
 * does four jobs at schema version 8: it creates the 27 entity tables, drops them for a
 * destructive migration, wires up each opened connection, and checks every live table against the
 * column layout spelled out in onValidateSchema. createInvalidationTracker names the same 27
 * tables so observers hear of writes to them. clearAllTables empties them in one transaction. Each
 * of the 23 DAO getters builds one implementation bound to this instance on first use and caches
 * it, so all DAOs share the connection and transactions this class sets up.
 */
package com.lanmenix.cbtdiary.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanmenix.cbtdiary.data.dao.AffirmationDao;
import com.lanmenix.cbtdiary.data.dao.AffirmationDao_Impl;
import com.lanmenix.cbtdiary.data.dao.BeliefDao;
import com.lanmenix.cbtdiary.data.dao.BeliefDao_Impl;
import com.lanmenix.cbtdiary.data.dao.ChallengeDao;
import com.lanmenix.cbtdiary.data.dao.ChallengeDao_Impl;
import com.lanmenix.cbtdiary.data.dao.DiaryDao;
import com.lanmenix.cbtdiary.data.dao.DiaryDao_Impl;
import com.lanmenix.cbtdiary.data.dao.EmotionDao;
import com.lanmenix.cbtdiary.data.dao.EmotionDao_Impl;
import com.lanmenix.cbtdiary.data.dao.InfoDao;
import com.lanmenix.cbtdiary.data.dao.InfoDao_Impl;
import com.lanmenix.cbtdiary.data.dao.SelectedEmotionDao;
import com.lanmenix.cbtdiary.data.dao.SelectedEmotionDao_Impl;
import com.lanmenix.cbtdiary.data.dao.StatementDao;
import com.lanmenix.cbtdiary.data.dao.StatementDao_Impl;
import com.lanmenix.cbtdiary.goals.GoalDao;
import com.lanmenix.cbtdiary.goals.GoalDao_Impl;
import com.lanmenix.cbtdiary.mood.dao.MoodActionDao;
import com.lanmenix.cbtdiary.mood.dao.MoodActionDao_Impl;
import com.lanmenix.cbtdiary.mood.dao.MoodDao;
import com.lanmenix.cbtdiary.mood.dao.MoodDao_Impl;
import com.lanmenix.cbtdiary.mood.dao.SelectedMoodActionDao;
import com.lanmenix.cbtdiary.mood.dao.SelectedMoodActionDao_Impl;
import com.lanmenix.cbtdiary.points.PointsDao;
import com.lanmenix.cbtdiary.points.PointsDao_Impl;
import com.lanmenix.cbtdiary.prefs.PreferenceDao;
import com.lanmenix.cbtdiary.prefs.PreferenceDao_Impl;
import com.lanmenix.cbtdiary.quiz.dao.QuestionDao;
import com.lanmenix.cbtdiary.quiz.dao.QuestionDao_Impl;
import com.lanmenix.cbtdiary.quiz.dao.QuestionScoreDao;
import com.lanmenix.cbtdiary.quiz.dao.QuestionScoreDao_Impl;
import com.lanmenix.cbtdiary.quiz.dao.QuizDao;
import com.lanmenix.cbtdiary.quiz.dao.QuizDao_Impl;
import com.lanmenix.cbtdiary.quiz.dao.ResultDao;
import com.lanmenix.cbtdiary.quiz.dao.ResultDao_Impl;
import com.lanmenix.cbtdiary.quiz.dao.ScaleDao;
import com.lanmenix.cbtdiary.quiz.dao.ScaleDao_Impl;
import com.lanmenix.cbtdiary.quiz.dao.ScaleScoresDao;
import com.lanmenix.cbtdiary.quiz.dao.ScaleScoresDao_Impl;
import com.lanmenix.cbtdiary.suggestions.SuggestionDao;
import com.lanmenix.cbtdiary.suggestions.SuggestionDao_Impl;
import com.lanmenix.cbtdiary.suggestions.selectedsuggestions.SelectedSuggestionDao;
import com.lanmenix.cbtdiary.suggestions.selectedsuggestions.SelectedSuggestionDao_Impl;
import com.lanmenix.cbtdiary.summary.SummaryDao;
import com.lanmenix.cbtdiary.summary.SummaryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Four places below must agree table for table and column for column: the CREATE text, the DROP
 * list, the validation layouts and the tracked table list. A change to one of them needs the same
 * change in the other three.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryDatabase_Impl extends DiaryDatabase {
  // Each of the 23 volatile fields caches one DAO implementation. A field stays null until its
  // getter first runs, and only that getter assigns it, and only while it is null. volatile lets
  // later reads see the finished instance without taking the lock.
  private volatile QuizDao _quizDao;

  private volatile ScaleDao _scaleDao;

  private volatile QuestionDao _questionDao;

  private volatile DiaryDao _diaryDao;

  private volatile BeliefDao _beliefDao;

  private volatile ChallengeDao _challengeDao;

  private volatile EmotionDao _emotionDao;

  private volatile SelectedEmotionDao _selectedEmotionDao;

  private volatile ResultDao _resultDao;

  private volatile StatementDao _statementDao;

  private volatile PointsDao _pointsDao;

  private volatile MoodDao _moodDao;

  private volatile ScaleScoresDao _scaleScoresDao;

  private volatile AffirmationDao _affirmationDao;

  private volatile SuggestionDao _suggestionDao;

  private volatile SelectedSuggestionDao _selectedSuggestionDao;

  private volatile QuestionScoreDao _questionScoreDao;

  private volatile MoodActionDao _moodActionDao;

  private volatile SelectedMoodActionDao _selectedMoodActionDao;

  private volatile GoalDao _goalDao;

  private volatile InfoDao _infoDao;

  private volatile PreferenceDao _preferenceDao;

  private volatile SummaryDao _summaryDao;

  // The Room base class calls this once while it sets itself up from the builder's configuration.
  // The helper returned here has not opened the file yet, so none of the callback methods below
  // run until a readable or writable database is first requested.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(8) sets the schema version to 8, and a file at a lower version goes through
    // migration before it opens. The two strings passed after the delegate are the hashes
    // RoomOpenHelper compares with the row kept in room_master_table. A table change means editing
    // createAllTables, dropAllTables, onValidateSchema and the invalidation list together, plus
    // the version and a migration for it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // RoomOpenHelper calls this for a file that has no schema yet, and also after dropAllTables
      // during a destructive migration. IF NOT EXISTS lets the statements run against a file where
      // some tables already exist without raising an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The six belief/beliefId pairs are flat columns on the entry row, so this table has room
        // for six of each. sudsStartPosition, sudsEndPosition and flagDiary are NOT NULL, so an
        // insert must give them values. Every other column except id accepts null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CBTDiaryEntry` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, `title` TEXT, `event` TEXT, `emotionList` TEXT, `sudsStart` TEXT, `sudsStartPosition` INTEGER NOT NULL, `thoughts` TEXT, `irrationalBeliefIntensity` TEXT, `problemType` TEXT, `belief1` TEXT, `beliefId1` TEXT, `belief2` TEXT, `beliefId2` TEXT, `belief3` TEXT, `beliefId3` TEXT, `belief4` TEXT, `beliefId4` TEXT, `belief5` TEXT, `beliefId5` TEXT, `belief6` TEXT, `beliefId6` TEXT, `challenge` TEXT, `rationalBeliefIntensity` TEXT, `comments` TEXT, `sudsEnd` TEXT, `sudsEndPosition` INTEGER NOT NULL, `flagDiary` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Belief` (`id` TEXT NOT NULL, `belief` TEXT, `defaultBelief` TEXT, `custom` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `defaultDefinition` TEXT, `definition` TEXT, `articleTitle` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Challenge` (`id` TEXT NOT NULL, `challenge` TEXT, `belief` TEXT, `beliefId` TEXT, `problemType` TEXT, `custom` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Emotion` (`id` TEXT NOT NULL, `emotion` TEXT, `category` TEXT, `intensity` TEXT, `custom` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`id`))");
        // diaryId is plain nullable TEXT with no FOREIGN KEY clause, so SQLite does not tie these
        // rows to CBTDiaryEntry. Deleting an entry leaves its SelectedEmotion rows in place until
        // DAO code removes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SelectedEmotion` (`id` TEXT NOT NULL, `diaryId` TEXT, `emotion` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quiz` (`id` TEXT NOT NULL, `name` TEXT, `scale_count` INTEGER NOT NULL, `question_count` INTEGER NOT NULL, `info` TEXT, `scale_ids` TEXT, `completed` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`id`))");
        // Scale is keyed on scale_id rather than id. Question below is keyed on question_id and
        // holds a nullable s_id column, which the schema does not constrain.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Scale` (`scale_id` TEXT NOT NULL, `scale_name` TEXT, `scale_question_count` INTEGER NOT NULL, `trait_title` TEXT, `accuracy` INTEGER NOT NULL, `question_ids` TEXT, `language` TEXT, PRIMARY KEY(`scale_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Question` (`question_id` TEXT NOT NULL, `s_id` TEXT, `text` TEXT, `keyed` INTEGER NOT NULL, `answer` INTEGER NOT NULL, `score` INTEGER NOT NULL, `random_id` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`question_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Result` (`id` TEXT NOT NULL, `scale_id` TEXT, `description` TEXT, `high_text` TEXT, `low_text` TEXT, `average_text` TEXT, `score_low` INTEGER NOT NULL, `score_high` INTEGER NOT NULL, `score` INTEGER NOT NULL, `scale_name` TEXT, `trait_title` TEXT, `question_count` INTEGER NOT NULL, `article_title_high` TEXT, `article_link_high` TEXT, `article_title_low` TEXT, `article_link_low` TEXT, `app_title` TEXT, `app_link` TEXT, `app_link_high` INTEGER NOT NULL, `app_link_low` INTEGER NOT NULL, `app_link_average` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Statements` (`id` TEXT NOT NULL, `challenge` TEXT, `belief` TEXT, `beliefId` TEXT, `problemType` TEXT, PRIMARY KEY(`id`))");
        // dateId is the primary key, so the table holds at most one row per dateId value.
        // totalPoints is a stored column beside the other counters, and the schema does not
        // compute it from them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Points` (`dateId` TEXT NOT NULL, `date` INTEGER NOT NULL, `supportPoints` INTEGER NOT NULL, `diaryPoints` INTEGER NOT NULL, `openApp` INTEGER NOT NULL, `reviewPoints` INTEGER NOT NULL, `readPoints` INTEGER NOT NULL, `testPoints` INTEGER NOT NULL, `randomPoints` INTEGER NOT NULL, `totalPoints` INTEGER NOT NULL, `activityPoints` INTEGER NOT NULL, `moodPoints` INTEGER NOT NULL, PRIMARY KEY(`dateId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Mood` (`id` TEXT NOT NULL, `mood` TEXT, `startLabel` TEXT, `endLabel` TEXT, `language` TEXT, PRIMARY KEY(`id`))");
        // Here date is TEXT, while CBTDiaryEntry and Points store a column of the same name as
        // INTEGER. The numeric value in this table sits in dateInMillis, so queries must not
        // assume date has one type across tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MoodLog` (`dateId` TEXT NOT NULL, `date` TEXT, `dateInMillis` INTEGER NOT NULL, `time` TEXT, `comment` TEXT, `mood` TEXT, `moodDx` INTEGER NOT NULL, PRIMARY KEY(`dateId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScaleScore` (`id` TEXT NOT NULL, `date_id` TEXT, `scale_id` TEXT, `score` INTEGER NOT NULL, `accuracy` INTEGER NOT NULL, `date_in_millis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Affirmation` (`id` TEXT NOT NULL, `title` TEXT, `definition` TEXT, `affirmation` TEXT, `custom` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Suggestion` (`id` TEXT NOT NULL, `suggestion` TEXT, `points` INTEGER NOT NULL, `custom` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SelectedSuggestion` (`id` TEXT NOT NULL, `diaryId` TEXT, `suggestion` TEXT, PRIMARY KEY(`id`))");
        // question_id is the key here as well, so QuestionScore can hold one row per question id.
        // A second write for the same id collides on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionScore` (`question_id` TEXT NOT NULL, `s_id` TEXT, `answer` INTEGER NOT NULL, `score` INTEGER NOT NULL, `keyed` INTEGER NOT NULL, PRIMARY KEY(`question_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuizCompleted` (`id` TEXT NOT NULL, `completed` INTEGER NOT NULL, `points_given` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MoodAction` (`id` TEXT NOT NULL, `moodAction` TEXT, `custom` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SelectedMoodAction` (`id` TEXT NOT NULL, `date` TEXT, `dateInMillis` INTEGER NOT NULL, `moodAction` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MoodComment` (`id` TEXT NOT NULL, `dateInMillis` INTEGER NOT NULL, `comment` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Goal` (`id` TEXT NOT NULL, `goal` TEXT, `dateInMillis` INTEGER NOT NULL, `isCompleted` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Article` (`id` TEXT NOT NULL, `rating` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DiaryExample` (`id` TEXT NOT NULL, `rating` REAL NOT NULL, PRIMARY KEY(`id`))");
        // prefBoolean, prefInteger and prefLong are all NOT NULL, so every row carries a value in
        // each of the three whichever one it is read through. prefString is the only nullable
        // value slot.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Pref` (`id` TEXT NOT NULL, `type` TEXT, `prefKey` TEXT, `prefString` TEXT, `prefBoolean` INTEGER NOT NULL, `prefInteger` INTEGER NOT NULL, `prefLong` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Summary` (`dateId` TEXT NOT NULL, `date_in_millis` INTEGER NOT NULL, `pleased_text` TEXT, `improve_text` TEXT, `day_rating` INTEGER NOT NULL, `user_created` INTEGER NOT NULL, PRIMARY KEY(`dateId`))");
        // This is Room's own bookkeeping table and no entity maps to it. It is left out of
        // dropAllTables, clearAllTables and the invalidation list, so it survives all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id 42, so running createAllTables
        // again overwrites the stored hash rather than failing. RoomOpenHelper reads this row back
        // on later opens and stops the open if it does not match the hash passed with the
        // delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f6cf9ee6fff256dc489919de97c46644')");
      }

      // RoomOpenHelper calls this when the builder allows a destructive fallback and no migration
      // path exists; createAllTables then rebuilds the tables, so all stored data is lost. The
      // list must name every table from createAllTables. A table left out would keep its old
      // layout, because CREATE IF NOT EXISTS skips it, and the validation that follows would fail.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CBTDiaryEntry`");
        _db.execSQL("DROP TABLE IF EXISTS `Belief`");
        _db.execSQL("DROP TABLE IF EXISTS `Challenge`");
        _db.execSQL("DROP TABLE IF EXISTS `Emotion`");
        _db.execSQL("DROP TABLE IF EXISTS `SelectedEmotion`");
        _db.execSQL("DROP TABLE IF EXISTS `Quiz`");
        _db.execSQL("DROP TABLE IF EXISTS `Scale`");
        _db.execSQL("DROP TABLE IF EXISTS `Question`");
        _db.execSQL("DROP TABLE IF EXISTS `Result`");
        _db.execSQL("DROP TABLE IF EXISTS `Statements`");
        _db.execSQL("DROP TABLE IF EXISTS `Points`");
        _db.execSQL("DROP TABLE IF EXISTS `Mood`");
        _db.execSQL("DROP TABLE IF EXISTS `MoodLog`");
        _db.execSQL("DROP TABLE IF EXISTS `ScaleScore`");
        _db.execSQL("DROP TABLE IF EXISTS `Affirmation`");
        _db.execSQL("DROP TABLE IF EXISTS `Suggestion`");
        _db.execSQL("DROP TABLE IF EXISTS `SelectedSuggestion`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionScore`");
        _db.execSQL("DROP TABLE IF EXISTS `QuizCompleted`");
        _db.execSQL("DROP TABLE IF EXISTS `MoodAction`");
        _db.execSQL("DROP TABLE IF EXISTS `SelectedMoodAction`");
        _db.execSQL("DROP TABLE IF EXISTS `MoodComment`");
        _db.execSQL("DROP TABLE IF EXISTS `Goal`");
        _db.execSQL("DROP TABLE IF EXISTS `Article`");
        _db.execSQL("DROP TABLE IF EXISTS `DiaryExample`");
        _db.execSQL("DROP TABLE IF EXISTS `Pref`");
        _db.execSQL("DROP TABLE IF EXISTS `Summary`");
        // mCallbacks holds the RoomDatabase.Callback objects added on the builder and is null when
        // none were added, hence the check. Listeners are told only after all 27 drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this once for a new file, after createAllTables and after the
      // identity hash has been written. Builder callbacks therefore find every table already
      // present and can seed rows.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // RoomOpenHelper calls this on every open, once it has checked that the stored identity hash
      // matches.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The live connection is stored in the base class first, before the tracker or any
        // callback reaches back into the database.
        mDatabase = _db;
        // The invalidation tracker is set up on this connection before any user callback runs, so
        // it is ready by the time those callbacks write.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // This runs before the first migration step. Any FTS sync triggers Room created are dropped
      // so they cannot fire while tables are being changed. This schema declares no FTS tables
      // itself.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: RoomOpenHelper calls it after migrations have passed validation, and nothing
      // extra needs to happen at that point.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after migrations and for a file that already held tables when
      // createAllTables ran. Tables are checked in a fixed order and the method returns at the
      // first mismatch, so one report names one table even when several differ. A false result
      // makes RoomOpenHelper throw with the message, and the database does not open.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 28 equals the number of put calls that follow. TableInfo compares the
        // column maps by key, so the order of the puts does not matter.
        final HashMap<String, TableInfo.Column> _columnsCBTDiaryEntry = new HashMap<String, TableInfo.Column>(28);
        // The Column arguments are name, type affinity, notNull, position in the primary key (0
        // means not a key column), default value and where the definition came from. Here id is
        // NOT NULL and the first and only key column, matching TEXT NOT NULL with PRIMARY
        // KEY(`id`). The null default matches a CREATE text that has no DEFAULT clause.
        _columnsCBTDiaryEntry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // date is INTEGER NOT NULL in the CREATE text, so notNull is true. A TEXT column written
        // without NOT NULL, such as title on the next line, passes false instead.
        _columnsCBTDiaryEntry.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("emotionList", new TableInfo.Column("emotionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("sudsStart", new TableInfo.Column("sudsStart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("sudsStartPosition", new TableInfo.Column("sudsStartPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("thoughts", new TableInfo.Column("thoughts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("irrationalBeliefIntensity", new TableInfo.Column("irrationalBeliefIntensity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("problemType", new TableInfo.Column("problemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("belief1", new TableInfo.Column("belief1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("beliefId1", new TableInfo.Column("beliefId1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("belief2", new TableInfo.Column("belief2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("beliefId2", new TableInfo.Column("beliefId2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("belief3", new TableInfo.Column("belief3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("beliefId3", new TableInfo.Column("beliefId3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("belief4", new TableInfo.Column("belief4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("beliefId4", new TableInfo.Column("beliefId4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("belief5", new TableInfo.Column("belief5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("beliefId5", new TableInfo.Column("beliefId5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("belief6", new TableInfo.Column("belief6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("beliefId6", new TableInfo.Column("beliefId6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("challenge", new TableInfo.Column("challenge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("rationalBeliefIntensity", new TableInfo.Column("rationalBeliefIntensity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("sudsEnd", new TableInfo.Column("sudsEnd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("sudsEndPosition", new TableInfo.Column("sudsEndPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCBTDiaryEntry.put("flagDiary", new TableInfo.Column("flagDiary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The set is empty because the CREATE text declares no FOREIGN KEY clause. Adding a
        // foreign key to the table means adding a matching entry here, or equals fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCBTDiaryEntry = new HashSet<TableInfo.ForeignKey>(0);
        // The set is empty because no index is created on this table. An index added to the table
        // needs a matching Index entry here as well.
        final HashSet<TableInfo.Index> _indicesCBTDiaryEntry = new HashSet<TableInfo.Index>(0);
        // The expected layout is built from this code alone, without touching the file.
        final TableInfo _infoCBTDiaryEntry = new TableInfo("CBTDiaryEntry", _columnsCBTDiaryEntry, _foreignKeysCBTDiaryEntry, _indicesCBTDiaryEntry);
        final TableInfo _existingCBTDiaryEntry = TableInfo.read(_db, "CBTDiaryEntry");
        // As an example, a file whose CBTDiaryEntry lacks flagDiary reads back 27 columns against
        // the 28 expected. equals is false, and the method returns at once without checking Belief
        // or any later table.
        if (! _infoCBTDiaryEntry.equals(_existingCBTDiaryEntry)) {
          // The message names the table and its entity class, then prints the Expected layout from
          // this code and the Found layout from the file. That text is what shows up in the
          // exception RoomOpenHelper raises.
          return new RoomOpenHelper.ValidationResult(false, "CBTDiaryEntry(com.lanmenix.cbtdiary.data.model.CBTDiaryEntry).\n"
                  + " Expected:\n" + _infoCBTDiaryEntry + "\n"
                  + " Found:\n" + _existingCBTDiaryEntry);
        }
        // Belief has nine columns. Only id, custom and sequence are NOT NULL, so the belief text
        // and both definition columns may be null in a valid row.
        final HashMap<String, TableInfo.Column> _columnsBelief = new HashMap<String, TableInfo.Column>(9);
        _columnsBelief.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelief.put("belief", new TableInfo.Column("belief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelief.put("defaultBelief", new TableInfo.Column("defaultBelief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelief.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelief.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelief.put("defaultDefinition", new TableInfo.Column("defaultDefinition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelief.put("definition", new TableInfo.Column("definition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelief.put("articleTitle", new TableInfo.Column("articleTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBelief.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelief = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelief = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelief = new TableInfo("Belief", _columnsBelief, _foreignKeysBelief, _indicesBelief);
        final TableInfo _existingBelief = TableInfo.read(_db, "Belief");
        if (! _infoBelief.equals(_existingBelief)) {
          return new RoomOpenHelper.ValidationResult(false, "Belief(com.lanmenix.cbtdiary.data.model.Belief).\n"
                  + " Expected:\n" + _infoBelief + "\n"
                  + " Found:\n" + _existingBelief);
        }
        // Challenge has seven columns. It holds belief and beliefId as nullable copies, and
        // because its foreign-key set stays empty, no link to the Belief table is checked or
        // enforced.
        final HashMap<String, TableInfo.Column> _columnsChallenge = new HashMap<String, TableInfo.Column>(7);
        _columnsChallenge.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("challenge", new TableInfo.Column("challenge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("belief", new TableInfo.Column("belief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("beliefId", new TableInfo.Column("beliefId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("problemType", new TableInfo.Column("problemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChallenge.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChallenge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChallenge = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChallenge = new TableInfo("Challenge", _columnsChallenge, _foreignKeysChallenge, _indicesChallenge);
        final TableInfo _existingChallenge = TableInfo.read(_db, "Challenge");
        if (! _infoChallenge.equals(_existingChallenge)) {
          return new RoomOpenHelper.ValidationResult(false, "Challenge(com.lanmenix.cbtdiary.data.model.Challenge).\n"
                  + " Expected:\n" + _infoChallenge + "\n"
                  + " Found:\n" + _existingChallenge);
        }
        // Emotion has six columns, of which only id and custom are NOT NULL. intensity is checked
        // as TEXT, so a value that looks numeric is still stored under text affinity.
        final HashMap<String, TableInfo.Column> _columnsEmotion = new HashMap<String, TableInfo.Column>(6);
        _columnsEmotion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmotion.put("emotion", new TableInfo.Column("emotion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmotion.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmotion.put("intensity", new TableInfo.Column("intensity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmotion.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmotion.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmotion = new TableInfo("Emotion", _columnsEmotion, _foreignKeysEmotion, _indicesEmotion);
        final TableInfo _existingEmotion = TableInfo.read(_db, "Emotion");
        if (! _infoEmotion.equals(_existingEmotion)) {
          return new RoomOpenHelper.ValidationResult(false, "Emotion(com.lanmenix.cbtdiary.data.model.Emotion).\n"
                  + " Expected:\n" + _infoEmotion + "\n"
                  + " Found:\n" + _existingEmotion);
        }
        // SelectedEmotion has three columns, all nullable except id. A row with a null diaryId or
        // a null emotion passes both the NOT NULL rules and this check.
        final HashMap<String, TableInfo.Column> _columnsSelectedEmotion = new HashMap<String, TableInfo.Column>(3);
        _columnsSelectedEmotion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedEmotion.put("diaryId", new TableInfo.Column("diaryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedEmotion.put("emotion", new TableInfo.Column("emotion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedEmotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedEmotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedEmotion = new TableInfo("SelectedEmotion", _columnsSelectedEmotion, _foreignKeysSelectedEmotion, _indicesSelectedEmotion);
        final TableInfo _existingSelectedEmotion = TableInfo.read(_db, "SelectedEmotion");
        if (! _infoSelectedEmotion.equals(_existingSelectedEmotion)) {
          return new RoomOpenHelper.ValidationResult(false, "SelectedEmotion(com.lanmenix.cbtdiary.data.model.SelectedEmotion).\n"
                  + " Expected:\n" + _infoSelectedEmotion + "\n"
                  + " Found:\n" + _existingSelectedEmotion);
        }
        // The Quiz column names are compared as exact strings, so scale_count, question_count and
        // scale_ids must be spelled here just as in the CREATE text. Nothing in the schema keeps
        // scale_count equal to the number of ids held in scale_ids.
        final HashMap<String, TableInfo.Column> _columnsQuiz = new HashMap<String, TableInfo.Column>(8);
        _columnsQuiz.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("scale_count", new TableInfo.Column("scale_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("question_count", new TableInfo.Column("question_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("scale_ids", new TableInfo.Column("scale_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuiz.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuiz = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuiz = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuiz = new TableInfo("Quiz", _columnsQuiz, _foreignKeysQuiz, _indicesQuiz);
        final TableInfo _existingQuiz = TableInfo.read(_db, "Quiz");
        if (! _infoQuiz.equals(_existingQuiz)) {
          return new RoomOpenHelper.ValidationResult(false, "Quiz(com.lanmenix.cbtdiary.quiz.model.Quiz).\n"
                  + " Expected:\n" + _infoQuiz + "\n"
                  + " Found:\n" + _existingQuiz);
        }
        // Scale has its key position 1 on scale_id. A layout that put the key on some other column
        // would fail this comparison even if every column name matched.
        final HashMap<String, TableInfo.Column> _columnsScale = new HashMap<String, TableInfo.Column>(7);
        _columnsScale.put("scale_id", new TableInfo.Column("scale_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScale.put("scale_name", new TableInfo.Column("scale_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScale.put("scale_question_count", new TableInfo.Column("scale_question_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScale.put("trait_title", new TableInfo.Column("trait_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScale.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScale.put("question_ids", new TableInfo.Column("question_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScale.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScale = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScale = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScale = new TableInfo("Scale", _columnsScale, _foreignKeysScale, _indicesScale);
        final TableInfo _existingScale = TableInfo.read(_db, "Scale");
        if (! _infoScale.equals(_existingScale)) {
          return new RoomOpenHelper.ValidationResult(false, "Scale(com.lanmenix.cbtdiary.quiz.model.Scale).\n"
                  + " Expected:\n" + _infoScale + "\n"
                  + " Found:\n" + _existingScale);
        }
        // Question holds four NOT NULL integers: keyed, answer, score and random_id. If the
        // notNull flag here disagrees with the file for any of them, equals fails even when the
        // names and types agree.
        final HashMap<String, TableInfo.Column> _columnsQuestion = new HashMap<String, TableInfo.Column>(8);
        _columnsQuestion.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("s_id", new TableInfo.Column("s_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("keyed", new TableInfo.Column("keyed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("answer", new TableInfo.Column("answer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("random_id", new TableInfo.Column("random_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestion.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestion = new TableInfo("Question", _columnsQuestion, _foreignKeysQuestion, _indicesQuestion);
        final TableInfo _existingQuestion = TableInfo.read(_db, "Question");
        if (! _infoQuestion.equals(_existingQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Question(com.lanmenix.cbtdiary.quiz.model.Question).\n"
                  + " Expected:\n" + _infoQuestion + "\n"
                  + " Found:\n" + _existingQuestion);
        }
        // Result is the widest quiz table, with 22 columns. The three app_link_* flags are NOT
        // NULL INTEGER, while app_link and the article links are nullable TEXT, so columns that
        // share a prefix do not share a type.
        final HashMap<String, TableInfo.Column> _columnsResult = new HashMap<String, TableInfo.Column>(22);
        _columnsResult.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("scale_id", new TableInfo.Column("scale_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("high_text", new TableInfo.Column("high_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("low_text", new TableInfo.Column("low_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("average_text", new TableInfo.Column("average_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("score_low", new TableInfo.Column("score_low", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("score_high", new TableInfo.Column("score_high", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("scale_name", new TableInfo.Column("scale_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("trait_title", new TableInfo.Column("trait_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("question_count", new TableInfo.Column("question_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("article_title_high", new TableInfo.Column("article_title_high", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("article_link_high", new TableInfo.Column("article_link_high", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("article_title_low", new TableInfo.Column("article_title_low", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("article_link_low", new TableInfo.Column("article_link_low", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("app_title", new TableInfo.Column("app_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("app_link", new TableInfo.Column("app_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("app_link_high", new TableInfo.Column("app_link_high", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("app_link_low", new TableInfo.Column("app_link_low", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("app_link_average", new TableInfo.Column("app_link_average", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResult.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResult = new TableInfo("Result", _columnsResult, _foreignKeysResult, _indicesResult);
        final TableInfo _existingResult = TableInfo.read(_db, "Result");
        if (! _infoResult.equals(_existingResult)) {
          return new RoomOpenHelper.ValidationResult(false, "Result(com.lanmenix.cbtdiary.quiz.model.Result).\n"
                  + " Expected:\n" + _infoResult + "\n"
                  + " Found:\n" + _existingResult);
        }
        // Statements holds the challenge, belief, beliefId and problemType columns also found on
        // Challenge, without custom or language. The two tables are validated separately and no
        // key links them.
        final HashMap<String, TableInfo.Column> _columnsStatements = new HashMap<String, TableInfo.Column>(5);
        _columnsStatements.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatements.put("challenge", new TableInfo.Column("challenge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatements.put("belief", new TableInfo.Column("belief", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatements.put("beliefId", new TableInfo.Column("beliefId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatements.put("problemType", new TableInfo.Column("problemType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatements = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatements = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatements = new TableInfo("Statements", _columnsStatements, _foreignKeysStatements, _indicesStatements);
        final TableInfo _existingStatements = TableInfo.read(_db, "Statements");
        if (! _infoStatements.equals(_existingStatements)) {
          return new RoomOpenHelper.ValidationResult(false, "Statements(com.lanmenix.cbtdiary.data.model.Statements).\n"
                  + " Expected:\n" + _infoStatements + "\n"
                  + " Found:\n" + _existingStatements);
        }
        // All twelve Points columns are NOT NULL, so a row for a given dateId must supply every
        // counter, even when it is zero.
        final HashMap<String, TableInfo.Column> _columnsPoints = new HashMap<String, TableInfo.Column>(12);
        _columnsPoints.put("dateId", new TableInfo.Column("dateId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("supportPoints", new TableInfo.Column("supportPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("diaryPoints", new TableInfo.Column("diaryPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("openApp", new TableInfo.Column("openApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("reviewPoints", new TableInfo.Column("reviewPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("readPoints", new TableInfo.Column("readPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("testPoints", new TableInfo.Column("testPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("randomPoints", new TableInfo.Column("randomPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("totalPoints", new TableInfo.Column("totalPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("activityPoints", new TableInfo.Column("activityPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("moodPoints", new TableInfo.Column("moodPoints", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoints = new TableInfo("Points", _columnsPoints, _foreignKeysPoints, _indicesPoints);
        final TableInfo _existingPoints = TableInfo.read(_db, "Points");
        if (! _infoPoints.equals(_existingPoints)) {
          return new RoomOpenHelper.ValidationResult(false, "Points(com.lanmenix.cbtdiary.points.Points).\n"
                  + " Expected:\n" + _infoPoints + "\n"
                  + " Found:\n" + _existingPoints);
        }
        // Mood has five columns and only id is NOT NULL. The mood name, both labels and language
        // may each be null.
        final HashMap<String, TableInfo.Column> _columnsMood = new HashMap<String, TableInfo.Column>(5);
        _columnsMood.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMood.put("mood", new TableInfo.Column("mood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMood.put("startLabel", new TableInfo.Column("startLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMood.put("endLabel", new TableInfo.Column("endLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMood.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMood = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMood = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMood = new TableInfo("Mood", _columnsMood, _foreignKeysMood, _indicesMood);
        final TableInfo _existingMood = TableInfo.read(_db, "Mood");
        if (! _infoMood.equals(_existingMood)) {
          return new RoomOpenHelper.ValidationResult(false, "Mood(com.lanmenix.cbtdiary.mood.model.Mood).\n"
                  + " Expected:\n" + _infoMood + "\n"
                  + " Found:\n" + _existingMood);
        }
        // MoodLog expects date as nullable TEXT and dateInMillis as INTEGER NOT NULL. Changing
        // date to INTEGER would change the affinity this check looks for.
        final HashMap<String, TableInfo.Column> _columnsMoodLog = new HashMap<String, TableInfo.Column>(7);
        _columnsMoodLog.put("dateId", new TableInfo.Column("dateId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodLog.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodLog.put("dateInMillis", new TableInfo.Column("dateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodLog.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodLog.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodLog.put("mood", new TableInfo.Column("mood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodLog.put("moodDx", new TableInfo.Column("moodDx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoodLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoodLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoodLog = new TableInfo("MoodLog", _columnsMoodLog, _foreignKeysMoodLog, _indicesMoodLog);
        final TableInfo _existingMoodLog = TableInfo.read(_db, "MoodLog");
        if (! _infoMoodLog.equals(_existingMoodLog)) {
          return new RoomOpenHelper.ValidationResult(false, "MoodLog(com.lanmenix.cbtdiary.mood.model.MoodLog).\n"
                  + " Expected:\n" + _infoMoodLog + "\n"
                  + " Found:\n" + _existingMoodLog);
        }
        // In ScaleScore, date_id and scale_id are nullable TEXT, while score, accuracy and
        // date_in_millis are NOT NULL INTEGER. Scale also has an accuracy column, but the two are
        // stored and checked independently.
        final HashMap<String, TableInfo.Column> _columnsScaleScore = new HashMap<String, TableInfo.Column>(6);
        _columnsScaleScore.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScaleScore.put("date_id", new TableInfo.Column("date_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScaleScore.put("scale_id", new TableInfo.Column("scale_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScaleScore.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScaleScore.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScaleScore.put("date_in_millis", new TableInfo.Column("date_in_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScaleScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScaleScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScaleScore = new TableInfo("ScaleScore", _columnsScaleScore, _foreignKeysScaleScore, _indicesScaleScore);
        final TableInfo _existingScaleScore = TableInfo.read(_db, "ScaleScore");
        if (! _infoScaleScore.equals(_existingScaleScore)) {
          return new RoomOpenHelper.ValidationResult(false, "ScaleScore(com.lanmenix.cbtdiary.quiz.model.ScaleScore).\n"
                  + " Expected:\n" + _infoScaleScore + "\n"
                  + " Found:\n" + _existingScaleScore);
        }
        // Affirmation has six columns and only id and custom are NOT NULL. The title, definition
        // and affirmation text may all be null.
        final HashMap<String, TableInfo.Column> _columnsAffirmation = new HashMap<String, TableInfo.Column>(6);
        _columnsAffirmation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffirmation.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffirmation.put("definition", new TableInfo.Column("definition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffirmation.put("affirmation", new TableInfo.Column("affirmation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffirmation.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffirmation.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAffirmation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAffirmation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAffirmation = new TableInfo("Affirmation", _columnsAffirmation, _foreignKeysAffirmation, _indicesAffirmation);
        final TableInfo _existingAffirmation = TableInfo.read(_db, "Affirmation");
        if (! _infoAffirmation.equals(_existingAffirmation)) {
          return new RoomOpenHelper.ValidationResult(false, "Affirmation(com.lanmenix.cbtdiary.data.model.Affirmation).\n"
                  + " Expected:\n" + _infoAffirmation + "\n"
                  + " Found:\n" + _existingAffirmation);
        }
        // Suggestion has five columns. points and custom are NOT NULL, so every suggestion row
        // carries a number for both.
        final HashMap<String, TableInfo.Column> _columnsSuggestion = new HashMap<String, TableInfo.Column>(5);
        _columnsSuggestion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("suggestion", new TableInfo.Column("suggestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuggestion.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuggestion = new TableInfo("Suggestion", _columnsSuggestion, _foreignKeysSuggestion, _indicesSuggestion);
        final TableInfo _existingSuggestion = TableInfo.read(_db, "Suggestion");
        if (! _infoSuggestion.equals(_existingSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "Suggestion(com.lanmenix.cbtdiary.suggestions.Suggestion).\n"
                  + " Expected:\n" + _infoSuggestion + "\n"
                  + " Found:\n" + _existingSuggestion);
        }
        // SelectedSuggestion has the same shape as SelectedEmotion: an id key plus a nullable
        // diaryId and a nullable text value, with no foreign key.
        final HashMap<String, TableInfo.Column> _columnsSelectedSuggestion = new HashMap<String, TableInfo.Column>(3);
        _columnsSelectedSuggestion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedSuggestion.put("diaryId", new TableInfo.Column("diaryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedSuggestion.put("suggestion", new TableInfo.Column("suggestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedSuggestion = new TableInfo("SelectedSuggestion", _columnsSelectedSuggestion, _foreignKeysSelectedSuggestion, _indicesSelectedSuggestion);
        final TableInfo _existingSelectedSuggestion = TableInfo.read(_db, "SelectedSuggestion");
        if (! _infoSelectedSuggestion.equals(_existingSelectedSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "SelectedSuggestion(com.lanmenix.cbtdiary.suggestions.selectedsuggestions.SelectedSuggestion).\n"
                  + " Expected:\n" + _infoSelectedSuggestion + "\n"
                  + " Found:\n" + _existingSelectedSuggestion);
        }
        // QuestionScore repeats keyed, answer and score as NOT NULL INTEGER, in the same form
        // Question has them. Only s_id is nullable.
        final HashMap<String, TableInfo.Column> _columnsQuestionScore = new HashMap<String, TableInfo.Column>(5);
        _columnsQuestionScore.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionScore.put("s_id", new TableInfo.Column("s_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionScore.put("answer", new TableInfo.Column("answer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionScore.put("score", new TableInfo.Column("score", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionScore.put("keyed", new TableInfo.Column("keyed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionScore = new TableInfo("QuestionScore", _columnsQuestionScore, _foreignKeysQuestionScore, _indicesQuestionScore);
        final TableInfo _existingQuestionScore = TableInfo.read(_db, "QuestionScore");
        if (! _infoQuestionScore.equals(_existingQuestionScore)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionScore(com.lanmenix.cbtdiary.quiz.model.QuestionScore).\n"
                  + " Expected:\n" + _infoQuestionScore + "\n"
                  + " Found:\n" + _existingQuestionScore);
        }
        // All three QuizCompleted columns, id, completed and points_given, are NOT NULL, so a row
        // cannot leave either flag unset.
        final HashMap<String, TableInfo.Column> _columnsQuizCompleted = new HashMap<String, TableInfo.Column>(3);
        _columnsQuizCompleted.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizCompleted.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuizCompleted.put("points_given", new TableInfo.Column("points_given", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuizCompleted = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuizCompleted = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuizCompleted = new TableInfo("QuizCompleted", _columnsQuizCompleted, _foreignKeysQuizCompleted, _indicesQuizCompleted);
        final TableInfo _existingQuizCompleted = TableInfo.read(_db, "QuizCompleted");
        if (! _infoQuizCompleted.equals(_existingQuizCompleted)) {
          return new RoomOpenHelper.ValidationResult(false, "QuizCompleted(com.lanmenix.cbtdiary.quiz.model.QuizCompleted).\n"
                  + " Expected:\n" + _infoQuizCompleted + "\n"
                  + " Found:\n" + _existingQuizCompleted);
        }
        // MoodAction has four columns. moodAction and language are nullable, while custom must be
        // set.
        final HashMap<String, TableInfo.Column> _columnsMoodAction = new HashMap<String, TableInfo.Column>(4);
        _columnsMoodAction.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodAction.put("moodAction", new TableInfo.Column("moodAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodAction.put("custom", new TableInfo.Column("custom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodAction.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoodAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoodAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoodAction = new TableInfo("MoodAction", _columnsMoodAction, _foreignKeysMoodAction, _indicesMoodAction);
        final TableInfo _existingMoodAction = TableInfo.read(_db, "MoodAction");
        if (! _infoMoodAction.equals(_existingMoodAction)) {
          return new RoomOpenHelper.ValidationResult(false, "MoodAction(com.lanmenix.cbtdiary.mood.model.MoodAction).\n"
                  + " Expected:\n" + _infoMoodAction + "\n"
                  + " Found:\n" + _existingMoodAction);
        }
        // SelectedMoodAction pairs a nullable TEXT date with a NOT NULL INTEGER dateInMillis, the
        // same pairing MoodLog uses.
        final HashMap<String, TableInfo.Column> _columnsSelectedMoodAction = new HashMap<String, TableInfo.Column>(4);
        _columnsSelectedMoodAction.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedMoodAction.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedMoodAction.put("dateInMillis", new TableInfo.Column("dateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedMoodAction.put("moodAction", new TableInfo.Column("moodAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedMoodAction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedMoodAction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedMoodAction = new TableInfo("SelectedMoodAction", _columnsSelectedMoodAction, _foreignKeysSelectedMoodAction, _indicesSelectedMoodAction);
        final TableInfo _existingSelectedMoodAction = TableInfo.read(_db, "SelectedMoodAction");
        if (! _infoSelectedMoodAction.equals(_existingSelectedMoodAction)) {
          return new RoomOpenHelper.ValidationResult(false, "SelectedMoodAction(com.lanmenix.cbtdiary.mood.model.SelectedMoodAction).\n"
                  + " Expected:\n" + _infoSelectedMoodAction + "\n"
                  + " Found:\n" + _existingSelectedMoodAction);
        }
        // MoodComment has three columns. comment is nullable, while dateInMillis must always be
        // set.
        final HashMap<String, TableInfo.Column> _columnsMoodComment = new HashMap<String, TableInfo.Column>(3);
        _columnsMoodComment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodComment.put("dateInMillis", new TableInfo.Column("dateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoodComment.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoodComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMoodComment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMoodComment = new TableInfo("MoodComment", _columnsMoodComment, _foreignKeysMoodComment, _indicesMoodComment);
        final TableInfo _existingMoodComment = TableInfo.read(_db, "MoodComment");
        if (! _infoMoodComment.equals(_existingMoodComment)) {
          return new RoomOpenHelper.ValidationResult(false, "MoodComment(com.lanmenix.cbtdiary.mood.model.MoodComment).\n"
                  + " Expected:\n" + _infoMoodComment + "\n"
                  + " Found:\n" + _existingMoodComment);
        }
        // Goal declares isCompleted as NOT NULL INTEGER. SQLite has no boolean type, so INTEGER is
        // the affinity any flag column is checked under.
        final HashMap<String, TableInfo.Column> _columnsGoal = new HashMap<String, TableInfo.Column>(4);
        _columnsGoal.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoal.put("goal", new TableInfo.Column("goal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoal.put("dateInMillis", new TableInfo.Column("dateInMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoal.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoal = new TableInfo("Goal", _columnsGoal, _foreignKeysGoal, _indicesGoal);
        final TableInfo _existingGoal = TableInfo.read(_db, "Goal");
        if (! _infoGoal.equals(_existingGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "Goal(com.lanmenix.cbtdiary.goals.Goal).\n"
                  + " Expected:\n" + _infoGoal + "\n"
                  + " Found:\n" + _existingGoal);
        }
        // Article and DiaryExample are the only tables with a REAL column. rating must be REAL and
        // NOT NULL here, so a file that declares it INTEGER fails this check.
        final HashMap<String, TableInfo.Column> _columnsArticle = new HashMap<String, TableInfo.Column>(2);
        _columnsArticle.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArticle.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArticle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArticle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArticle = new TableInfo("Article", _columnsArticle, _foreignKeysArticle, _indicesArticle);
        final TableInfo _existingArticle = TableInfo.read(_db, "Article");
        if (! _infoArticle.equals(_existingArticle)) {
          return new RoomOpenHelper.ValidationResult(false, "Article(com.lanmenix.cbtdiary.info.article.Article).\n"
                  + " Expected:\n" + _infoArticle + "\n"
                  + " Found:\n" + _existingArticle);
        }
        // DiaryExample has the same two columns as Article. It gets its own block because each
        // table is read and compared under its own name.
        final HashMap<String, TableInfo.Column> _columnsDiaryExample = new HashMap<String, TableInfo.Column>(2);
        _columnsDiaryExample.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryExample.put("rating", new TableInfo.Column("rating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiaryExample = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiaryExample = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiaryExample = new TableInfo("DiaryExample", _columnsDiaryExample, _foreignKeysDiaryExample, _indicesDiaryExample);
        final TableInfo _existingDiaryExample = TableInfo.read(_db, "DiaryExample");
        if (! _infoDiaryExample.equals(_existingDiaryExample)) {
          return new RoomOpenHelper.ValidationResult(false, "DiaryExample(com.lanmenix.cbtdiary.data.model.DiaryExample).\n"
                  + " Expected:\n" + _infoDiaryExample + "\n"
                  + " Found:\n" + _existingDiaryExample);
        }
        // prefBoolean, prefInteger and prefLong are all checked as INTEGER NOT NULL, because
        // SQLite stores each of them under INTEGER affinity.
        final HashMap<String, TableInfo.Column> _columnsPref = new HashMap<String, TableInfo.Column>(7);
        _columnsPref.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPref.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPref.put("prefKey", new TableInfo.Column("prefKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPref.put("prefString", new TableInfo.Column("prefString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPref.put("prefBoolean", new TableInfo.Column("prefBoolean", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPref.put("prefInteger", new TableInfo.Column("prefInteger", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPref.put("prefLong", new TableInfo.Column("prefLong", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPref = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPref = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPref = new TableInfo("Pref", _columnsPref, _foreignKeysPref, _indicesPref);
        final TableInfo _existingPref = TableInfo.read(_db, "Pref");
        if (! _infoPref.equals(_existingPref)) {
          return new RoomOpenHelper.ValidationResult(false, "Pref(com.lanmenix.cbtdiary.prefs.Pref).\n"
                  + " Expected:\n" + _infoPref + "\n"
                  + " Found:\n" + _existingPref);
        }
        // Summary is the last table checked. Like Points and MoodLog it is keyed on a TEXT dateId,
        // and day_rating and user_created must be set.
        final HashMap<String, TableInfo.Column> _columnsSummary = new HashMap<String, TableInfo.Column>(6);
        _columnsSummary.put("dateId", new TableInfo.Column("dateId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummary.put("date_in_millis", new TableInfo.Column("date_in_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummary.put("pleased_text", new TableInfo.Column("pleased_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummary.put("improve_text", new TableInfo.Column("improve_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummary.put("day_rating", new TableInfo.Column("day_rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSummary.put("user_created", new TableInfo.Column("user_created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSummary = new TableInfo("Summary", _columnsSummary, _foreignKeysSummary, _indicesSummary);
        final TableInfo _existingSummary = TableInfo.read(_db, "Summary");
        if (! _infoSummary.equals(_existingSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "Summary(com.lanmenix.cbtdiary.summary.Summary).\n"
                  + " Expected:\n" + _infoSummary + "\n"
                  + " Found:\n" + _existingSummary);
        }
        // This is reached only when all 27 tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f6cf9ee6fff256dc489919de97c46644", "70c70dbfffa5fde659060a5748ced0f4");
    // The helper configuration is built from the builder's context and database name, with the
    // callback above plugged in. By SupportSQLiteOpenHelper's contract, a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the builder decides which SQLite implementation opens
    // the file. This method only creates the helper and returns it unopened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The invalidation tracker observes the same 27 tables that createAllTables makes. A table
  // created without being listed here could not be observed for changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The map is empty because no table here is an FTS table backed by a separate content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The map is empty because the database defines no views, so no view has to be mapped to the
    // tables beneath it.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CBTDiaryEntry","Belief","Challenge","Emotion","SelectedEmotion","Quiz","Scale","Question","Result","Statements","Points","Mood","MoodLog","ScaleScore","Affirmation","Suggestion","SelectedSuggestion","QuestionScore","QuizCompleted","MoodAction","SelectedMoodAction","MoodComment","Goal","Article","DiaryExample","Pref","Summary");
  }

  // Deletes every row from all 27 entity tables but keeps their layout and the room_master_table
  // hash, so the file still passes the identity check on its next open.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes, the checkpoint and VACUUM below all block.
    super.assertNotMainThread();
    // Opening for writing may first run createAllTables or migrations if the file has not been
    // opened before.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the base class rather than straight to _db, so Room's own
      // transaction handling, including the invalidation tracker, also applies to these deletes.
      super.beginTransaction();
      // None of the DELETEs has a WHERE clause, so every row goes. The order does not matter
      // because no table declares a foreign key.
      _db.execSQL("DELETE FROM `CBTDiaryEntry`");
      _db.execSQL("DELETE FROM `Belief`");
      _db.execSQL("DELETE FROM `Challenge`");
      _db.execSQL("DELETE FROM `Emotion`");
      _db.execSQL("DELETE FROM `SelectedEmotion`");
      _db.execSQL("DELETE FROM `Quiz`");
      _db.execSQL("DELETE FROM `Scale`");
      _db.execSQL("DELETE FROM `Question`");
      _db.execSQL("DELETE FROM `Result`");
      _db.execSQL("DELETE FROM `Statements`");
      _db.execSQL("DELETE FROM `Points`");
      _db.execSQL("DELETE FROM `Mood`");
      _db.execSQL("DELETE FROM `MoodLog`");
      _db.execSQL("DELETE FROM `ScaleScore`");
      _db.execSQL("DELETE FROM `Affirmation`");
      _db.execSQL("DELETE FROM `Suggestion`");
      _db.execSQL("DELETE FROM `SelectedSuggestion`");
      _db.execSQL("DELETE FROM `QuestionScore`");
      _db.execSQL("DELETE FROM `QuizCompleted`");
      _db.execSQL("DELETE FROM `MoodAction`");
      _db.execSQL("DELETE FROM `SelectedMoodAction`");
      _db.execSQL("DELETE FROM `MoodComment`");
      _db.execSQL("DELETE FROM `Goal`");
      _db.execSQL("DELETE FROM `Article`");
      _db.execSQL("DELETE FROM `DiaryExample`");
      _db.execSQL("DELETE FROM `Pref`");
      _db.execSQL("DELETE FROM `Summary`");
      // Success is marked only after all 27 deletes. If any DELETE throws, this line is skipped
      // and endTransaction rolls every table back, so no table is left half cleared.
      super.setTransactionSuccessful();
    } finally {
      // This runs whether the transaction committed or rolled back, so the transaction begun above
      // never stays open.
      super.endTransaction();
      // A FULL checkpoint moves the write-ahead log back into the main file. The cursor is closed
      // straight away because only the side effect matters. The checkpoint runs even after a
      // rollback.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped when a caller's outer
      // transaction is still open around this call.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so that the pages freed by the deletes are released and the
        // file can shrink.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation says it needs. The base
  // class uses this map to pair DAOs with the type converters it was given.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on every call, so nothing is shared between callers.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from the matching _Impl class, giving one key per DAO getter below, 23 in
    // all.
    _typeConvertersMap.put(QuizDao.class, QuizDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScaleDao.class, ScaleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiaryDao.class, DiaryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BeliefDao.class, BeliefDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChallengeDao.class, ChallengeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmotionDao.class, EmotionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SelectedEmotionDao.class, SelectedEmotionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResultDao.class, ResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StatementDao.class, StatementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PointsDao.class, PointsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MoodDao.class, MoodDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScaleScoresDao.class, ScaleScoresDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AffirmationDao.class, AffirmationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SuggestionDao.class, SuggestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SelectedSuggestionDao.class, SelectedSuggestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuestionScoreDao.class, QuestionScoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MoodActionDao.class, MoodActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SelectedMoodActionDao.class, SelectedMoodActionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GoalDao.class, GoalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InfoDao.class, InfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreferenceDao.class, PreferenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SummaryDao.class, SummaryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because this database declares no auto-migration spec classes.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // There are no auto-migrations. Arrays.asList() with no arguments is an empty fixed-size list,
  // and adding to it throws UnsupportedOperationException. A file from an older version can only
  // be moved forward by migrations given to the builder or by the destructive path through
  // dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Creates the QuizDao_Impl bound to this database on the first call and returns that same
  // instance on every later call.
  @Override
  public QuizDao getQuizDao() {
    // Once the field is set, this unlocked check returns after a single volatile read and never
    // takes the lock.
    if (_quizDao != null) {
      return _quizDao;
    } else {
      // Every getter here locks on this database object, so first-time creation of different DAOs
      // happens one at a time.
      synchronized(this) {
        // The field is checked again under the lock because two threads can both see null above.
        // Only the first one in builds the instance, and the second returns it.
        if(_quizDao == null) {
          _quizDao = new QuizDao_Impl(this);
        }
        // Returning inside the block gives the value this thread either found or just stored.
        return _quizDao;
      }
    }
  }

  // Same lazy pattern as getQuizDao. The impl is handed this database, so ScaleDao shares its
  // connection and transactions with every other DAO.
  @Override
  public ScaleDao getScaleDao() {
    if (_scaleDao != null) {
      return _scaleDao;
    } else {
      synchronized(this) {
        if(_scaleDao == null) {
          _scaleDao = new ScaleDao_Impl(this);
        }
        return _scaleDao;
      }
    }
  }

  @Override
  public QuestionDao getQuestionDao() {
    if (_questionDao != null) {
      return _questionDao;
    } else {
      synchronized(this) {
        if(_questionDao == null) {
          _questionDao = new QuestionDao_Impl(this);
        }
        return _questionDao;
      }
    }
  }

  @Override
  public DiaryDao getDiaryDao() {
    if (_diaryDao != null) {
      return _diaryDao;
    } else {
      synchronized(this) {
        if(_diaryDao == null) {
          _diaryDao = new DiaryDao_Impl(this);
        }
        return _diaryDao;
      }
    }
  }

  @Override
  public BeliefDao getBeliefDao() {
    if (_beliefDao != null) {
      return _beliefDao;
    } else {
      synchronized(this) {
        if(_beliefDao == null) {
          _beliefDao = new BeliefDao_Impl(this);
        }
        return _beliefDao;
      }
    }
  }

  @Override
  public ChallengeDao getChallengeDao() {
    if (_challengeDao != null) {
      return _challengeDao;
    } else {
      synchronized(this) {
        if(_challengeDao == null) {
          _challengeDao = new ChallengeDao_Impl(this);
        }
        return _challengeDao;
      }
    }
  }

  @Override
  public EmotionDao getEmotionDao() {
    if (_emotionDao != null) {
      return _emotionDao;
    } else {
      synchronized(this) {
        if(_emotionDao == null) {
          _emotionDao = new EmotionDao_Impl(this);
        }
        return _emotionDao;
      }
    }
  }

  // The getter name differs from the field name, but it caches in _selectedEmotionDao like the
  // others.
  @Override
  public SelectedEmotionDao getSelectedEmotionsDao() {
    if (_selectedEmotionDao != null) {
      return _selectedEmotionDao;
    } else {
      synchronized(this) {
        if(_selectedEmotionDao == null) {
          _selectedEmotionDao = new SelectedEmotionDao_Impl(this);
        }
        return _selectedEmotionDao;
      }
    }
  }

  @Override
  public ResultDao getResultDao() {
    if (_resultDao != null) {
      return _resultDao;
    } else {
      synchronized(this) {
        if(_resultDao == null) {
          _resultDao = new ResultDao_Impl(this);
        }
        return _resultDao;
      }
    }
  }

  @Override
  public StatementDao getStatementDao() {
    if (_statementDao != null) {
      return _statementDao;
    } else {
      synchronized(this) {
        if(_statementDao == null) {
          _statementDao = new StatementDao_Impl(this);
        }
        return _statementDao;
      }
    }
  }

  @Override
  public PointsDao getPointsDao() {
    if (_pointsDao != null) {
      return _pointsDao;
    } else {
      synchronized(this) {
        if(_pointsDao == null) {
          _pointsDao = new PointsDao_Impl(this);
        }
        return _pointsDao;
      }
    }
  }

  @Override
  public MoodDao getMoodDao() {
    if (_moodDao != null) {
      return _moodDao;
    } else {
      synchronized(this) {
        if(_moodDao == null) {
          _moodDao = new MoodDao_Impl(this);
        }
        return _moodDao;
      }
    }
  }

  @Override
  public ScaleScoresDao getScaleScoresDao() {
    if (_scaleScoresDao != null) {
      return _scaleScoresDao;
    } else {
      synchronized(this) {
        if(_scaleScoresDao == null) {
          _scaleScoresDao = new ScaleScoresDao_Impl(this);
        }
        return _scaleScoresDao;
      }
    }
  }

  @Override
  public AffirmationDao getAffirmationDao() {
    if (_affirmationDao != null) {
      return _affirmationDao;
    } else {
      synchronized(this) {
        if(_affirmationDao == null) {
          _affirmationDao = new AffirmationDao_Impl(this);
        }
        return _affirmationDao;
      }
    }
  }

  @Override
  public SuggestionDao getSuggestionDao() {
    if (_suggestionDao != null) {
      return _suggestionDao;
    } else {
      synchronized(this) {
        if(_suggestionDao == null) {
          _suggestionDao = new SuggestionDao_Impl(this);
        }
        return _suggestionDao;
      }
    }
  }

  @Override
  public SelectedSuggestionDao getSelectedSuggestionDao() {
    if (_selectedSuggestionDao != null) {
      return _selectedSuggestionDao;
    } else {
      synchronized(this) {
        if(_selectedSuggestionDao == null) {
          _selectedSuggestionDao = new SelectedSuggestionDao_Impl(this);
        }
        return _selectedSuggestionDao;
      }
    }
  }

  @Override
  public QuestionScoreDao getQuestionScoreDao() {
    if (_questionScoreDao != null) {
      return _questionScoreDao;
    } else {
      synchronized(this) {
        if(_questionScoreDao == null) {
          _questionScoreDao = new QuestionScoreDao_Impl(this);
        }
        return _questionScoreDao;
      }
    }
  }

  @Override
  public MoodActionDao getMoodActionDao() {
    if (_moodActionDao != null) {
      return _moodActionDao;
    } else {
      synchronized(this) {
        if(_moodActionDao == null) {
          _moodActionDao = new MoodActionDao_Impl(this);
        }
        return _moodActionDao;
      }
    }
  }

  @Override
  public SelectedMoodActionDao getSelectedMoodActionDao() {
    if (_selectedMoodActionDao != null) {
      return _selectedMoodActionDao;
    } else {
      synchronized(this) {
        if(_selectedMoodActionDao == null) {
          _selectedMoodActionDao = new SelectedMoodActionDao_Impl(this);
        }
        return _selectedMoodActionDao;
      }
    }
  }

  @Override
  public GoalDao getGoalDao() {
    if (_goalDao != null) {
      return _goalDao;
    } else {
      synchronized(this) {
        if(_goalDao == null) {
          _goalDao = new GoalDao_Impl(this);
        }
        return _goalDao;
      }
    }
  }

  @Override
  public InfoDao getInfoDao() {
    if (_infoDao != null) {
      return _infoDao;
    } else {
      synchronized(this) {
        if(_infoDao == null) {
          _infoDao = new InfoDao_Impl(this);
        }
        return _infoDao;
      }
    }
  }

  @Override
  public PreferenceDao getPreferenceDao() {
    if (_preferenceDao != null) {
      return _preferenceDao;
    } else {
      synchronized(this) {
        if(_preferenceDao == null) {
          _preferenceDao = new PreferenceDao_Impl(this);
        }
        return _preferenceDao;
      }
    }
  }

  // This is the last of the 23 getters, and these getters are the only places in the class that
  // create DAO instances.
  @Override
  public SummaryDao getSummaryDao() {
    if (_summaryDao != null) {
      return _summaryDao;
    } else {
      synchronized(this) {
        if(_summaryDao == null) {
          _summaryDao = new SummaryDao_Impl(this);
        }
        return _summaryDao;
      }
    }
  }
}
