/*
 * Shows a diary entry's problem type in a spinner and lists up to six irrational beliefs already
 * chosen for it, with a button that opens the beliefs list screen for this entry. Problem types
 * come from two parallel arrays: problemTypeArray holds the display labels and
 * problemTypeDataArray the stored keys at the same index. updateView restores the spinner from the
 * entry, or from a temporary preference position left by an earlier spinner pick, then clears that
 * preference. onSave maps the spinner position back to a lowercase key, and the slider hook does
 * nothing here.
 */
package com.lanmenix.cbtdiary.diaryentry.diarypager;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.DiaryEditor;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.lanmenix.cbtdiary.utilities.spinners.ProblemTypeSpinnerAdapter;

import java.util.ArrayList;

public class DiaryEntryFragment4 extends BaseEntryFragment implements View.OnClickListener {

    private TextView dateDisplay4;

    // spinner for problem type
    private ProblemTypeSpinnerAdapter problemTypeSpinnerAdapter;
    private Spinner spinner;
    /**
     * Last position picked in the spinner; the same value is written to the
     * "problem_type_position_temp" preference.
     */
    private int problemTypePosition;

    public static DiaryEntryFragment4 newInstance(String diaryId) {
        DiaryEntryFragment4 frag = new DiaryEntryFragment4();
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
        linearLayout.requestFocus();
        dateDisplay4 = v.findViewById(R.id.date_display4);
        // The adapter is created here so it exists before updateView positions the spinner with
        // it.
        problemTypeSpinnerAdapter = new ProblemTypeSpinnerAdapter(getContext());
        spinner = v.findViewById(R.id.problem_type_spinner);
    }

    @Override
    protected void updateView(CBTDiaryEntry diaryEntry) {
        // set problem type and spinner
        String[] problemTypeStringArray = getResources().getStringArray(R.array.problemTypeArray);
        String[] typesArray = getResources().getStringArray(R.array.problemTypeDataArray);
        ArrayList<String> typesArrayList = Util.createArrayFromStringList(typesArray);

        // A stored entry value wins; otherwise a nonzero temporary position restores an earlier
        // spinner pick, and zero falls back to the first label.
        int spinnerPosition = PrefUtil.getIntPrefs("problem_type_position_temp", getActivity());
        if ((diaryEntry.problemType != null) && !(diaryEntry.problemType.equalsIgnoreCase(""))) {
            // The entry's value is lowercased before it is looked up in the data array, so a value
            // that differs only in case from a lowercase key still matches; that index then picks
            // the display label.
            int problemIndex = typesArrayList.indexOf(diaryEntry.problemType.toLowerCase());
            problemTypeSpinnerAdapter.setSpinner(spinner, problemTypeStringArray[problemIndex], getActivity());
        } else if (spinnerPosition != 0){
            problemTypeSpinnerAdapter.setSpinner(spinner, problemTypeStringArray[spinnerPosition], getActivity());
        }
        else{
            problemTypeSpinnerAdapter.setSpinner(spinner, problemTypeStringArray[0], getActivity());
        }
        // Resetting the temporary position to 0 means it is used for one rebuild only.
        PrefUtil.commitIntPrefs("problem_type_position_temp", 0, getActivity());

        // populate irrational beliefs from a single entry
        ArrayList<String> irrationalBeliefList = new ArrayList<>();
        // Null slots are skipped, so the beliefs are packed in order: with belief1 and belief3
        // set, txtSelection1 shows belief1, txtSelection2 shows belief3 and the other four rows
        // are hidden.
        if(diaryEntry.belief1!=null){
            irrationalBeliefList.add(diaryEntry.belief1);
        }
        if(diaryEntry.belief2!=null){
            irrationalBeliefList.add(diaryEntry.belief2);
        }
        if(diaryEntry.belief3!=null){
            irrationalBeliefList.add(diaryEntry.belief3);
        }
        if(diaryEntry.belief4!=null){
            irrationalBeliefList.add(diaryEntry.belief4);
        }
        if(diaryEntry.belief5!=null){
            irrationalBeliefList.add(diaryEntry.belief5);
        }
        if(diaryEntry.belief6!=null){
            irrationalBeliefList.add(diaryEntry.belief6);
        }
        // With no beliefs, the first row shows the none-selected text and rows two to six are
        // hidden.
        if(irrationalBeliefList.isEmpty()) {
            if(getView()!=null) {
                TextView txtSelection1 = getView().findViewById(R.id.txtSelection1);
                txtSelection1.setVisibility(View.VISIBLE);
                txtSelection1.setText(R.string.txtnoneselected);
                setBeliefsInvisible();
            }
        } else{
            int[] selections = {R.id.txtSelection1, R.id.txtSelection2, R.id.txtSelection3, R.id.txtSelection4, R.id.txtSelection5, R.id.txtSelection6};
            // length of irrationalBeliefsList should always be less than or equal to length of selections
            for(int i =0; i<selections.length; i++){
                if(i<irrationalBeliefList.size()){
                    setBelief(selections[i], irrationalBeliefList.get(i)); // show the belief text
                } else{
                    setBelief(selections[i], null); // set visibility GONE
                }
            }
        }

        //Set entry date
        DateTransform.setDateDescription(diaryEntry.date, dateDisplay4);
    }

