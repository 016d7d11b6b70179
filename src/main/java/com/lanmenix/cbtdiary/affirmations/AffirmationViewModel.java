/*
 * Holds one diary entry for a screen and writes every edit straight back to the repository. The
 * constructor loads the entry's LiveData and observes it forever, keeping the latest value in
 * mDiaryEntry. Each setter changes that cached object and stores it with insert, and does nothing
 * until the first emission. onCleared removes the observer. Instances come only from Factory,
 * which takes the repository from the application.
 */
package com.lanmenix.cbtdiary.affirmations;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;

import java.util.Calendar;
import java.util.Objects;
import java.util.regex.Pattern;

public class AffirmationViewModel extends AndroidViewModel
{
    private LiveData<CBTDiaryEntry> activeDiaryEntry;
    private final MutableLiveData<String> currentDiaryIdLiveData = new MutableLiveData<>();
    private CBTDiaryEntry mDiaryEntry;
    private DiaryEntryRepository mDiaryEntryRepository;
    private String mDiaryId;

    /**
     * mDiaryId is set before loadDiaryEntryById, so the id check there finds the ids equal and
     * currentDiaryIdLiveData is not posted on this path.
     */
    private AffirmationViewModel(final Application application,
                                       final DiaryEntryRepository repository,
                                final String diaryId)
    {
        super(application);
        mDiaryId = diaryId;
        mDiaryEntryRepository = repository;
        activeDiaryEntry = loadDiaryEntryById(diaryId);
    }

    public LiveData<CBTDiaryEntry> getDiaryEntry() {
        return activeDiaryEntry;
    }

    private void setCurrentDiaryId(final String diaryId)
    {
        mDiaryId = diaryId;
        currentDiaryIdLiveData.postValue(diaryId);

    }

    private LiveData<CBTDiaryEntry> loadDiaryEntryById(final String diaryId)
    {
        if (!Objects.equals(diaryId, mDiaryId)) {
            setCurrentDiaryId(diaryId);
        }
        activeDiaryEntry = mDiaryEntryRepository.loadDiaryEntry(mDiaryId);
        // observeForever has no lifecycle owner, so the cache keeps updating even while no screen
        // is watching; onCleared undoes it.
        activeDiaryEntry.observeForever(mEntryObserver);
        return activeDiaryEntry;
    }

    /**
     * Replaces the cache with each emission, including null.
     */
    private Observer<CBTDiaryEntry> mEntryObserver = cbtDiaryEntry ->  mDiaryEntry = cbtDiaryEntry;

    @Override
    protected void onCleared() {
        // The forever observer goes with the screen, so the repository's LiveData stops holding
        // this view model.
        activeDiaryEntry.removeObserver(mEntryObserver);
    }

    /**
     * Every setter ends here; nothing is written before the entry has loaded.
     */
    private void update() {
        if (mDiaryEntry != null)
            mDiaryEntryRepository.insert(mDiaryEntry);
    }

    /**
     * Works on the object passed in, not the cache. The date becomes now and title, challenge and
     * comments become null, while the id and diary flag stay; the object is then stored.
     */
    void clearAffirmationEntry(final CBTDiaryEntry cbtDiaryEntry) {
        if (cbtDiaryEntry!= null) {
            cbtDiaryEntry.date = Calendar.getInstance().getTimeInMillis();
            cbtDiaryEntry.title = null;
            cbtDiaryEntry.challenge = null;
            cbtDiaryEntry.comments = null;
            mDiaryEntryRepository.insert(cbtDiaryEntry);
        }
    }

    public void delete()
    {
        if (mDiaryEntry != null)
            mDiaryEntryRepository.delete(mDiaryEntry);
    }

    public void setTitle(final String title) {
        if (mDiaryEntry != null) {
            mDiaryEntry.title = title;
            update();
        }
    }

    public void setChallenge(final String challenge) {
        if (mDiaryEntry != null) {
            mDiaryEntry.challenge = challenge;
            update();
        }
    }

    public void setComments(final String comments) {
        if (mDiaryEntry != null) {
            mDiaryEntry.comments = comments;
            update();
        }
    }


    public void setDate(final long dateInMillis)
    {
        if (mDiaryEntry != null)
        {
            mDiaryEntry.date = dateInMillis;
            update();
        }
    }

    public void delete(final CBTDiaryEntry diaryEntry) {
            mDiaryEntryRepository.delete(diaryEntry);
    }

    /**
     * Removes the first literal occurrence of the affirmation text; Pattern.quote keeps characters
     * such as "." from acting as regex. It then collapses double line breaks and strips one
     * leading and one trailing break. For "A\nB\nC" minus "B", "A\n\nC" becomes "A\nC"; minus "A",
     * "\nB\nC" becomes "B\nC".
     */
    void deleteAffirmation(final Affirmation affirmation)
    {
        if (mDiaryEntry != null)
        {
            mDiaryEntry.challenge = mDiaryEntry.challenge.replaceFirst(Pattern.quote(affirmation.affirmation),"");
            mDiaryEntry.challenge = mDiaryEntry.challenge.replaceAll("\n\n", "\n");
            if (mDiaryEntry.challenge.startsWith("\n")) {
                mDiaryEntry.challenge = mDiaryEntry.challenge.replaceFirst("\n","");
            }
            if (mDiaryEntry.challenge.endsWith("\n")) {
                mDiaryEntry.challenge = mDiaryEntry.challenge.replaceAll("\n$", "");
            }
            update();
        }
    }

    /**
     * Appends on a new line when text exists and otherwise replaces it: "A" plus "B" gives "A\nB",
     * and null or empty plus "B" gives "B".
     */
    void addAffirmation(final Affirmation affirmation)
    {
        if (mDiaryEntry != null) {
            if (mDiaryEntry.challenge != null && !mDiaryEntry.challenge.equalsIgnoreCase(""))
            {
                mDiaryEntry.challenge = (mDiaryEntry.challenge + '\n'  + affirmation.affirmation);
                update();

            }
            else
            {
                mDiaryEntry.challenge = (affirmation.affirmation);
                update();
            }
        }
    }

    void setDiaryFlag(final int flag)
    {
        if (mDiaryEntry != null)
        {
            mDiaryEntry.flagDiary = flag;
            update();
        }

    }

    /**
     * create ignores modelClass and always builds an AffirmationViewModel for the stored id and
     * repository.
     */
    public static class Factory implements ViewModelProvider.Factory
    {
        @NonNull
        private final Application mApplication;
        @Nullable
        private final String mDiaryId;
        @NonNull
        private final DiaryEntryRepository mRepository;


        public Factory(@NonNull Application application, @Nullable final String diaryId)
        {
            mApplication = application;
            mDiaryId = diaryId;
            // The application must be a CBTAppLock, or this cast throws ClassCastException.
            mRepository = ((CBTAppLock) application).getDiaryEntryRepository();

        }



        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass)
        {
            //noinspection unchecked
            return (T) new AffirmationViewModel(mApplication,
                    mRepository,
                    mDiaryId);
        }
    }


}
