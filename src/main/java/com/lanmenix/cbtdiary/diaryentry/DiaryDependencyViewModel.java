/*
 * Edits one stored diary entry for the diary pages. Each DiaryEditor setter, and each challenge or
 * belief helper, wraps its change in a HistoryRepository.Change lambda and passes it with the
 * entry id to HistoryRepository.update. Pages read the entry through the LiveData loaded once in
 * the constructor. Instances are built only through Factory, which takes the repository from the
 * application object. Challenges are kept as lines of one string and beliefs as six fixed id and
 * text slot pairs, and the helpers keep those shapes.
 */
package com.lanmenix.cbtdiary.diaryentry;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.data.repository.HistoryRepository;

import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * One per diary page, keyed by the entry id. Every setter changes only its own field of the stored
 * row, so pages holding an older copy do not undo each other's fields.
 */
public class DiaryDependencyViewModel extends AndroidViewModel implements DiaryEditor {

    private final HistoryRepository mRepository;
    private final String mDiaryId;
    /**
     * Loaded once per ViewModel, so every observer of getDiaryEntry shares this one LiveData for
     * the life of the page.
     */
    private final LiveData<CBTDiaryEntry> mDiaryEntry;

    private DiaryDependencyViewModel(final Application application, final HistoryRepository repository,
                                     final String diaryId) {
        super(application);
        mRepository = repository;
        mDiaryId = diaryId;
        mDiaryEntry = repository.loadDiaryEntry(diaryId);
    }

    public LiveData<CBTDiaryEntry> getDiaryEntry() {
        return mDiaryEntry;
    }

    /**
     * Unlike getDiaryEntry, this asks the repository again on each call, for any id, and keeps
     * nothing.
     */
    public LiveData<CBTDiaryEntry> loadDiaryEntryById(final String diaryId) {
        return mRepository.loadDiaryEntry(diaryId);
    }

    /**
     * Every edit funnels through here with mDiaryId; only clearDiaryEntry targets an id of its own
     * choosing.
     */
    private void update(final HistoryRepository.Change change) {
        mRepository.update(mDiaryId, change);
    }

    @Override
    public void setTitle(final String title) {
        update(entry -> entry.title = title);
    }

    @Override
    public void setEvent(final String event) {
        update(entry -> entry.event = event);
    }

    @Override
    public void setDate(final long dateInMillis) {
        update(entry -> entry.date = dateInMillis);
    }

    /**
     * The starting rating is stored twice, as text here and as a position through setSudsStartInt.
     * Each setter writes only its own column, so changing both takes two separate updates.
     */
    @Override
    public void setSudsStart(final String sudsStart) {
        update(entry -> entry.sudsStart = sudsStart);
    }

    @Override
    public void setSudsStartInt(final int sudsStartPosition) {
        update(entry -> entry.sudsStartPosition = sudsStartPosition);
    }

    @Override
    public void setThoughts(final String thoughts) {
        update(entry -> entry.thoughts = thoughts);
    }

    @Override
    public void setIrrationalBeliefIntensity(final String intensity) {
        update(entry -> entry.irrationalBeliefIntensity = intensity);
    }

    @Override
    public void setProblemType(final String problemType) {
        update(entry -> entry.problemType = problemType);
    }

    @Override
    public void setChallenge(final String challenge) {
        update(entry -> entry.challenge = challenge);
    }

    @Override
    public void setRationalBeliefIntensity(final String intensity) {
        update(entry -> entry.rationalBeliefIntensity = intensity);
    }

    /**
     * Copies only five fields from the passed entry and ignores its dates, ratings and beliefs, so
     * an older copy held by the last page cannot overwrite them.
     */
    @Override
    public void setComments(final CBTDiaryEntry cbtDiaryEntry) {
        update(entry -> {
            entry.title = cbtDiaryEntry.title;
            entry.event = cbtDiaryEntry.event;
            entry.thoughts = cbtDiaryEntry.thoughts;
            entry.challenge = cbtDiaryEntry.challenge;
            entry.comments = cbtDiaryEntry.comments;
        });
    }

    @Override
    public void setSudsEnd(final String sudsEnd) {
        update(entry -> entry.sudsEnd = sudsEnd);
    }

    @Override
    public void setSudsEndInt(final int sudsEndPosition) {
        update(entry -> entry.sudsEndPosition = sudsEndPosition);
    }

    /**
     * Keeps the id and the diary flag, puts the date to now and empties every field.
     */
    public void clearDiaryEntry(final CBTDiaryEntry cbtDiaryEntry) {
        // A null entry does nothing.
        if (cbtDiaryEntry != null) {
            // Uses the passed entry's id, not mDiaryId, so this may reset a row other than the one
            // this page edits.
            mRepository.update(cbtDiaryEntry.id, entry -> {
                entry.date = Calendar.getInstance().getTimeInMillis();
                entry.title = null;
                entry.event = null;
                entry.emotionList = null;
                entry.sudsStart = null;
                // The int positions go back to 0 because a primitive cannot be null.
                entry.sudsStartPosition = 0;
                entry.thoughts = null;
                entry.irrationalBeliefIntensity = null;
                entry.problemType = null;
                entry.belief1 = null;
                entry.beliefId1 = null;
                entry.belief2 = null;
                entry.beliefId2 = null;
                entry.belief3 = null;
                entry.beliefId3 = null;
                entry.belief4 = null;
                entry.beliefId4 = null;
                entry.belief5 = null;
                entry.beliefId5 = null;
                entry.belief6 = null;
                entry.beliefId6 = null;
                entry.challenge = null;
                entry.rationalBeliefIntensity = null;
                entry.comments = null;
                entry.sudsEnd = null;
                entry.sudsEndPosition = 0;
            });
        }
    }

