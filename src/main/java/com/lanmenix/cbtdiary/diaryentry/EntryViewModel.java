/*
 * Holds the diary entries kept by the application's HistoryRepository and hands them to screens.
 * createDiaryEntry inserts a blank entry under a random id straight away. getAllEntries maps the
 * repository's live list through a filter that deletes every entry still holding only blank or
 * default values. An entry that was created but never filled in is therefore removed the next time
 * the list is observed. The other methods pass single loads, deletes and re-inserts through to the
 * repository.
 */
package com.lanmenix.cbtdiary.diaryentry;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.repository.HistoryRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EntryViewModel extends AndroidViewModel {

    private final HistoryRepository mRepository;
    private LiveData<List<CBTDiaryEntry>> mObservableEntries;

    public EntryViewModel(Application application) {
        super(application);

        // The Application must be the CBTAppLock subclass, or this cast throws ClassCastException
        // when the view model is built.
        mRepository = ((CBTAppLock) application).getHistoryRepository();

        // The repository's LiveData is fetched once here and reused by every getAllEntries call.
        mObservableEntries = mRepository.getDiaryEntries();
    }

    public CBTDiaryEntry createDiaryEntry() {
        CBTDiaryEntry cbtDiaryEntry = new CBTDiaryEntry();
        // A random UUID string gives each new entry its own id, under which it can later be
        // loaded.
        cbtDiaryEntry.id = UUID.randomUUID().toString();
        cbtDiaryEntry.belief1 = null;
        cbtDiaryEntry.beliefId1 = null;
        cbtDiaryEntry.belief2 = null;
        cbtDiaryEntry.beliefId2 = null;
        cbtDiaryEntry.belief3 = null;
        cbtDiaryEntry.beliefId3 = null;
        cbtDiaryEntry.belief4 = null;
        cbtDiaryEntry.beliefId4 = null;
        cbtDiaryEntry.belief5 = null;
        cbtDiaryEntry.beliefId5 = null;
        cbtDiaryEntry.belief6 = null;
        cbtDiaryEntry.beliefId6 = null;

        // The entry is inserted before any field is set, so it already exists in the repository
        // when edited by id; if it stays blank, the filter in getAllEntries deletes it.
        mRepository.insert(cbtDiaryEntry);

        return cbtDiaryEntry;
    }

    public LiveData<List<CBTDiaryEntry>> getAllEntries() {
        // Each call builds a new mapped LiveData. The mapping runs on every emission of the
        // repository list and deletes blank entries as it goes, so observing this list can change
        // the stored data.
        return Transformations.map(mObservableEntries, this::getAllAndDeleteEmptyEntries);
    }

    /**
     * Keeps the input order. For example, with three entries where only the second is blank, the
     * result holds the first and third, and the second is sent for deletion.
     */
    private List<CBTDiaryEntry> getAllAndDeleteEmptyEntries(final List<CBTDiaryEntry> cbtDiaryEntries) {
        List<CBTDiaryEntry> allCBTDiaryEntries = new ArrayList<>();
        for (CBTDiaryEntry cbtDiaryEntry: cbtDiaryEntries) {
            if (!deleteEmptyEntry(cbtDiaryEntry)) {
                allCBTDiaryEntries.add(cbtDiaryEntry);
            }
        }
        return allCBTDiaryEntries;
    }

    /**
     * Deletes the entry and returns true only when every checked field is empty. Text fields must
     * be null or "". Both SUDS fields must be null or the no-distress label, and both belief
     * intensities null or the 0% label. The title may also match either of two template titles
     * from string resources. Comparisons ignore case, and any one filled field keeps the entry.
     */
    private boolean deleteEmptyEntry(final CBTDiaryEntry cbtDiaryEntry) {
        if (
                (cbtDiaryEntry.title == null || cbtDiaryEntry.title.equalsIgnoreCase("")
                        || cbtDiaryEntry.title.equalsIgnoreCase(getApplication().getString(R.string.txt_inspire_diary))
                        || cbtDiaryEntry.title.equalsIgnoreCase(getApplication().getString(R.string.txt_healthy_activities)))
                        && (cbtDiaryEntry.event == null || cbtDiaryEntry.event.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.emotionList == null || cbtDiaryEntry.emotionList.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.sudsStart == null || cbtDiaryEntry.sudsStart.equalsIgnoreCase("0--Peace, serenity, no distress"))
                        && (cbtDiaryEntry.thoughts == null || cbtDiaryEntry.thoughts.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.irrationalBeliefIntensity == null || cbtDiaryEntry.irrationalBeliefIntensity.equalsIgnoreCase("0% or Not at All"))
                        && (cbtDiaryEntry.beliefId1 == null || cbtDiaryEntry.beliefId1.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.beliefId2 == null || cbtDiaryEntry.beliefId2.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.beliefId3 == null || cbtDiaryEntry.beliefId3.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.beliefId4 == null || cbtDiaryEntry.beliefId4.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.beliefId5 == null || cbtDiaryEntry.beliefId5.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.beliefId6 == null || cbtDiaryEntry.beliefId6.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.challenge == null || cbtDiaryEntry.challenge.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.rationalBeliefIntensity == null || cbtDiaryEntry.rationalBeliefIntensity.equalsIgnoreCase("0% or Not at All"))
                        && (cbtDiaryEntry.comments == null || cbtDiaryEntry.comments.equalsIgnoreCase(""))
                        && (cbtDiaryEntry.sudsEnd == null || cbtDiaryEntry.sudsEnd.equalsIgnoreCase("0--Peace, serenity, no distress"))
        ) {
            delete(cbtDiaryEntry);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Observable form of a single entry, for screens that follow its changes.
     */
    public LiveData<CBTDiaryEntry> loadDiaryEntry(final String diaryId) {
        return mRepository.loadDiaryEntry(diaryId);
    }

    /**
     * Returns the entry straight from the repository, without LiveData.
     */
    public CBTDiaryEntry getDiaryEntry(final String diaryId) {
        return mRepository.getDiaryEntry(diaryId);
    }

    /**
     * A null entry is ignored rather than passed to the repository.
     */
    public void delete(final CBTDiaryEntry cbtDiaryEntry) {
        if (cbtDiaryEntry != null) {
            mRepository.delete(cbtDiaryEntry);
        }
    }

    /**
     * Puts an entry back by inserting it again; null is ignored.
     */
    public void restore(final CBTDiaryEntry cbtDiaryEntry) {
        if (cbtDiaryEntry != null) {
            mRepository.insert(cbtDiaryEntry);
        }
    }
}
