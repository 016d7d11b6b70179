/*
 * Shows a full-screen dialog where the user types a new custom affirmation, picks its category
 * from a spinner, and sees that category's affirmations in a child DeleteAffirmationFragment
 * below. The chosen category lives in mAffirmationType. It comes from the arguments, falls back to
 * the first entry of affirmationsTitleArray, and then follows every spinner selection; each change
 * swaps in a new child built for that category. Saving builds an Affirmation and hands it to an
 * activity-scoped EditAffirmationsViewModel obtained in onActivityCreated, so the views set up in
 * addViews must exist by then. The alphabetize button flips a stored preference and rebuilds the
 * child so its list query uses the new order.
 */
package com.lanmenix.cbtdiary.affirmations.editCustomAffirmations;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.lanmenix.cbtdiary.utilities.spinners.AffirmationSpinnerAdapter;
import com.google.android.material.snackbar.Snackbar;

import java.util.UUID;

public class AddAffirmationsDialogFragment extends BaseDialogFragment
        implements View.OnClickListener {
    /**
     * Bundle key for the starting category; newInstance writes it and addViews reads it back.
     */
    private static final String AFFIRMATION_TYPE = "affirmation_type";
    private Spinner mSpinner;
    private TextView txtAffirmation;
    /**
     * Currently selected category title; it is read whenever the child list is rebuilt, so it must
     * stay in step with the spinner.
     */
    private String mAffirmationType;
    private Button mAddAffirmation;
    private EditText mEditAffirmation;
    /**
     * Last child list added, kept so removeChildFragment can detach it before a replacement goes
     * in.
     */
    private DeleteAffirmationFragment mDeleteFragment;
    /**
     * Activity-scoped, so it is a different instance from the one the child fragment gets with its
     * own scope; it stays null until onActivityCreated runs.
     */
    private EditAffirmationsViewModel mEditAffirmationsViewModel;

    /**
     * Passing null is allowed: setAffirmationSpinner then picks the first category title.
     */
    public static AddAffirmationsDialogFragment newInstance(String affirmationType) {
        AddAffirmationsDialogFragment dialog = new AddAffirmationsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AFFIRMATION_TYPE, affirmationType);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public String categoryPoints() {
        return "diary";
    }
    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txt_create_affirmation;
    }
    @Override
    public int getContentLayoutResourceId() {
        return R.layout.affirmation_edit_dialog;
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
    public void addViews(View view) {
        // The argument is read first so mAffirmationType is ready when setAffirmationSpinner uses
        // it below.
        if(getArguments() != null) {
            mAffirmationType = getArguments().getString(AFFIRMATION_TYPE);
        }
        setUpExtendedFab();
        mEditAffirmation = view.findViewById(R.id.edit);
        mAddAffirmation = view.findViewById(R.id.add);
        TextView txtSelectAffirmationType = view.findViewById(R.id.select_type);
        txtSelectAffirmationType.setText(getString(R.string.txt_select_affirmation_category));
        setAffirmationSpinner(view, mAffirmationType);
        Button editHelp = view.findViewById(R.id.help);
        editHelp.setOnClickListener(v -> Util.openOKDialog(R.string.edit_affirmations,
                R.string.help_editing_affirmations, getActivity()));
        setClickListeners(view);
        alphabeticOrder(view);
        setAffirmationEditText();
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_diary_points;
    }

    @Override
    public int numPoints() {
        return 1;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Scoped to the activity, so the same instance is returned for as long as the activity
            // lives.
            mEditAffirmationsViewModel = new ViewModelProvider(getActivity()).get(EditAffirmationsViewModel.class);
        }
        // Uses the category set in addViews; when the spinner later reports a selection, its
        // listener replaces this child again.
        addChildFragment(mAffirmationType);
    }

    private void setClickListeners(View view) {
        Button helpButton = view.findViewById(R.id.help_problem_type);
        Button expandButton = view.findViewById(R.id.problem_type_button);
        helpButton.setOnClickListener(this);
        expandButton.setOnClickListener(this);
    }

    private void setAffirmationEditText() {
        //set save button to create entry
        mAddAffirmation.setOnClickListener(view -> {
            // The keyboard is hidden before the save so the result snackbar is visible.
            hideKeyboard(view);
            addAffirmation(view);
        });
    }

    private void addAffirmation(final View view) {
        //insert into database
        if (!mEditAffirmation.getText().toString().equalsIgnoreCase("")) {
            Affirmation affirmation = new Affirmation();
            // A fresh random id on each save, so two entries with the same text still count as
            // separate affirmations.
            affirmation.id = UUID.randomUUID().toString();
            affirmation.affirmation = mEditAffirmation.getText().toString();
            // The category is taken from the spinner at save time.
            affirmation.title = mSpinner.getSelectedItem().toString();
            affirmation.custom = true;
            mEditAffirmationsViewModel.addCustomAffirmation(affirmation);
            // Clearing the field lets the user type the next one; tapping add again on the empty
            // field shows the no-entry message.
            mEditAffirmation.setText("");
            Snackbar.make(view, "Added new affirmation to " +
                            mSpinner.getSelectedItem().toString(), Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        } else {
            Snackbar.make(view, view.getResources().getString(R.string.txtnoentrytosave),
                    Snackbar.LENGTH_LONG).setAction("Action", null).show();
        }
    }

    private void setAffirmationSpinner(final View view, final String affirmationType) {
        // With no category given, the first title of affirmationsTitleArray becomes the starting
        // selection.
        if (affirmationType == null) {
            String[] affirmationTitles = getResources().getStringArray(R.array.affirmationsTitleArray);
            mAffirmationType = affirmationTitles[0];
        }
        AffirmationSpinnerAdapter affirmationSpinnerAdapter;
        affirmationSpinnerAdapter = new AffirmationSpinnerAdapter(getContext());
        mSpinner = view.findViewById(R.id.problem_type_spinner);
        affirmationSpinnerAdapter.setSpinner(mSpinner, mAffirmationType, getActivity());
        // Each selection updates mAffirmationType and the heading text, then replaces the child
        // list with one for the new category.
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mAffirmationType = mSpinner.getSelectedItem().toString();
                // Guarded because txtAffirmation is assigned only after this listener is
                // registered.
                if(txtAffirmation != null) {
                    String statement = getString(R.string.txtaddstatementto) + " " + mAffirmationType;
                    txtAffirmation.setText(statement);
                }
                removeChildFragment();
                addChildFragment(mAffirmationType);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        txtAffirmation = view.findViewById(R.id.txt_category);
        // The heading is set here only for a category passed in; with none, it stays as the layout
        // left it until the listener runs.
        if(affirmationType != null) {
            String statement = getString(R.string.txtaddstatementto) + " " + affirmationType+":  ";
            txtAffirmation.setText(statement);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if(viewId == R.id.help_problem_type) {
            Util.openOKDialog(R.string.txt_title_add_custom_affirmations,
                    R.string.txt_help_add_custom_affirmations,
                    getActivity());
        }
        else if (viewId == R.id.problem_type_button) {
            // Opens the spinner's dropdown as though the spinner itself had been tapped.
            mSpinner.performClick();
        }
    }

    /**
     * replace drops whatever sits in the holder, so at most one child list is shown; the new child
     * reads the sort preference when it builds its view.
     */
    private void addChildFragment(String affirmationTitle) {
        mDeleteFragment = DeleteAffirmationFragment.newInstance(affirmationTitle);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.delete_fragment_holder, mDeleteFragment)
                .commit();
    }

    /**
     * Does nothing before the first child exists. Transactions run in commit order, so this
     * removal happens before the add that callers make right after it.
     */
    private void removeChildFragment() {
        if(mDeleteFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(mDeleteFragment)
                    .commit();
        }
    }

    /**
     * Each tap flips the stored order, true to false or false to true. The activity-scoped view
     * model's LiveData is updated as well, but the child queries through its own view model, so it
     * is rebuilt to pick up the preference.
     */
    private void alphabeticOrder(View view) {
        Button alphabeticButton = view.findViewById(R.id.alphabetize);
        alphabeticButton.setOnClickListener(v -> {
            if (PrefUtil.getBooleanPrefs("affirmations_alphabetic", getActivity())){
                // Null if no activity was present in onActivityCreated; the preference is still
                // written.
                if(mEditAffirmationsViewModel != null) {
                    mEditAffirmationsViewModel.setAlphabetic(false);
                }
                PrefUtil.commitBooleanPrefs("affirmations_alphabetic",
                        false,getActivity());
            } else {
                if(mEditAffirmationsViewModel != null) {
                    mEditAffirmationsViewModel.setAlphabetic(true);
                }
                PrefUtil.commitBooleanPrefs("affirmations_alphabetic",
                            true, getActivity());
            }
            removeChildFragment();
            addChildFragment(mAffirmationType);
        });
    }
}
