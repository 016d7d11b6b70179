/*
 * First diary page, which edits the entry's title, event and date. Views are bound in
 * addInitialView after the base class has set up the view model. updateView, called by the base
 * class once the entry loads, fills the fields and keeps the date in mDateInMillis. onSave copies
 * title and event into preferences and the DiaryEditor, and the date when it isn't zero. The page
 * also shows a tutorial prompt until it is answered and records diary points through savePoints.
 */
package com.lanmenix.cbtdiary.diaryentry.diarypager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.DiaryEditor;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;

public class DiaryEntryFragment1 extends BaseEntryFragment implements View.OnClickListener {
    private EditText titleEdit;
    private EditText eventEdit;
    private TextView dateDisplay1;
    /**
     * Entry date in milliseconds. It stays zero until updateView runs, and onSave skips zero so
     * the stored date is never cleared.
     */
    private long mDateInMillis;

    /**
     * Stores the id under DIARY_ID, which the base class reads back in addInitialView.
     */
    public static DiaryEntryFragment1 newInstance(final String diaryId) {
        DiaryEntryFragment1 entryFragment1 = new DiaryEntryFragment1();
        Bundle arguments = new Bundle();
        arguments.putString(DIARY_ID, diaryId);
        entryFragment1.setArguments(arguments);
        return entryFragment1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.diary_entry_fragment1;
    }

    @Override
    protected void addInitialView(final View view) {
        // Must run first: it reads the diary id and starts observing the entry.
        super.addInitialView(view);
        TextView headerTV = view.findViewById(R.id.headerTV);
        headerTV.setText(R.string.txtcognitivediary);

        // The prompt appears while the "dialog_tutorial" flag is false. Either dialog button sets
        // the flag to true, so once answered it no longer shows.
        if (!PrefUtil.getBooleanPrefs("dialog_tutorial", getActivity())) {
            openTutorialDialog();
        }

        LinearLayoutCompat headerLL = view.findViewById(R.id.headerLL);
        // Puts focus on the header so neither text field takes it when the page opens.
        headerLL.requestFocus();

        titleEdit = view.findViewById(R.id.title);
        eventEdit = view.findViewById(R.id.event);
        dateDisplay1 = view.findViewById(R.id.dateDisplay1);

        String[] pointStatements = getStatementsForPoints();
        // Records diary points when the page opens, using the statements from
        // getStatementsForPoints.
        savePoints(1, "diary", pointStatements);
    }

    @Override
    protected void updateView(final CBTDiaryEntry diaryEntry) {
        titleEdit.setText(diaryEntry.title);
        // While a field has focus the FAB is hidden, and it is restored when focus leaves. Any
        // focus change on either field sets "points_to_save" to true.
        titleEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                hideFAB();
            } else { setDiaryFab();}
            PrefUtil.commitBooleanPrefs("points_to_save", true, getActivity());
        });
        eventEdit.setText(diaryEntry.event);
        eventEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                hideFAB();
            } else { setDiaryFab();}
            PrefUtil.commitBooleanPrefs("points_to_save", true, getActivity());
        });

        DateTransform.setDateDescription(diaryEntry.date, dateDisplay1);
        // The base class has already replaced a zero date with the current time, so a fresh entry
        // keeps that time here and onSave later stores it.
        mDateInMillis = diaryEntry.date;
    }

    @Override
    protected void setOnClickListeners() {
        View view = getView();
        // With no view yet, no listeners are set; the next load wires them.
        if (view != null) {
            view.findViewById(R.id.calendar).setOnClickListener(this);
            view.findViewById(R.id.help_event).setOnClickListener(this);
            view.findViewById(R.id.help_title).setOnClickListener(this);
            view.findViewById(R.id.add).setOnClickListener(this);
            view.findViewById(R.id.add1).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View view) {
        final int viewId = view.getId();

        if (viewId == R.id.calendar){
            // Saving first writes the text typed so far before the date dialog takes over.
            save();
            if (getActivity() != null) {
                Util.hideKeyboard(getActivity(), view);

                DatePickerDialogFragment datePickerDialogFragment = DatePickerDialogFragment
                        .newInstance(mDateInMillis, this, true);
                datePickerDialogFragment.show(
                        getActivity().getSupportFragmentManager(), "Date Picker");
            }
        } else if (viewId == R.id.help_event) {
            Util.openOKDialog(R.string.txtdescribeevent, R.string.help_event, getActivity());
        } else if (viewId == R.id.help_title) {
            Util.openOKDialog(R.string.txttitleevent, R.string.help_title, getActivity());
        } else if (viewId == R.id.add) {
            if (getActivity() != null) {
                Util.hideKeyboard(getActivity(), view);
            }
            save();
            String[] pointStatements = getStatementsForPoints();
            savePoints(1, "diary", pointStatements);
        } else if (viewId == R.id.add1) {
            if (getActivity() != null) {
                Util.hideKeyboard(getActivity(), view);
            }
            save();
            String[] pointStatements = getStatementsForPoints();
            savePoints(1, "diary", pointStatements);
        }
    }

    @Override
    protected void onSave(final DiaryEditor diaryEditor) {
        if (titleEdit != null) {
            String title = titleEdit.getText().toString();
            // Each field goes both to preferences, under "title" and "event", and to the editor.
            PrefUtil.commitStringPrefs("title", title, getActivity());
            diaryEditor.setTitle(title);
        }
        if (eventEdit != null) {
            String event = eventEdit.getText().toString();
            PrefUtil.commitStringPrefs("event", event, getActivity());
            diaryEditor.setEvent(event);
        }
        // Zero is skipped. Example: a loaded entry with date 0 gets the current time from the base
        // class, updateView copies it here, and this line saves it.
        if (mDateInMillis != 0) {
            diaryEditor.setDate(mDateInMillis);
        }
    }

    /**
     * Writes the picked date straight to the view model; mDateInMillis changes only when
     * updateView runs again.
     */
    public void saveDateSelectedFromDatePicker(final long dateInMilli){
        mDiaryDependencyViewModel.setDate(dateInMilli);
    }

    @Override
    protected void onSaveSlider(final DiaryEditor diaryEditor) {

    }

    private void openTutorialDialog() {
        String message = getString(R.string.txt_view_tutorial);

        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            AlertDialog dialog = builder.setPositiveButton(getString(R.string.btnyes),
                    (dialog1, which) -> {
                        // Both buttons mark the tutorial prompt as answered; only "yes" also
                        // navigates to the TUTORIAL screen.
                        PrefUtil.commitBooleanPrefs("dialog_tutorial", true, getActivity());
                        NavigationViewModel navigationViewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
                        navigationViewModel
                                .updateCurrentFragment(new NavigationCommand(NavigationCommand.FragmentId.TUTORIAL));
                    })
                    .setNegativeButton(getString(R.string.btnno),
                            (dialog2, which) -> PrefUtil.commitBooleanPrefs("dialog_tutorial", true, getActivity()))
                    .setMessage(message)
                    .create();
            dialog.show();
        }

    }
}