    /**
     * Hides rows two to six only; the first row is left for the none-selected text.
     */
    private void setBeliefsInvisible(){
        int[] selections = {R.id.txtSelection2, R.id.txtSelection3, R.id.txtSelection4, R.id.txtSelection5, R.id.txtSelection6};
        for (int selection : selections) {
            if (getView() != null) {
                TextView beliefTextView = getView().findViewById(selection);
                beliefTextView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * A null belief hides its row with GONE; a non-null belief makes the row visible and sets its
     * text.
     */
    private void setBelief(int beliefNumberTextView, String belief){
        if(getView()!=null) {
            TextView beliefTextView = getView().findViewById(beliefNumberTextView);
            if(belief!=null){
                beliefTextView.setVisibility(View.VISIBLE);
                beliefTextView.setText(belief);
            } else{
                beliefTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void setOnClickListeners(){
        View v = getView();
        if(v!=null){
            v.findViewById(R.id.irrationalBelief).setOnClickListener(this);
            v.findViewById(R.id.helpIrrational).setOnClickListener(this);
            v.findViewById(R.id.help_problem_type).setOnClickListener(this);
            v.findViewById(R.id.problem_type_button).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        final FragmentActivity activity = getActivity();
        if (id == R.id.helpIrrational) {
            Util.openOKDialog(R.string.txtselectirrationalbeliefs, R.string.help_select_irrational_beliefs, activity);
        } else if (id == R.id.help_problem_type) {
            Util.openOKDialog(R.string.select_problem_type, R.string.help_problem_type, activity);
        } else if (id == R.id.irrationalBelief) {
            if (activity != null) {
                // Navigation goes through the activity-scoped NavigationViewModel and carries the
                // diary ID so the beliefs list works on this entry.
                NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.BELIEFS_LIST);
                navigationCommand.diaryId = mDiaryId;
                NavigationViewModel navigationViewModel = new ViewModelProvider(activity).get(NavigationViewModel.class);
                navigationViewModel.updateCurrentFragment(navigationCommand);
            }
        } else if (id == R.id.problem_type_button) {
            // Opens the spinner popup; the selection listener is only attached here, so picks
            // reach the temporary preference only after this button has been pressed once.
            spinner.performClick();
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    problemTypePosition = position;
                    // Storing the position lets updateView restore the pick when the entry has no
                    // problem type saved yet.
                    PrefUtil.commitIntPrefs("problem_type_position_temp", problemTypePosition, activity);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    @Override
    protected void onSave(DiaryEditor diaryEditor){
        if (getActivity() != null) {
            String problemType;
            ArrayList<String> problemTypeArrayList =
                    Util.createArrayFromStringList(getResources().getStringArray(R.array.problemTypeDataArray));
            // The first data key is the default when no spinner position can be read.
            problemType = getResources().getStringArray(R.array.problemTypeDataArray)[0];
            if (problemTypeSpinnerAdapter != null) {
                // The spinner position indexes the data array directly, because the display and
                // data arrays share indexes; the key is lowercased before it is stored.
                int spinnerPosition = spinner.getSelectedItemPosition();
                if ((spinnerPosition >= 0) && (spinnerPosition <= problemTypeArrayList.size())) {
                    problemType = problemTypeArrayList.get(spinnerPosition).toLowerCase();
                }
            }
            if(diaryEditor!=null) {
                diaryEditor.setProblemType(problemType);
            }
        }
    }

    @Override
    protected void onSaveSlider(DiaryEditor diaryEditor){
        // do nothing
    }

    @Override
    protected int getLayoutId() {
        return R.layout.diary_entry_fragment4;
    }
}
