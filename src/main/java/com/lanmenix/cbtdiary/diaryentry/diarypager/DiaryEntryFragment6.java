/*
 * Sixth diary page: it shows the entry's comments, date and an end rating chosen on a seekbar from
 * R.array.intensityArray, with save, clear, help and points buttons. updateView fills the views
 * once the entry is loaded and keeps it in mDiaryEntry. onSave then copies the other pages' text
 * from shared preferences ("title", "event", "thoughts", "challenge") and this page's comments
 * into that entry for the DiaryEditor. Shared preference flags tie the page to the pager:
 * "deleted_entry" stops saving after a clear, and "points_to_save" marks points as due. Clearing
 * waits behind a Snackbar that can be undone.
 */
package com.lanmenix.cbtdiary.diaryentry.diarypager;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;
import com.lanmenix.cbtdiary.diaryentry.DiaryEditor;
import com.lanmenix.cbtdiary.emotions.selectedemotions.SelectedEmotionsListViewModel;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.List;

public class DiaryEntryFragment6 extends BaseEntryFragment implements View.OnClickListener {
    /**
     * Index into R.array.intensityArray. It is -1 when the stored rating is null or not in the
     * array, and onSaveSlider then leaves the stored rating as it is.
     */
    private int mSeekValue6;
    private TextView dateDisplay6;
    private TextView progressTV;
    private EditText commentsEdit;
    private SeekBar seekbar6;
    /**
     * Stays null until updateView runs, so onSave must check it.
     */
    private CBTDiaryEntry mDiaryEntry;

    /**
     * Keeps the id in the arguments bundle, which Android restores when it recreates the fragment.
     */
    public static DiaryEntryFragment6 newInstance(final String diaryId) {
        DiaryEntryFragment6 frag6 = new DiaryEntryFragment6();

        Bundle args = new Bundle(1);
        args.putString("diary_id", diaryId);
        frag6.setArguments(args);
        return frag6;
    }

    @Override
    public void onPauseFragment() {
        // Once the entry is cleared, saving would write the page's old fields back, so the save is
        // skipped until the pager resets the flag.
        if (!PrefUtil.getBooleanPrefs("deleted_entry", getActivity())) {//not deleted
            save();
        }

        hideKeyboard(getView());

    }

    protected void addInitialView(@NonNull View view) {
        super.addInitialView(view);
        TextView headerTV = view.findViewById(R.id.headerTV);
        headerTV.setText(R.string.txtcognitivediary);
        LinearLayoutCompat ll = view.findViewById(R.id.headerLL);
        // Moves focus to the header layout, away from the comments box.
        ll.requestFocus();
        dateDisplay6 = view.findViewById(R.id.date_display6);
        commentsEdit = view.findViewById(R.id.comments);
        seekbar6 = view.findViewById(R.id.seekbar_diary6);
        progressTV = view.findViewById(R.id.tv_progress);
    }

