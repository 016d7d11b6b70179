/*
 * Lets the user reword a belief or its definition from a full-screen dialog, or put back the
 * defaults. The dialog observes all beliefs from BeliefsListViewModel and copies their texts into
 * the spinner adapter. Picking a spinner item makes that Belief the current one, and the save and
 * reset buttons change its fields. Each change is written back through updateBelief, the edit
 * field is cleared and points are saved. setBeliefList writes into mAdapter, so setBeliefSpinner
 * must have created the adapter before the first list arrives.
 */
package com.lanmenix.cbtdiary.belief.editcustombeliefs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.belief.belieflist.BeliefsListViewModel;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.List;

public class AddBeliefsDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private BeliefsListViewModel mBeliefsListViewModel;
    private List<Belief> mBeliefList;

    private EditText editBelief, editDefinition;

    private Spinner mSpinner;
    private ArrayAdapter<String> mAdapter;
    private Belief mBelief;

    public AddBeliefsDialogFragment() {
    }

    /**
     * The argument bundle is empty; nothing is read back from it in this class.
     */
    public static AddBeliefsDialogFragment newInstance() {
        AddBeliefsDialogFragment fragment = new AddBeliefsDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is scoped to this fragment, so the dialog gets its own view model instance
        // rather than the activity's.
        mBeliefsListViewModel = new ViewModelProvider(this).get(BeliefsListViewModel.class);
        // Each new belief list replaces mBeliefList and refills the spinner; observing with the
        // view lifecycle owner stops delivery once the dialog's view is destroyed.
        mBeliefsListViewModel.getAllBeliefs().observe(getViewLifecycleOwner(), this::setBeliefList);
    }

    @Override
    public void addViews(final View rootView) {
        setUpExtendedFab();
        setOnClickListeners(rootView);
        ((TextView) rootView.findViewById(R.id.txt_category)).setText(getResources().getString(R.string.txtchangecategorytitle));

        editBelief = rootView.findViewById(R.id.edit_belief);
        editDefinition = rootView.findViewById(R.id.edit_definition);

        setBeliefSpinner(rootView);


    }

    /**
     * The adapter and the selection listener are only created while the fragment is attached to an
     * activity.
     */
    private void setBeliefSpinner(final View rootView) {
        mSpinner = rootView.findViewById(R.id.beliefs);

        if (getActivity() != null) {
            // The adapter starts empty and is filled by setBeliefList; rows use the spinnerTV text
            // view inside the transparent spinner layout.
            mAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_textview_transparent, R.id.spinnerTV);
            mAdapter.setDropDownViewResource(R.layout.spinner_textview_dropdown);
            mSpinner.setAdapter(mAdapter);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner position indexes mBeliefList directly, which works because
                    // setBeliefList adds the texts in list order; for example, position 2 selects
                    // the third Belief.
                    int spinnerPosition = mSpinner.getSelectedItemPosition();
                    mBelief = mBeliefList.get(spinnerPosition);
                    // The field is emptied and the current wording shown only as a hint, so saving
                    // needs newly typed text.
                    editBelief.setText("");
                    editBelief.setHint(mBelief.belief);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Clearing before adding keeps adapter positions equal to mBeliefList indexes, which the
     * selection listener depends on.
     */
    private void setBeliefList(List<Belief> beliefs) {
        this.mBeliefList = beliefs;
        mAdapter.clear();
        for (Belief belief : mBeliefList) {
            mAdapter.add(belief.belief);
        }
    }

    /**
     * All six buttons share onClick, which tells them apart by view id.
     */
    private void setOnClickListeners(View rootView) {
        rootView.findViewById(R.id.help_belief).setOnClickListener(this);
        rootView.findViewById(R.id.irrationalBelief).setOnClickListener(this);
        rootView.findViewById(R.id.add_belief).setOnClickListener(this);
        rootView.findViewById(R.id.reset_belief).setOnClickListener(this);
        rootView.findViewById(R.id.add_definition).setOnClickListener(this);
        rootView.findViewById(R.id.reset_definition).setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        hideKeyboard(view);
        if (id == R.id.irrationalBelief) {
            // The irrationalBelief view opens the spinner's dropdown as if the spinner itself were
            // tapped.
            mSpinner.performClick();
        } else if (id == R.id.help_belief) {
            Util.openOKDialog(R.string.txtcustomizingbeliefs, R.string.customizingbeliefs, getActivity());
        } else if (id == R.id.add_belief) {
            // Saving needs a selected belief and text of nonzero length; otherwise a snackbar
            // shows txtnoentrytosave. The saved Belief is marked custom.
            if (!editBelief.getText().toString().equalsIgnoreCase("") && mBelief != null) {
                mBelief.belief = editBelief.getText().toString();
                mBelief.custom = true;
                updateAndResetBelief();
            } else {
                if (getActivity() != null) showSnackbar(getActivity().getResources().getString(R.string.txtnoentrytosave));
            }
        } else if (id == R.id.reset_belief) {
            // Reset copies the stored default back and clears the custom flag; with no belief
            // selected it does nothing.
            if (mBelief != null) {
                mBelief.belief = mBelief.defaultBelief;
                mBelief.custom = false;
                updateAndResetBelief();
            }
        } else if (id == R.id.add_definition) {
            if (!editDefinition.getText().toString().equalsIgnoreCase("") && mBelief != null) {
                mBelief.definition = editDefinition.getText().toString();
                mBelief.custom = true;
                updateAndResetDefinition();
            } else {
                if (getActivity() != null) showSnackbar(getActivity().getResources().getString(R.string.txtnoentrytosave));
            }
        } else if (id == R.id.reset_definition) {
            if (mBelief != null) {
                mBelief.definition = mBelief.defaultDefinition;
                mBelief.custom = false;
                updateAndResetDefinition();
            }
        }
    }

    /**
     * Persists the current Belief, refreshes the spinner, shows the new text as the hint and saves
     * points using the values returned below.
     */
    private void updateAndResetBelief() {
        if (mBelief != null) {
            mBeliefsListViewModel.updateBelief(mBelief);
            mAdapter.notifyDataSetChanged();
            editBelief.setText("");
            editBelief.setHint(mBelief.belief);
            savePoints(categoryPoints(), numPoints(), pointsArray());
        }
    }

    /**
     * Callers have already checked that mBelief is set, so no null check is made here.
     */
    private void updateAndResetDefinition() {
        mBeliefsListViewModel.updateBelief(mBelief);
        mAdapter.notifyDataSetChanged();
        editDefinition.setText("");
        editDefinition.setHint(mBelief.definition);
        savePoints(categoryPoints(), numPoints(), pointsArray());
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.belief_edit_dialog;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txtcustomizeirrationalbeliefs;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    /**
     * These three values go to savePoints after every save or reset: category "diary", one point
     * and the diary points message array.
     */
    @Override
    public String categoryPoints() {
        return "diary";
    }

    @Override
    public int numPoints() {
        return 1;
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_diary_points;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return false;
    }
}
