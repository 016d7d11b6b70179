/*
 * Wires two buttons to work on the disk executor. backUp checkpoints the database and copies its
 * file to mBackupFile. restore opens that file as a second database and rewrites every app table
 * of the open one from it. Both end in done, which moves to the main thread to refresh the
 * location text and show a snackbar. addViews must run before either button can fire, since it
 * sets mApp and mBackupFile.
 */
package com.lanmenix.cbtdiary.settings;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanmenix.cbtdiary.AppExecutors;
import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.PrefsConstants;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.data.DiaryDatabase;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog that backs up the diary database to one file in the app's external files
 * folder and restores its rows into the open database. The Pref table keeps a copy of the
 * settings, so the database holds all of the user's data.
 */
public class ManageDataDialogFragment extends BaseDialogFragment {

    /**
     * Supplies the disk thread for file and database work and the main thread for view updates.
     */
    private final AppExecutors mExecutors = new AppExecutors();
    private TextView mLocation;
    private CBTAppLock mApp;
    private File mBackupFile;

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.settings_backup;
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.content_manage_data;
    }

    @Override
    public void addViews(View view) {
        mLocation = view.findViewById(R.id.backup_location);
        mApp = (CBTAppLock) requireContext().getApplicationContext();
        // A fixed name in the app's external files folder, so each backup overwrites the last one
        // and restore always reads the latest.
        mBackupFile = new File(mApp.getExternalFilesDir(null), PrefsConstants.DATA_RESTORE_FILE);
        showLocation();
        view.findViewById(R.id.btn_backup).setOnClickListener(v -> mExecutors.diskIO().execute(this::backUp));
        view.findViewById(R.id.btn_restore).setOnClickListener(v -> mExecutors.diskIO().execute(this::restore));
    }

    /**
     * Runs on the main thread; the text says whether the file exists and gives its path.
     */
    private void showLocation() {
        mLocation.setText(getString(mBackupFile.exists() ? R.string.backup_file_saved : R.string.backup_file_none,
                mBackupFile.getPath()));
    }

    /**
     * Moves the write-ahead log into the database file, then copies that file.
     */
    private void backUp() {
        SupportSQLiteDatabase db = mApp.getDatabase().getOpenHelper().getWritableDatabase();
        // The cursor and both streams close when the block ends, whether or not the copy fails.
        try (Cursor checkpoint = db.query("PRAGMA wal_checkpoint(FULL)");
             InputStream in = new FileInputStream(db.getPath());
             OutputStream out = new FileOutputStream(mBackupFile)) {
            // Stepping the cursor runs the checkpoint before the copy starts, so writes still in
            // the log are already in the file being read.
            checkpoint.moveToFirst();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the file, which stops the loop; each chunk is written
            // with its real length, so a shorter last chunk adds no stale bytes.
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // After a failed copy the backup flag is not set.
            done(R.string.backup_failed);
            return;
        }
        // Set only once the copy has finished without an exception.
        PrefUtil.commitBooleanPrefs(PrefsConstants.BACKUP_SAVED, true, mApp);
        done(R.string.backup_saved);
    }

    /**
     * Replaces the rows of each table with the backup's in one transaction. Room's observers see
     * the change when the transaction ends, so the open lists show the restored data.
     */
    private void restore() {
        // Without a backup file nothing is opened or changed.
        if (!mBackupFile.exists()) {
            done(R.string.backup_none);
            return;
        }
        DiaryDatabase database = mApp.getDatabase();
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        try (SQLiteDatabase backup = SQLiteDatabase.openDatabase(mBackupFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            List<String> tables = new ArrayList<>();
            // Table names come from the open database, so exactly its current tables are
            // rewritten; the Android, Room and autoincrement bookkeeping tables are left as they
            // are.
            try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'"
                    + " AND name NOT IN ('android_metadata', 'room_master_table', 'sqlite_sequence')")) {
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
            }
            // The deletes and inserts for all tables share one transaction; an exception inside
            // ends it unsuccessfully, so no table is left half restored.
            database.runInTransaction(() -> {
                for (String table : tables) {
                    db.delete(table, null, null);
                    try (Cursor rows = backup.query(table, null, null, null, null, null, null)) {
                        while (rows.moveToNext()) {
                            ContentValues values = new ContentValues();
                            // Each backup row is copied column by column under its column names;
                            // REPLACE lets a row whose key is already present overwrite it.
                            DatabaseUtils.cursorRowToContentValues(rows, values);
                            db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values);
                        }
                    }
                }
            });
        }
        // Reached only when the transaction finished without throwing.
        PrefUtil.commitBooleanPrefs(PrefsConstants.RESTORE_DATA_COMPLETE, true, mApp);
        done(R.string.restore_data_complete);
    }

    private void done(final int message) {
        mExecutors.mainThread().execute(() -> {
            // The dialog may close while work runs on the disk thread; then there is no view to
            // update and the message is dropped.
            if (getView() == null) return;
            showLocation();
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        });
    }

    /**
     * This dialog awards no points: no category, a zero count and a zero array id.
     */
    @Override
    public String categoryPoints() {
        return null;
    }

    @Override
    public int numPoints() {
        return 0;
    }

    @Override
    public int pointsArray() {
        return 0;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return true;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }
}
