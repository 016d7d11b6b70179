/*
 * Shows and edits a diary entry's challenge text and how strongly the challenge is believed,
 * chosen on a slider from the beliefArray labels and saved as the rational belief intensity.
 * addInitialView binds the widgets, updateView fills them and wires the slider, and onSave and
 * onSaveSlider write the text and the label into a DiaryEditor. Releasing the slider or pressing
 * add saves and awards points. A statements button saves first and then opens the challenge list
 * for this entry. mSeekValue5 holds the slider index, where -1 means no label has been chosen.
 */
package com.lanmenix.cbtdiary.diaryentry.diarypager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.DiaryEditor;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;

public class DiaryEntryFragment5 extends BaseEntryFragment implements View.OnClickListener {

    private TextView dateDisplay5;
    private EditText challengeEdit;
    private SeekBar seekbar5;
    private TextView progressTV, believeTV;
    private int mSeekValue5;

    /**
     * Builds the page with the entry ID stored under the "diary_id" argument key.
     */
    public static DiaryEntryFragment5 newInstance(String diaryId) {
        DiaryEntryFragment5 frag = new DiaryEntryFragment5();
        Bundle args = new Bundle(1);
        args.putString("diary_id", diaryId);
        frag.setArguments(args);

        return frag;
    }

    @Override
    protected void addInitialView(View v){
        super.addInitialView(v);
        TextView header = v.findViewById(R.id.headerTV);
        header.setText(R.string.txtcognitivediary);
        LinearLayoutCompat linearLayout =  v.findViewById(R.id.headerLL);
        // Moves focus to the header so the challenge field does not start out focused.
        linearLayout.requestFocus();
        dateDisplay5 = v.findViewById(R.id.date_display5);
        challengeEdit = v.findViewById(R.id.challenge);
        seekbar5 = v.findViewById(R.id.seekbar_diary5);
        progressTV = v.findViewById(R.id.tv_progress);
        believeTV = v.findViewById(R.id.believe);
    }

    @Override
    protected void updateView(CBTDiaryEntry diaryEntry) {
        believeTV.setText(getString(R.string.txtbelievechallenge));
        challengeEdit.setText(diaryEntry.challenge);
        // The floating button is hidden while the challenge field is being edited and is restored
        // when focus leaves; either change sets the points_to_save flag.
        challengeEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if(hasFocus){
                hideFAB();
            }else{
                setDiaryFab();
            }
            PrefUtil.commitBooleanPrefs("points_to_save", true, getActivity());
        });
        DateTransform.setDateDescription(diaryEntry.date, dateDisplay5);

        final String[] beliefStr = getResources().getStringArray(R.array.beliefArray);
        // A null intensity shows the first label, but the slider index stays -1 until the user
        // drags.
        if(diaryEntry.rationalBeliefIntensity!= null){
            progressTV.setText(diaryEntry.rationalBeliefIntensity);
        } else{
            progressTV.setText(beliefStr[0]);
        }
        setUpSeekbar(diaryEntry.rationalBeliefIntensity, beliefStr);
    }

    private void setUpSeekbar(String value, final String[] beliefStrList){

        // Each slider step is one label index, so a five-label array gives a max of 4.
        seekbar5.setMax(beliefStrList.length-1);

        // A null or unknown stored label gives -1, so onSaveSlider skips writing until the user
        // moves the slider.
        mSeekValue5 = Util.createArrayFromStringList(beliefStrList).indexOf(value);
        seekbar5.setProgress(mSeekValue5);
        seekbar5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressTV.setText(beliefStrList[progress]);
                // Only user drags change the stored index; the label text is updated on every
                // change.
                if(fromUser){
                    mSeekValue5 = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release, points are awarded, the text and slider label are saved, and
                // clearing focus brings the floating button back if the field was focused.
                savePoints(1,"diary", getStatementsForPoints());
                save();
                saveSlider();
                challengeEdit.clearFocus();
            }
        });
    }

    @Override
    protected void setOnClickListeners(){
        View v = getView();
        if(v!=null){
            v.findViewById(R.id.help_challenge).setOnClickListener(this);
            v.findViewById(R.id.help_believe).setOnClickListener(this);
            v.findViewById(R.id.select_statements).setOnClickListener(this);
            v.findViewById(R.id.add).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.help_challenge) {
            Util.openOKDialog(R.string.txtcompletingchallenge, R.string.help_challenge, getActivity());
        } else if (id == R.id.help_believe) {
            Util.openOKDialog(R.string.txtbelievethoughts, R.string.help_believe_challenge, getActivity());
        } else if (id == R.id.select_statements) {
            // The challenge text is saved before leaving so it is kept when the challenge list
            // opens; navigation carries the diary ID through the activity-scoped
            // NavigationViewModel.
            save();
            if (getActivity() != null) {
                Util.hideKeyboard(getActivity(), v);
                NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.CHALLENGE_LIST);
                navigationCommand.diaryId = mDiaryId;
                NavigationViewModel navigationViewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
                navigationViewModel.updateCurrentFragment(navigationCommand);
            }
        } else if (id == R.id.add) {
            // The keyboard is hidden only when an activity is attached, but saving and awarding
            // points still run without one.
            if (getActivity() != null) {
                Util.hideKeyboard(getActivity(), v);
            }
            save();
            savePoints(1,"diary", getStatementsForPoints());
        }
    }

    @Override
    protected void onSave(DiaryEditor diaryEditor){
        // The field is null until addInitialView has run; the text is written both to the
        // "challenge" preference and to the editor.
        if(challengeEdit !=null){
            String newChallenge = challengeEdit.getText().toString();
            PrefUtil.commitStringPrefs("challenge", newChallenge, getActivity());
            diaryEditor.setChallenge(newChallenge);
        }
    }

    @Override
    protected void onSaveSlider(DiaryEditor diaryEditor){
        // -1 means no label was chosen, and using it would index outside beliefArray.
        if(mSeekValue5!=-1) {
            diaryEditor.setRationalBeliefIntensity(getResources().getStringArray(R.array.beliefArray)[mSeekValue5]);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.diary_entry_fragment5;
    }
}
