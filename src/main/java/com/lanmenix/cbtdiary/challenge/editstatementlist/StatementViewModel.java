/*
 * Passes statement reads and deletes straight to the application's shared DiaryEntryRepository. It
 * holds no state of its own, so getAllStatements returns whatever LiveData the repository gives.
 */
package com.lanmenix.cbtdiary.challenge.editstatementlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.Statements;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;

import java.util.List;

/**
 * The challenge statements the home screen shows.
 */
public class StatementViewModel extends AndroidViewModel {

    private final DiaryEntryRepository mRepository;

    public StatementViewModel(@NonNull final Application application) {
        super(application);
        // The Application must be a CBTAppLock, or this cast throws.
        mRepository = ((CBTAppLock) application).getDiaryEntryRepository();
    }

    public LiveData<List<Statements>> getAllStatements() {
        return mRepository.getAllStatements();
    }

    void deleteStatement(final Statements statement) {
        mRepository.deleteStatement(statement);
    }
}
