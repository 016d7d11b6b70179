/*
 * Shows and edits one diary entry's thoughts text and how strongly those thoughts are believed,
 * picked on a slider from the beliefArray labels. addInitialView binds the widgets, updateView
 * fills them from a CBTDiaryEntry and wires the slider, and onSave and onSaveSlider copy the text
 * and the chosen label into a DiaryEditor. Releasing the slider or pressing the add button saves
 * and awards points through the base class. The slider index is kept in mSeekValue3, where -1
 * means no label has been chosen.
 */
package com.lanmenix.cbtdiary.diaryentry.diarypager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.DiaryEditor;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;

public class DiaryEntryFragment3 extends BaseEntryFragment implements View.OnClickListener {

    private TextView dateDisplay3;
    private EditText thoughtsEdit;
    private SeekBar seekbar3;
    private TextView progressTV, believeTV;
    private int mSeekValue3;

    /**
     * Builds the page with the entry ID stored under the "diary_id" argument key, the same key the
     * other two pager pages here use.
     */
    public static DiaryEntryFragment3 newInstance(String diaryId) {
        DiaryEntryFragment3 frag = new DiaryEntryFragment3();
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
        // Moves focus to the header so the thoughts field does not start out focused.
        linearLayout.requestFocus();
        dateDisplay3 = v.findViewById(R.id.date_display3);
        thoughtsEdit = v.findViewById(R.id.thoughts);
        seekbar3 = v.findViewById(R.id.seekbar_diary3);
        progressTV = v.findViewById(R.id.tv_progress);
        believeTV = v.findViewById(R.id.believe);
    }

    @Override
    protected void updateView(CBTDiaryEntry diaryEntry) {
        believeTV.setText(getString(R.string.txtbelievethoughts));
        thoughtsEdit.setText(diaryEntry.thoughts);
        // The floating button is hidden while the thoughts field has focus and comes back when it
        // loses focus; either change sets the points_to_save flag.
        thoughtsEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                hideFAB();
            } else{
                setDiaryFab();
            }
            PrefUtil.commitBooleanPrefs("points_to_save", true, getActivity());
        });
        DateTransform.setDateDescription(diaryEntry.date, dateDisplay3);

        String[] beliefStr = getResources().getStringArray(R.array.beliefArray);
        // A null intensity shows the first label, but the slider index still ends up -1 until the
        // user moves the slider.
        if(diaryEntry.irrationalBeliefIntensity!=null){
            progressTV.setText(diaryEntry.irrationalBeliefIntensity);
        } else{
            progressTV.setText(beliefStr[0]);
        }
        setUpSeekbar(diaryEntry.irrationalBeliefIntensity, beliefStr);

    }

    private void setUpSeekbar(String value, final String[] beliefStrList){

        // Progress runs from 0 to length-1 so each step is one label index; a five-label array
        // gives a max of 4.
        seekbar3.setMax(beliefStrList.length-1);

        // indexOf gives -1 when the stored label is null or not in the array, so onSaveSlider
        // writes nothing unless the user drags.
        mSeekValue3 = Util.createArrayFromStringList(beliefStrList).indexOf(value);
        seekbar3.setProgress(mSeekValue3);
        seekbar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressTV.setText(beliefStrList[progress]);
                // Only user drags change the stored index; the label text follows every progress
                // change.
                if(fromUser){
                    mSeekValue3 = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Letting go of the slider awards points, saves the text and the chosen label,
                // then clears focus, which brings the floating button back if the field had focus.
                savePoints(1,"diary", getStatementsForPoints());
                save();
                saveSlider();
                thoughtsEdit.clearFocus();
            }
        });
    }

    @Override
    protected void setOnClickListeners(){
        View v = getView();
        if(v!=null){
            v.findViewById(R.id.help_thoughts).setOnClickListener(this);
            v.findViewById(R.id.help_believe).setOnClickListener(this);
            v.findViewById(R.id.add).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.help_thoughts) {
            Util.openOKDialog(R.string.txtlistthoughts, R.string.help_thoughts, getActivity());
        } else if (id == R.id.help_believe) {
            Util.openOKDialog(R.string.txtbelievethoughts, R.string.help_believe, getActivity());
        } else if (id == R.id.add) {
            hideKeyboard(v);
            save();
            savePoints(1,"diary", getStatementsForPoints());
        }
    }

    @Override
    protected void onSave(DiaryEditor diaryEditor){
        // The field is null until addInitialView has run; the text goes both to the "thoughts"
        // preference and to the editor.
        if(thoughtsEdit!=null){
            String newThoughts = thoughtsEdit.getText().toString();
            PrefUtil.commitStringPrefs("thoughts", newThoughts, getActivity());
            diaryEditor.setThoughts(newThoughts);
        }
    }

    @Override
    protected void onSaveSlider(DiaryEditor diaryEditor){
        // -1 means no label was chosen, and using it would index outside the array.
        if(mSeekValue3!=-1) {
            diaryEditor.setIrrationalBeliefIntensity(getResources().getStringArray(R.array.beliefArray)[mSeekValue3]);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.diary_entry_fragment3;
    }
}
