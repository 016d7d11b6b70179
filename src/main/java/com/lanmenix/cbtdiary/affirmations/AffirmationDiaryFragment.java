/*
 * Edits one affirmation diary entry, made of an affirmation text and a positive-event comment,
 * through an AffirmationViewModel bound to that entry's id. The id is settled once the view
 * exists. After that, the view model's entry LiveData drives the screen: a non-null emission fills
 * the fields and wires the buttons, and a null one sends the app to the affirmation screen. Text
 * reaches the view model on pause, on any focus change of either field, and before most button
 * actions, and every save also tells BackupManager that data changed.
 */
package com.lanmenix.cbtdiary.affirmations;

import android.app.backup.BackupManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.EntryViewModel;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;
import java.util.Date;

public class AffirmationDiaryFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * onViewCreated fills these by lookup; the id is written back in onSaveInstanceState so the
     * same entry can be found again on recreation.
     */
    private TextView dateDisplay;
    private EditText affirmationEdit, commentsEdit;
    private String mAffirmationId;

    /**
     * Holds the entry from the latest non-null emission; the delete button reads it.
     */
    private CBTDiaryEntry mDiaryEntry;
    /**
     * Date of the shown entry, handed to the date picker as its start value.
     */
    private long mDate;

    private AffirmationViewModel mAffirmationViewModel;

    private static final String DIARY_ID = "diary_id";

    /**
     * The id goes into the arguments, which is the third source the lookup in onViewCreated tries.
     */
    public static AffirmationDiaryFragment newInstance(final String diaryId)
    {
        AffirmationDiaryFragment fragment = new AffirmationDiaryFragment();
        Bundle args = new Bundle(1);
        args.putString(DIARY_ID, diaryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pushes typed text to the view model before the fragment leaves the foreground, even when
        // no field lost focus.
        save();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.affirmation_diary;
    }


    /**
     * Only sets labels and hints and keeps field references; the affirmation and positive-event
     * fields reuse the challenge and comments widget ids. Click listeners wait until an entry has
     * loaded.
     */
    @Override
    protected void addInitialView(final View rootView) {
        final TextView headerText = rootView.findViewById(R.id.headerTV);
        headerText.setText(R.string.txt_inspire_diary);

        dateDisplay = rootView.findViewById(R.id.date_display);

        affirmationEdit = rootView.findViewById(R.id.challenge);
        affirmationEdit.setHint(getString(R.string.txt_hint_select_affirmation));
        final TextView create = rootView.findViewById(R.id.personalize_statements);
        create.setText(getString(R.string.txt_create_affirmation));
        commentsEdit = rootView.findViewById(R.id.comments);
        commentsEdit.setHint(getString(R.string.txt_hint_positive_event));
        final TextView comments = rootView.findViewById(R.id.positive_comments);
        comments.setText(getString(R.string.txt_positive_event));
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity context = getActivity();
        if (context != null) {
            // Takes the first id that is non-null and non-empty: the field, then the saved bundle,
            // then the arguments, and otherwise a brand-new entry from EntryViewModel. For a fresh
            // fragment built with id "x" and no saved state, the result is "x"; with neither
            // source, it creates an entry and uses that entry's id.
            mAffirmationId = (mAffirmationId != null && !mAffirmationId.equalsIgnoreCase("")) ?
                                mAffirmationId :
                                (mSavedInstanceState != null
                                && mSavedInstanceState.getString(DIARY_ID) != null
                                && !mSavedInstanceState.getString(DIARY_ID).equalsIgnoreCase("")) ?
                                mSavedInstanceState.getString(DIARY_ID) :
                                (getArguments() != null
                                    && getArguments().getString(DIARY_ID) != null
                                    && !getArguments().getString(DIARY_ID).equalsIgnoreCase("")) ?
                                        getArguments().getString(DIARY_ID) :
                                        new ViewModelProvider(this)
                                                .get(EntryViewModel.class)
                                            .createDiaryEntry().id;

            // The provider is keyed to this fragment, so the factory runs only on the first
            // request and later calls return the same view model even if the id differs.
            AffirmationViewModel.Factory factory = new AffirmationViewModel
                    .Factory(context.getApplication(), mAffirmationId);

            mAffirmationViewModel = new ViewModelProvider(this, factory)
                    .get(AffirmationViewModel.class);

            // The observer is tied to the view lifecycle, so it goes away with the view and is
            // added again on the next onViewCreated.
            mAffirmationViewModel.getDiaryEntry().observe(getViewLifecycleOwner(), this::onDiaryEntryLoaded);
        }
    }

    /**
     * Runs on every emission, so the listeners, the default date and the field text are applied
     * again each time the stored entry changes.
     */
    private void onDiaryEntryLoaded(@Nullable final CBTDiaryEntry diaryEntry) {
        if (diaryEntry != null)
        {
            setOnClickListeners();
            setupDate(diaryEntry);
            updateView(diaryEntry);
        }
        else if (getActivity() != null)
        {
            // No entry exists for the id, so the activity is sent to the affirmation screen
            // instead.
            NavigationViewModel viewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
            NavigationCommand command = new NavigationCommand(NavigationCommand.FragmentId.AFFIRMATION);
            viewModel.updateCurrentFragment(command);
        }

    }

    /**
     * A date of 0 counts as unset and becomes the current time; only the object passed in changes,
     * and nothing is stored here.
     */
    private void setupDate(final CBTDiaryEntry diaryEntry) {
        if (diaryEntry.date == 0) {
            final Date currentDate = new Date(System.currentTimeMillis());
            diaryEntry.date = currentDate.getTime();
        }
    }

    protected void updateView(final CBTDiaryEntry diaryEntry) {
        mDiaryEntry = diaryEntry;
        affirmationEdit.setText(diaryEntry.challenge);
        // The listener ignores hasFocus, so both gaining and losing focus set the points_to_save
        // preference and save.
        affirmationEdit.setOnFocusChangeListener((view, hasFocus) -> {
                PrefUtil.commitBooleanPrefs("points_to_save", true, getActivity());
                save();
        });

        commentsEdit.setText(diaryEntry.comments);
        commentsEdit.setOnFocusChangeListener((view, hasFocus) -> {
                PrefUtil.commitBooleanPrefs("points_to_save", true, getActivity());
                save();
        });

        DateTransform.setDateDescription(diaryEntry.date, dateDisplay);
        mDate = diaryEntry.date;
    }


    private void setOnClickListeners()
    {
        View view = getView();
        if (view != null)
        {
            view.findViewById(R.id.calendar).setOnClickListener(this);
            view.findViewById(R.id.help_challenge).setOnClickListener(this);
            view.findViewById(R.id.select_statements).setOnClickListener(this);
            view.findViewById(R.id.help_comments).setOnClickListener(this);
            view.findViewById(R.id.btn_save).setOnClickListener(this);
            view.findViewById(R.id.btn_delete).setOnClickListener(this);

            view.findViewById(R.id.add).setOnClickListener(this);
            view.findViewById(R.id.add1).setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.calendar) {
            // Saving first keeps typed text from being lost while the dialog is up; the picker
            // gets this fragment as its target.
            save();
            if (getActivity() != null)
            {
                DatePickerDialogFragment dialog = DatePickerDialogFragment
                        .newInstance(mDate, this, true);
                dialog.show(getActivity()
                        .getSupportFragmentManager(), "Date Picker");
            }
        } else if (id == R.id.help_challenge) {
            // Both help buttons turn the ad flag off before opening their OK dialog.
            mAdsViewModel.updateShowAd(false);
            Util.openOKDialogAds(mAdsViewModel,
                    R.string.txt_title_creating_affirmations,
                    R.string.txt_help_creating_affirmations,
                    getActivity());

        } else if (id == R.id.select_statements) {
            // Saves before leaving so the list screen works on the current text; the command
            // carries the same entry id.
            save();
            if (getActivity() != null)
            {
                Util.hideKeyboard(getActivity(), v);
                NavigationCommand command = new NavigationCommand(NavigationCommand.FragmentId.AFFIRMATION_LIST);
                command.diaryId = mAffirmationId;
                NavigationViewModel viewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
                viewModel.updateCurrentFragment(command);
            }
        } else if (id == R.id.help_comments) {
            mAdsViewModel.updateShowAd(false);
            Util.openOKDialogAds(mAdsViewModel,
                    R.string.txt_title_positive_event,
                    R.string.txt_help_positive_event,
                    getActivity());

        }  else if (id == R.id.btn_save) {
            // Awards one "diary" point, saves, then opens the history list running from the start
            // of the day for time 0 to the end of today.
            savePoints(1, "diary", getStatementsForPoints());

            save();

            if (getActivity() != null) {
                NavigationCommand command = new NavigationCommand(NavigationCommand
                        .FragmentId.DIARY_HISTORY_LIST);
                long currentDate = Calendar.getInstance().getTimeInMillis();
                command.dateInMillisStart = DateTransform.getStartOfDay(0);
                command.dateInMillisEnd = DateTransform.getEndOfDay(currentDate);
                command.typeOfView = -1;
                NavigationViewModel viewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
                viewModel.updateCurrentFragment(command);
            }

        } else if (id == R.id.btn_delete) {
            // Buttons are wired only after a non-null entry arrives, so mDiaryEntry is set when
            // this runs.
            clearEntry(mDiaryEntry);

        } else if  (id == R.id.add) {
            if (getActivity() != null)
            {
                Util.hideKeyboard(getActivity(), v);
            }
            save();
            // Unlike add1, this moves focus back to the affirmation field, and that focus change
            // triggers another save through its listener.
            affirmationEdit.requestFocus();
            savePoints(1, "diary", getStatementsForPoints());

        } else if  (id == R.id.add1) {
            if (getActivity() != null)
            {
                Util.hideKeyboard(getActivity(), v);
            }
            save();
            savePoints(1, "diary", getStatementsForPoints());

        }
    }



    /**
     * The title is set only when at least one field has text, so an empty form leaves the title as
     * it was. Challenge, comments and diary flag 1 are always written. Each setter stores the
     * entry, so one call writes up to four times; each write is skipped while the view model has
     * no entry yet.
     */
    private void onSave()
    {
        if (!affirmationEdit.getText().toString().equalsIgnoreCase("")
                || !commentsEdit.getText().toString().equalsIgnoreCase(""))
        {
            mAffirmationViewModel.setTitle(getString(R.string.txt_inspire_diary));
        }
        mAffirmationViewModel.setChallenge(affirmationEdit.getText().toString());
        mAffirmationViewModel.setComments(commentsEdit.getText().toString());
        mAffirmationViewModel.setDiaryFlag(1);
    }

    protected void save()
    {
        onSave();
        BackupManager backupManager = new BackupManager(getActivity());
        backupManager.dataChanged();
    }

    /**
     * Writes the chosen date to the stored entry; the label and mDate are not changed here.
     */
    public void setDateDisplay(final long dateInMillis)
    {
        mAffirmationViewModel.setDate(dateInMillis);
    }


    private void clearEntry(final CBTDiaryEntry diaryEntry)
    {
        View view = getView();
        if (view != null && getActivity() != null) {
            final FragmentActivity activity = getActivity();
            Util.hideKeyboard(activity, view);
            Snackbar snackbar = Snackbar.make(view, R.string.txtClearEntry, Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(getResources().getColor(R.color.white));
            View snackbarView = snackbar.getView();
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.white));
            snackbarView.setBackgroundColor(Color.RED);
            // The UNDO action is empty, but tapping it dismisses the snackbar with an action
            // event, which neither branch matches, so the entry stays. Other dismissals, such as a
            // newer snackbar replacing this one, also leave it.
            snackbar.addCallback(new Snackbar.Callback()
            {
                // The entry is cleared only when the snackbar is swiped away or times out
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE)
                    {
                        deleteDiaryEntryData();
                    }
                    else if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT)
                    {
                        deleteDiaryEntryData();
                    }
                }

                private void deleteDiaryEntryData()
                {
                    mAffirmationViewModel.clearAffirmationEntry(diaryEntry);
                }

            }).setAction("UNDO", v -> {});
            snackbar.show();
        }
    }

    /**
     * Returns an empty array when the fragment is detached.
     */
    @Override
    protected String[] getStatementsForPoints() {
        String[] statements = new String[0];
        if (getActivity() != null )
        {
            statements = getActivity().getResources().getStringArray(R.array.snackbar_diary_points);
        }
        return statements;

    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the settled id so a recreated fragment can read it back instead of creating a new
        // entry.
        outState.putString(DIARY_ID, mAffirmationId);
    }
}
