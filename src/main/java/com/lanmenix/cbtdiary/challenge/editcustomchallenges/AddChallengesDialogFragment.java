/*
 * Full-screen dialog for writing custom challenges for a chosen belief and problem type, with a
 * child DeleteChallengeFragment that lists the existing ones for that pair. The starting belief
 * and problem type come from the arguments. The belief spinner fills once BeliefsListViewModel
 * delivers the beliefs, and the belief named in the arguments is then selected. Whenever the
 * belief, the problem type or the ordering changes, the child is removed and replaced by one built
 * from the current mBeliefId and mProblemType. New challenges and the alphabetic flag go to the
 * activity-scoped EditChallengeViewModel.
 */
package com.lanmenix.cbtdiary.challenge.editcustomchallenges;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.belief.belieflist.BeliefsListViewModel;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.lanmenix.cbtdiary.utilities.spinners.ProblemTypeSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddChallengesDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private static final String BELIEF = "belief";
    private static final String PROBLEM_TYPE = "problem_type";
    private static final String BELIEF_ID = "belief_id";
    private EditText mEditChallenge;
    private Button mAddChallenge;

    private List<Belief> mBeliefList;
    private Spinner mBeliefSpinner;
    private Spinner mProblemTypeSpinner;
    private ArrayAdapter<String> mAdapter;
    /**
     * Belief text selected in the spinner, which is stored on each new challenge.
     */
    private String mSelectedBelief;
    /**
     * Belief text from the arguments, shown in the header until the spinner selects one.
     */
    private String mBelief;
    /**
     * Belief id used by the child list and by new challenges. It comes from the arguments first,
     * then from a name lookup on each spinner selection, and is null when no belief name matches.
     */
    private String mBeliefId;
    /**
     * After addViews this holds the display form from problemTypeArray. After a problem type
     * spinner selection it holds the lower-cased form from problemTypeDataArray.
     */
    private String mProblemType;

    private EditChallengeViewModel mEditChallengeViewModel;
    private DeleteChallengeFragment mDeleteFragment;
    private TextView txtBelief;

    public static AddChallengesDialogFragment newInstance(final String beliefId, final String belief,
                                                          final String problemType) {
        AddChallengesDialogFragment dialogFragment = new AddChallengesDialogFragment();
        Bundle args = new Bundle();
        args.putString(BELIEF_ID, beliefId);
        args.putString(BELIEF, belief);
        args.putString(PROBLEM_TYPE, problemType);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void addViews(final View view) {
        setUpExtendedFab();
        Button button = view.findViewById(R.id.help_belief);
        button.setVisibility(View.GONE);
        mEditChallenge = view.findViewById(R.id.edit);
        mAddChallenge = view.findViewById(R.id.add);
        mBeliefSpinner = view.findViewById(R.id.beliefs);
        Button help = view.findViewById(R.id.help);
        help.setOnClickListener((v) -> {
            Util.openOKDialog(R.string.edit_challenges,
                    R.string.help_editing_challenges, getActivity());
        });
        setClickListeners(view);
        // Used when there are no arguments or PROBLEM_TYPE is absent or null.
        mProblemType = getString(R.string.txt_general);
        if (getArguments() != null) {
            mBeliefId = getArguments().getString(BELIEF_ID);
            mBelief = getArguments().getString(BELIEF);
            mProblemType = getArguments().getString(PROBLEM_TYPE, mProblemType);
        }
        ArrayList<String> problemTypeData = Util.createArrayFromStringList(getResources()
                .getStringArray(R.array.problemTypeDataArray));
        // Maps the data-form value to its position, then takes the display string at the same
        // position. A value at index 2 of problemTypeDataArray becomes element 2 of
        // problemTypeArray, so the two arrays must stay aligned index for index.
        int problemTypeIndex = problemTypeData.indexOf(mProblemType.toLowerCase());
        ArrayList<String> problemTypeArray = Util.createArrayFromStringList(getResources()
                .getStringArray(R.array.problemTypeArray));
        mProblemType = problemTypeArray.get(problemTypeIndex);

        setBeliefSpinner(view);
        setProblemTypeSpinner(view);

        alphabeticOrder(view);
        setChallengeEditText();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
            mEditChallengeViewModel = viewModelProvider.get(EditChallengeViewModel.class);
        }
        // Scoped to this fragment, unlike the activity-scoped edit view model.
        BeliefsListViewModel allBeliefsViewModel = new ViewModelProvider(this).get(BeliefsListViewModel.class);
        allBeliefsViewModel.getAllBeliefs().observe(getViewLifecycleOwner(), this::setBeliefList);
        // The first child list uses the argument's belief id and the converted problem type.
        // Spinner selections replace it later.
        addChildFragment(mProblemType);
    }
    private void setClickListeners(final View rootview) {
        rootview.findViewById(R.id.help_problem_type).setOnClickListener(this);
        rootview.findViewById(R.id.irrationalBelief).setOnClickListener(this);
        rootview.findViewById(R.id.problem_type_button).setOnClickListener(this);
    }
    private void setChallengeEditText() {
        mAddChallenge.setOnClickListener((view) -> {
            hideKeyboard(view);
            addChallenge(view);
        });
    }
    /**
     * The problem type spinner's position indexes problemTypeDataArray, so the spinner's order
     * must match that array. Only an exactly empty field is rejected with a snackbar; text made
     * only of spaces is still saved.
     */
    private void addChallenge(final View view) {
        ArrayList<String> problemTypeArray = Util.createArrayFromStringList(getResources()
                .getStringArray(R.array.problemTypeDataArray));
        int i = mProblemTypeSpinner.getSelectedItemPosition();
        String problemType = problemTypeArray.get(i).toLowerCase();
        if (!mEditChallenge.getText().toString().equalsIgnoreCase("")) {
            Challenge challenge = new Challenge();
            // Each challenge gets a fresh random UUID as its id and is marked custom.
            challenge.id = UUID.randomUUID().toString();
            challenge.beliefId = mBeliefId;
            challenge.belief = mSelectedBelief;
            challenge.challenge = mEditChallenge.getText().toString();
            challenge.problemType = problemType;
            challenge.custom = true;
            mEditChallengeViewModel.addCustomChallenge(challenge);
            // The field is cleared after saving so the same text is not added twice, and one point
            // is awarded.
            mEditChallenge.setText("");
            savePoints(categoryPoints(), numPoints(), pointsArray());
        } else {
            if (getActivity() != null) {
                showSnackbar(getActivity().getResources().getString(R.string.txtnoentrytosave));
            }
        }
    }
    /**
     * The adapter starts empty; setBeliefList fills it when the beliefs load.
     */
    private void setBeliefSpinner(final View rootview) {
        if (getActivity() != null) {
            mAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_textview_transparent,
                    R.id.spinnerTV);
            mAdapter.setDropDownViewResource(R.layout.spinner_textview_dropdown);
            mBeliefSpinner.setAdapter(mAdapter);
            mBeliefSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> adapterView, final View view,
                                           final int position, final long id) {
                    // The selected text is read, and its id is found by a case-insensitive name
                    // match.
                    mSelectedBelief = mBeliefSpinner.getSelectedItem().toString();
                    mBeliefId = getBeliefId(mSelectedBelief);
                    if (txtBelief != null) {
                        String addMessage = getResources().getString(R.string.txtaddstatementto) +
                                " " + mSelectedBelief;
                        txtBelief.setText(addMessage);
                    }
                    // Swaps the child list to the newly selected belief.
                    removeChildFragment();
                    addChildFragment(mProblemType);
                }

                @Override
                public void onNothingSelected(final AdapterView<?> adapterView) {

                }
            });
            // The header shows the argument's belief until a spinner selection rewrites it.
            txtBelief = rootview.findViewById(R.id.txt_category);
            if (mBelief != null) {
                String addMessage = getResources().getString(R.string.txtaddstatementto) + " " +
                        mBelief + ":  ";
                txtBelief.setText(addMessage);
            }
        }

    }
    /**
     * Names are appended in list order, so adapter positions equal mBeliefList indexes. That lets
     * the index found below select the same belief in the spinner.
     */
    private void setBeliefList(final List<Belief> beliefList) {
        mBeliefList = beliefList;
        for (Belief belief: beliefList) {
            mAdapter.add(belief.belief);
        }
        if (getArguments() != null) {
            String category = getArguments().getString(BELIEF);
            for (Belief belief: mBeliefList) {
                // Case-insensitive match against the argument's belief; the first match wins. With
                // no match, the spinner keeps its default selection.
                if (belief.belief.equalsIgnoreCase(category)) {
                    int i = mBeliefList.indexOf(belief);
                    mBeliefSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Returns the id of the first belief whose name matches, ignoring case, or null when none
     * does.
     */
    private String getBeliefId(final String selectedBelief) {
        for (Belief belief : mBeliefList) {
            if (belief.belief.equalsIgnoreCase(selectedBelief)) {
                return belief.id;
            }
        }
        return null;
    }

    private void setProblemTypeSpinner(final View view) {
        Context context = getContext();
        ProblemTypeSpinnerAdapter problemTypeSpinnerAdapter = new ProblemTypeSpinnerAdapter(context);
        mProblemTypeSpinner = view.findViewById(R.id.problem_type_spinner);
        problemTypeSpinnerAdapter.setSpinner(mProblemTypeSpinner, mProblemType, getActivity());
        mProblemTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view,
                                       final int position, final long id) {
                ArrayList<String> problemTypeArray = Util.createArrayFromStringList(getResources()
                        .getStringArray(R.array.problemTypeDataArray));
                int selectedPosition = mProblemTypeSpinner.getSelectedItemPosition();
                // Stores the lower-cased data form, which the child list and new challenges use.
                mProblemType = problemTypeArray.get(selectedPosition).toLowerCase();
                // The belief spinner is empty until the beliefs load; until then the belief from
                // the arguments stays.
                if (mBeliefSpinner.getSelectedItem() != null) {
                    mSelectedBelief = mBeliefSpinner.getSelectedItem().toString();
                    mBeliefId = getBeliefId(mSelectedBelief);
                }
                removeChildFragment();
                addChildFragment(mProblemType);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Routes the three buttons: the help button opens a dialog, and the two label buttons open
     * their spinners.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.help_problem_type) {
            Util.openOKDialog(R.string.txtaddcustomchallenges, R.string.addingchallenges, getActivity());
        } else if (id == R.id.irrationalBelief) {
            mBeliefSpinner.performClick();
        } else if (id == R.id.problem_type_button) {
            mProblemTypeSpinner.performClick();
        }
    }


    /**
     * replace keeps at most one child in the holder, built from the current mBeliefId and the
     * given problem type.
     */
    private void addChildFragment(final String problemType) {
        mDeleteFragment = DeleteChallengeFragment.newInstance(mBeliefId, problemType);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.delete_fragment_holder, mDeleteFragment).commit();

    }

    /**
     * Does nothing before the first child exists. Both transactions are committed asynchronously
     * and run in the order they were queued.
     */
    private void removeChildFragment() {
        if (mDeleteFragment != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(mDeleteFragment).commit();
        }
    }
    /**
     * Flips the stored "challenges_alphabetic" preference and pushes the new value to the shared
     * view model so the challenge list reorders, then rebuilds the child. When the view model is
     * not yet set, only the preference changes.
     */
    private void alphabeticOrder(final View rootview) {
        Button button = rootview.findViewById(R.id.alphabetize);
        button.setOnClickListener((View v) -> {
                    if (PrefUtil.getBooleanPrefs("challenges_alphabetic", getActivity())) {
                        if (mEditChallengeViewModel != null) {
                            mEditChallengeViewModel.setAlphabetic(false);
                        }
                        PrefUtil.commitBooleanPrefs("challenges_alphabetic", false, getActivity());
                    } else {
                        if (mEditChallengeViewModel != null) {
                            mEditChallengeViewModel.setAlphabetic(true);
                        }
                        PrefUtil.commitBooleanPrefs("challenges_alphabetic", true,getActivity());
                    }
                    removeChildFragment();
                    addChildFragment(mProblemType);
                });
    }
    /**
     * Points settings: one point in the "diary" category, with messages from
     * snackbar_diary_points.
     */
    @Override
    public int pointsArray() {
        return R.array.snackbar_diary_points;
    }

    @Override
    public int numPoints() {
        return 1;
    }

    @Override
    public String categoryPoints() {
        return "diary";
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.challenge_edit_dialog;
    }
    @Override
    public boolean hasNestedScrollView() {
        return true;
    }
    @Override
    public boolean hasDoneOptionInToolbar() {
        return false;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txtaddcustomchallenges;
    }
    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }
}
