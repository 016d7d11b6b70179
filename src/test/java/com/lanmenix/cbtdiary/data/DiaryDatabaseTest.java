/*
 * Robolectric tests of the database and of startup work done by the application object. They cover
 * seeding on first open, the version 7 to 8 migration of Summary, converting a stored password and
 * answer on start, a preference commit leaving a Pref row, and the mood action step adding its
 * rows once. count() reads table sizes with raw SQL, and asynchronous work is awaited with
 * TestUtil.waitFor.
 */
package com.lanmenix.cbtdiary.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import androidx.room.Room;
import androidx.room.migration.Migration;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.TestUtil;
import com.lanmenix.cbtdiary.Translator;
import com.lanmenix.cbtdiary.data.reformat.ReformatData;
import com.lanmenix.cbtdiary.data.reformat.ReformatViewModel;
import com.lanmenix.cbtdiary.prefs.Pref;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DiaryDatabaseTest {

    private final CBTAppLock mApp = (CBTAppLock) RuntimeEnvironment.getApplication();

    /** The app's database, opened as the app opens it. */
    private DiaryDatabase open() {
        DiaryDatabase db = DiaryDatabase.getInstance(mApp, new AppExecutors());
        // Asking for a writable database forces Room to create or open the file, which runs its
        // open callbacks.
        db.getOpenHelper().getWritableDatabase();
        return db;
    }

    private static int count(final DiaryDatabase db, final String table) {
        // Returns the single COUNT(*) value; try-with-resources closes the cursor.
        try (Cursor c = db.query("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void firstLaunchCreatesAndSeedsTheDatabase() {
        DiaryDatabase db = open();
        // Seeding runs asynchronously, so the test waits for Quiz to reach 12 rows. It then
        // expects exactly 31 beliefs, and only requires the other tables to be non-empty.
        assertTrue(TestUtil.waitFor(() -> count(db, "Quiz") == 12));
        assertEquals(31, count(db, "Belief"));
        assertTrue(count(db, "Challenge") > 0 && count(db, "Emotion") > 0 && count(db, "Statements") > 0);
        assertTrue(count(db, "Question") > 0 && count(db, "Scale") > 0 && count(db, "Result") > 0);
        assertTrue(count(db, "Mood") > 0 && count(db, "Affirmation") > 0 && count(db, "Suggestion") > 0);
        // Waits for the database_set row to appear in the preference table.
        assertTrue(TestUtil.waitFor(() -> db.getPreferenceDao().getPref("database_set") != null));
    }

    @Test
    public void aSchemaSevenInstallUpgradesAndKeepsItsRows() throws Exception {
        String name = "schema7.db";
        // Builds a current-schema database under a separate file name, so the app's own database
        // is untouched, then closes it.
        Room.databaseBuilder(mApp, DiaryDatabase.class, name).build().getOpenHelper().getWritableDatabase().close();
        File file = mApp.getDatabasePath(name);
        try (SQLiteDatabase old = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Swaps Summary for a shape without user_created and stores one row in it.
            old.execSQL("DROP TABLE Summary");
            old.execSQL("CREATE TABLE Summary (dateId TEXT NOT NULL, date_in_millis INTEGER NOT NULL DEFAULT 0, "
                    + "pleased_text TEXT, improve_text TEXT, day_rating INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(dateId))");
            old.execSQL("INSERT INTO Summary (dateId, date_in_millis, pleased_text, day_rating) VALUES ('2026-12-01', 5, 'walk', 7)");
            // With version 7 set, the next Room open has to run a migration to reach the current
            // version.
            old.setVersion(7);
        }
        // MIGRATION_7_8 is read by reflection and handed to the builder.
        Field field = DiaryDatabase.class.getDeclaredField("MIGRATION_7_8");
        field.setAccessible(true);
        DiaryDatabase upgraded = Room.databaseBuilder(mApp, DiaryDatabase.class, name)
                .addMigrations((Migration) field.get(null)).allowMainThreadQueries().build();
        // After the migration the old row must keep its text and rating, and the added
        // user_created column reads 0.
        try (Cursor c = upgraded.query("SELECT pleased_text, day_rating, user_created FROM Summary", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("walk", c.getString(0));
            assertEquals(7, c.getInt(1));
            assertEquals(0, c.getInt(2));
        }
        upgraded.close();
    }

    @Test
    public void aStoredPasswordLocksTheAppAndIsConvertedOnce() {
        // The app starts unlocked because no password has been stored yet.
        assertFalse(mApp.isLocked());
        // In one commit: the start's own lock task may still be running and would convert a
        // password stored without its answer.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit().putString("password", "secret")
                .putString("questionAnswer", "blue").commit();
        // Startup runs again with the password present, which must lock the app.
        mApp.onCreate();
        assertTrue(TestUtil.waitFor(mApp::isLocked));
        // obf is set once the stored values have been converted.
        assertTrue(TestUtil.waitFor(() -> PrefUtil.getBooleanPrefs("obf", mApp)));
        // A second start: the values must still read back as "secret" and "blue", so converting
        // them again on this start would fail these asserts.
        mApp.onCreate();
        assertTrue(TestUtil.waitFor(() -> PrefUtil.getBooleanPrefs("password_set", mApp)));
        assertEquals("secret", Translator.unobfuscate(PrefUtil.getStringPrefs("password", mApp)));
        assertEquals("blue", Translator.unobfuscate(PrefUtil.getStringPrefs("questionAnswer", mApp)));
    }

    @Test
    public void aPreferenceCommitKeepsAPrefRow() {
        // commit writes the SharedPreferences value at once; the matching Pref row is written
        // asynchronously.
        PrefUtil.commitBooleanPrefs("points_switch", false, mApp);
        assertFalse(PrefUtil.getBooleanPrefs("points_switch", mApp));
        DiaryDatabase db = mApp.getDatabase();
        assertTrue(TestUtil.waitFor(() -> db.getPreferenceDao().getPref("points_switch") != null));
        Pref pref = db.getPreferenceDao().getPref("points_switch");
        // The row records the value's type alongside the boolean itself.
        assertEquals("boolean", pref.type);
        assertFalse(pref.prefBoolean);
    }

    @Test
    public void theMoodActionStepRunsOnce() {
        ReformatViewModel viewModel = new ReformatViewModel(mApp);
        DiaryDatabase db = open();
        // Counted first, since seeding may already have added mood actions.
        int before = count(db, "MoodAction");
        ReformatData.createMoodActionDataTable(viewModel, mApp);
        // Called twice, but the count may rise by the array's length only once.
        ReformatData.createMoodActionDataTable(viewModel, mApp);
        int actions = mApp.getResources().getStringArray(com.lanmenix.cbtdiary.R.array.moodActionArray).length;
        assertTrue(TestUtil.waitFor(() -> count(db, "MoodAction") == before + actions));
        // Checked again after the wait, so a second insert that lands after the first one fails
        // the test.
        assertEquals(before + actions, count(db, "MoodAction"));
    }
}