    protected void updateView(CBTDiaryEntry diaryEntry) {
        mDiaryEntry = diaryEntry;
        commentsEdit.setText(diaryEntry.comments);
        // Any focus change, gained or lost, sets "points_to_save". The pager reads that flag on
        // the next page change or pause and gives the points once.
        commentsEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {
                    hideFAB();
                } else {
                    setDiaryFab();
                }
                PrefUtil.commitBooleanPrefs("points_to_save",true, getActivity());

            }
        });
        DateTransform.setDateDescription(diaryEntry.date, dateDisplay6);
        String[] sudsStringArray = getResources().getStringArray(R.array.intensityArray);
        // A null sudsEnd means no rating yet, so the label falls back to the first array entry.
        if(diaryEntry.sudsEnd != null){
            progressTV.setText(diaryEntry.sudsEnd);
        }else{
            progressTV.setText(sudsStringArray[0]);
        }
        // With a null rating indexOf gives -1. SeekBar clamps that to 0, so the thumb also sits on
        // the first step while mSeekValue6 stays -1.
        setUpSeekbar(diaryEntry.sudsEnd,sudsStringArray);
    }

    @Override
    protected void setOnClickListeners(){
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.help_comments).setOnClickListener(this);
            view.findViewById(R.id.help_SUDS).setOnClickListener(this);
            view.findViewById(R.id.btn_save).setOnClickListener(this);
            view.findViewById(R.id.btn_delete).setOnClickListener(this);
            view.findViewById(R.id.add1).setOnClickListener(this);
        }

    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.help_comments) {
            Util.openOKDialog(R.string.txtpositivecomments, R.string.help_positives, getActivity());
        } else if (id == R.id.btn_save) {
            // Saves before navigating so the edits are written. The history list then opens with a
            // range from getStartOfDay(0L) to the end of the current day.
            save();
            NavigationCommand navigationCommand;
            if (getActivity() != null) {
                navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.DIARY_HISTORY_LIST);
                navigationCommand.dateInMillisStart = DateTransform.getStartOfDay(0L);
                navigationCommand.dateInMillisEnd = DateTransform.getEndOfDay(Calendar.getInstance().getTimeInMillis());
                navigationCommand.typeOfView = -1;
                new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(navigationCommand);
            }
        } else if (id == R.id.help_SUDS) {
            Util.openOKDialog(R.string.txtselectdistressrating, R.string.help_suds, getActivity());
        }else if (id == R.id.btn_delete) {
            if (getActivity() != null) {
                Util.hideKeyboard(getActivity(), view);
            }
            // Only shows the undoable Snackbar; deletion happens later, when it is dismissed.
            clearEntry(mDiaryEntry);
        } else if (id == R.id.add1) {
            if (getActivity() != null) {
                Util.hideKeyboard(getActivity(), view);
            }
            // Saves the text first, then gives one "diary" point.
            save();
            savePoints(1,"diary",getStatementsForPoints());
        }
    }

    /**
     * Sets max to length - 1 so each progress step indexes one label; with five labels, progress
     * runs from 0 to 4.
     */
    private void setUpSeekbar(final String suds,final String[] sudsStringArray){
        seekbar6.setMax(sudsStringArray.length -1);
        mSeekValue6 = Util.createArrayFromStringList(sudsStringArray).indexOf(suds);
        seekbar6.setProgress(mSeekValue6);
        seekbar6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressTV.setText(sudsStringArray[progress]);
                // setProgress above also fires this callback, with fromUser false. That updates
                // the label but leaves the stored index alone.
                if (fromUser) {
                    mSeekValue6 = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the page gives a point, saves the text and then the rating. Clearing
                // focus runs the comments focus listener, if the box had focus, which restores the
                // FAB.
                savePoints(1,"diary",getStatementsForPoints());
                save();
                saveSlider();
                commentsEdit.clearFocus();
            }
        });
    }

    protected void onSave(@NonNull DiaryEditor diaryEditor) {
        FragmentActivity activity = getActivity();
        // The pager saves every page when it is left, also before this page's entry has loaded.
        if (activity != null && mDiaryEntry != null){
            // The other pages' text fields reach the entry through shared preferences, so this
            // page writes all of them together with the comments.
            mDiaryEntry.title = PrefUtil.getStringPrefs("title", activity);
            mDiaryEntry.event = PrefUtil.getStringPrefs("event", activity);
            mDiaryEntry.thoughts = PrefUtil.getStringPrefs("thoughts", activity);
            mDiaryEntry.challenge = PrefUtil.getStringPrefs("challenge", activity);
            mDiaryEntry.comments = commentsEdit.getText().toString();
            // setComments receives the whole entry, including the four preference fields set just
            // above.
            if (commentsEdit != null)  diaryEditor.setComments(mDiaryEntry);
        }
    }

    protected void onSaveSlider(@NonNull DiaryEditor diaryEditor) {
        // -1 means no valid rating was picked, so nothing is written. Otherwise both the label and
        // its index are stored.
        if(mSeekValue6 != -1) {
            diaryEditor.setSudsEnd(getResources().getStringArray(R.array.intensityArray)[mSeekValue6]);
            diaryEditor.setSudsEndInt(mSeekValue6);
        }
    }

    /**
     * Shows a red, long Snackbar. The entry is deleted only when it is dismissed by swipe or
     * timeout. Pressing UNDO dismisses it with DISMISS_EVENT_ACTION, which no case matches, so
     * nothing is deleted.
     */
    private void clearEntry(final CBTDiaryEntry diaryEntry) {
        // A detached fragment has no view to anchor the Snackbar.
        if (getActivity() == null || getView() == null) return;
        Snackbar snackbar = Snackbar.make(getView(), R.string.txtClearEntry, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.white));
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        snackbarView.setBackgroundColor(Color.RED);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {

                switch (event) {
                    case Snackbar.Callback.DISMISS_EVENT_SWIPE:
                        deleteDiaryEntryData();
                        return;
                    case Snackbar.Callback.DISMISS_EVENT_TIMEOUT:
                        deleteDiaryEntryData();
                        return;
                }
            }

            // Kept in the callback so onListLoaded can remove its own observer and delete through
            // the same view model.
            private SelectedEmotionsListViewModel selectedEmotionsListViewModel;
            private LiveData<List<SelectedEmotion>> mSelectedEmotions;

            private void deleteDiaryEntryData(){

                FragmentActivity activity = getActivity();
                mDiaryDependencyViewModel.clearDiaryEntry(diaryEntry);
                // Blanks the shared text fields so later saves of this entry carry no old text.
                PrefUtil.commitStringPrefs("title","",activity);
                PrefUtil.commitStringPrefs("event","",activity);
                PrefUtil.commitStringPrefs("thoughts","",activity);
                PrefUtil.commitStringPrefs("challenge","",activity);
                // getViewLifecycleOwner throws when there is no view, so the emotion deletion runs
                // only while the view exists.
                if (getActivity() != null && getView() != null) {
                    selectedEmotionsListViewModel = new ViewModelProvider(getActivity()).get(SelectedEmotionsListViewModel.class);
                    // The first emitted list deletes all of the selected emotions found for this
                    // diary id.
                    mSelectedEmotions = selectedEmotionsListViewModel.getAllForDiaryId(diaryEntry.id);
                    mSelectedEmotions.observe(getViewLifecycleOwner(), this::onListLoaded);
                }
                // Every page's onPauseFragment reads this flag and skips saving.
                PrefUtil.commitBooleanPrefs("deleted_entry",true,activity);
                DiaryEntryPagerFragment parentFragment = (DiaryEntryPagerFragment) getParentFragment();
                // Jumps back to the first page only when flagDiary is 0 and the parent pager
                // exists.
                if ((diaryEntry.flagDiary == 0) && parentFragment != null) {
                    parentFragment.scrollToPosition(0);
                }
            }

            private void onListLoaded(List<SelectedEmotion> selectedEmotionsList) {
                // One load only, so emotions selected after the clear are kept.
                mSelectedEmotions.removeObservers(getViewLifecycleOwner());
                // Deletes each emotion in the first loaded list, one call per item.
                for (SelectedEmotion se : selectedEmotionsList) {
                    selectedEmotionsListViewModel.delete(se);
                }
            }

        }).setAction("UNDO", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        })
                .show();
    }

    /**
     * Layout inflated for this page.
     */
    protected int getLayoutId() {
        return R.layout.diary_entry_fragment6;
    }
}