    /**
     * A checked challenge goes on a new line of the challenge text, or is the whole text when
     * that is empty.
     */
    public void addChallenge(final Challenge challenge) {
        update(entry -> {
            // Null and empty text both count as empty. Example: text "A" plus challenge "B"
            // becomes "A\nB", and empty text plus "B" becomes "B".
            if (entry.challenge != null && !entry.challenge.equalsIgnoreCase("")) {
                entry.challenge = entry.challenge + '\n' + challenge.challenge;
            } else {
                entry.challenge = challenge.challenge;
            }
        });
    }

    /**
     * Removes the first copy of the challenge text and the empty line it leaves.
     */
    public void deleteChallenge(final Challenge challenge) {
        update(entry -> {
            if (entry.challenge != null) {
                // Pattern.quote makes the challenge text literal, so dots or brackets in it are
                // not read as regex; only the first copy is removed.
                entry.challenge = entry.challenge.replaceFirst(Pattern.quote(challenge.challenge), "");
                // Removing a middle line leaves a double break: "A\nB\nC" minus "B" is "A\n\nC",
                // which becomes "A\nC".
                entry.challenge = entry.challenge.replaceAll("\n\n", "\n");
                // Removing the first line: "A\nB" minus "A" leaves "\nB", so the leading break is
                // dropped.
                if (entry.challenge.startsWith("\n")) {
                    entry.challenge = entry.challenge.replaceFirst("\n", "");
                }
                // Removing the last line: "A\nB" minus "B" leaves "A\n", which is trimmed to "A".
                if (entry.challenge.endsWith("\n")) {
                    entry.challenge = entry.challenge.replaceAll("\n$", "");
                }
            }
        });
    }

    /**
     * A checked belief goes into the first empty one of the six belief slots. A belief the entry
     * already holds, or a seventh one, is not added.
     */
    public void addBelief(final Belief belief) {
        update(entry -> {
            // belief.id must be non-null, since equals is called on it. An id already held in any
            // slot ends the change with nothing written.
            if (belief.id.equals(entry.beliefId1) || belief.id.equals(entry.beliefId2)
                    || belief.id.equals(entry.beliefId3) || belief.id.equals(entry.beliefId4)
                    || belief.id.equals(entry.beliefId5) || belief.id.equals(entry.beliefId6)) {
                return;
            }
            // Slots fill in order 1 to 6, and a slot emptied by deleteBelief is reused first: with
            // slots 1 to 3 full and slot 2 deleted, the next belief goes into slot 2. With all six
            // full nothing happens.
            if (entry.beliefId1 == null) {
                entry.beliefId1 = belief.id;
                entry.belief1 = belief.belief;
            } else if (entry.beliefId2 == null) {
                entry.beliefId2 = belief.id;
                entry.belief2 = belief.belief;
            } else if (entry.beliefId3 == null) {
                entry.beliefId3 = belief.id;
                entry.belief3 = belief.belief;
            } else if (entry.beliefId4 == null) {
                entry.beliefId4 = belief.id;
                entry.belief4 = belief.belief;
            } else if (entry.beliefId5 == null) {
                entry.beliefId5 = belief.id;
                entry.belief5 = belief.belief;
            } else if (entry.beliefId6 == null) {
                entry.beliefId6 = belief.id;
                entry.belief6 = belief.belief;
            }
        });
    }

    /**
     * Empties the slot that holds the belief; page 4 skips empty slots.
     */
    public void deleteBelief(final Belief belief) {
        update(entry -> {
            // Only the first slot with a matching id is cleared, and addBelief keeps ids unique,
            // so at most one matches. Later slots are not moved up.
            if (belief.id.equals(entry.beliefId1)) {
                entry.beliefId1 = null;
                entry.belief1 = null;
            } else if (belief.id.equals(entry.beliefId2)) {
                entry.beliefId2 = null;
                entry.belief2 = null;
            } else if (belief.id.equals(entry.beliefId3)) {
                entry.beliefId3 = null;
                entry.belief3 = null;
            } else if (belief.id.equals(entry.beliefId4)) {
                entry.beliefId4 = null;
                entry.belief4 = null;
            } else if (belief.id.equals(entry.beliefId5)) {
                entry.beliefId5 = null;
                entry.belief5 = null;
            } else if (belief.id.equals(entry.beliefId6)) {
                entry.beliefId6 = null;
                entry.belief6 = null;
            }
        });
    }

    public static class Factory implements ViewModelProvider.Factory {
        @NonNull
        private final Application mApplication;
        private final String mDiaryId;
        @NonNull
        private final HistoryRepository mRepository;

        public Factory(@NonNull final Application application, final String diaryId) {
            mApplication = application;
            mDiaryId = diaryId;
            // Casts the application, so an Application that is not a CBTAppLock throws
            // ClassCastException here when the factory is made.
            mRepository = ((CBTAppLock) application).getHistoryRepository();
        }

        /**
         * modelClass is not checked: a DiaryDependencyViewModel is always returned and cast to T,
         * so this factory must only be asked for that class.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new DiaryDependencyViewModel(mApplication, mRepository, mDiaryId);
        }
    }
}
