/*
 * Base for the diary pages that each edit one entry by id. addInitialView reads the id from the
 * arguments, builds a DiaryDependencyViewModel for it and observes the entry. On each emission
 * that isn't null, the page's click listeners are wired, a missing date is filled in and the
 * subclass updates its views. Subclasses write their fields into the view model, passed as a
 * DiaryEditor, through onSave and onSaveSlider. Each save also tells Android backup that data
 * changed, and onPauseFragment saves and hides the keyboard.
 */
package com.lanmenix.cbtdiary.diaryentry.diarypager;

import android.app.backup.BackupManager;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.DiaryDependencyViewModel;
import com.lanmenix.cbtdiary.diaryentry.DiaryEditor;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.FragmentLifecycle;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.Date;

abstract public class BaseEntryFragment extends BaseFragment implements View.OnClickListener, FragmentLifecycle {
    /**
     * Argument key under which each page's newInstance stores the diary id.
     */
    protected static final String DIARY_ID = "diary_id";

    String mDiaryId;
    DiaryDependencyViewModel mDiaryDependencyViewModel;

    @Override
    protected String[] getStatementsForPoints() {
        Resources res = getResources();
        return res.getStringArray(R.array.snackbar_diary_points);
    }

    /**
     * The subclass writes its fields first, then BackupManager.dataChanged asks the system to
     * schedule a backup. With no attached activity, only the backup notice is skipped.
     */
    protected void save() {

        onSave(mDiaryDependencyViewModel);
        if (getActivity() != null) {
            BackupManager backupManager = new BackupManager(getActivity());
            backupManager.dataChanged();
        }
    }

    /**
     * Same sequence as save, but for slider values through onSaveSlider.
     */
    void saveSlider(){
        onSaveSlider(mDiaryDependencyViewModel);

        if (getActivity()!=null) {
            BackupManager backupManager = new BackupManager(getActivity());
            backupManager.dataChanged();
        }
    }

    protected abstract void onSave(final DiaryEditor diaryEditor);

    protected abstract void onSaveSlider(final DiaryEditor diaryEditor);

    protected abstract void setOnClickListeners();

    protected abstract void updateView(final CBTDiaryEntry diaryEntry);

    /**
     * Runs on every emission, so listeners are set again and the view is refilled whenever the
     * entry changes; a null entry is ignored.
     */
    private void onDiaryEntryLoaded(final CBTDiaryEntry diaryEntry) {
        if (diaryEntry != null) {
            setOnClickListeners();
            setupDate(diaryEntry);
            updateView(diaryEntry);
        }
    }

    @Override
    public void onPauseFragment(){
        save();
        hideKeyboard(getView());
    }

    @Override
    public void onResumeFragment() {

    }

    private void  setupDate(final CBTDiaryEntry diaryEntry) {
        // A zero date means none has been set. The current time goes only onto the loaded object
        // and stays unsaved until a subclass writes it back.
        if (diaryEntry.date == 0) {
            diaryEntry.date = new Date(System.currentTimeMillis()).getTime();
        }
    }

    @Override
    protected void addInitialView(final View v) {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();


            if (getArguments() != null) {
                mDiaryId = getArguments().getString(DIARY_ID);
            }
            if (mDiaryId != null) {
                DiaryDependencyViewModel.Factory factory = new DiaryDependencyViewModel.Factory(activity.getApplication(), mDiaryId);
                // The provider is scoped to this fragment, so each page gets its own view model
                // instance, built by the factory from the id.
                mDiaryDependencyViewModel = new ViewModelProvider(this, factory).get(DiaryDependencyViewModel.class);

                // Observing with the view lifecycle owner stops updates once the fragment's view
                // is destroyed.
                mDiaryDependencyViewModel.getDiaryEntry()
                        .observe(getViewLifecycleOwner(), this::onDiaryEntryLoaded);

            } else {
                //diary id missing, to get here, need to start this fragment with diary id
                NavigationViewModel navigationViewModel = new ViewModelProvider(activity).get(NavigationViewModel.class);
                // Without an id nothing can be loaded, so navigation goes to the DIARY_ENTRY
                // screen instead.
                navigationViewModel.updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.DIARY_ENTRY));
            }
        }
    }

    protected void hideKeyboard(final View view) {
        if (getActivity()!=null && view != null) {
            Util.hideKeyboard(getActivity(), view);
            // After the keyboard is hidden, the diary FAB and its bottom margin are set up again.
            setDiaryFab();
            setBottomMarginForFab();
        }
    }
}
