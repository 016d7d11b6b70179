/*
 * Runs the home screen: a set of buttons that post navigation commands to the activity-scoped
 * NavigationViewModel, plus one button that shows a randomly chosen saved statement. Statements
 * flow from StatementViewModel's LiveData into onLoadList, which writes one challenge text onto
 * btnStatements. When the view is created, data upkeep steps run from ReformatData, some of them
 * guarded by preference flags. A new-feature dialog then appears once, also gated by flags.
 */
package com.lanmenix.cbtdiary.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.challenge.editstatementlist.StatementViewModel;
import com.lanmenix.cbtdiary.data.model.Statements;
import com.lanmenix.cbtdiary.data.reformat.ReformatData;
import com.lanmenix.cbtdiary.data.reformat.ReformatViewModel;
import com.lanmenix.cbtdiary.data.reformat.TranslationsViewModel;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Its text is replaced with a random statement's challenge each time the list loads.
     */
    private Button btnStatements;
    private NavigationViewModel mNavigationViewModel;
    /**
     * Hidden for half a second after a statement-button tap, then shown again.
     */
    private AppCompatButton mAddButton;
    /**
     * Kept so displayStatements can detach the old observers before it subscribes again.
     */
    private LiveData<List<Statements>> mStatements;

    @Override
    protected int getLayoutId() {
        return R.layout.content_main;
    }

    @Override
    protected void addInitialView(final View view) {
        if (getActivity() != null) {
            mNavigationViewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
        }
        btnStatements = view.findViewById(R.id.btnStatements);
        btnStatements.setOnClickListener(this);

        view.findViewById(R.id.btn_default).setOnClickListener(this);
        view.findViewById(R.id.btn2).setOnClickListener(this);
        view.findViewById(R.id.btn4).setOnClickListener(this);
        view.findViewById(R.id.btn_red).setOnClickListener(this);
        view.findViewById(R.id.btn6).setOnClickListener(this);
        view.findViewById(R.id.btn_purple).setOnClickListener(this);
        view.findViewById(R.id.btn8).setOnClickListener(this);
        view.findViewById(R.id.btn9).setOnClickListener(this);

        mAddButton = view.findViewById(R.id.add_button);
        mAddButton.setOnClickListener(this);

        displayStatements();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null && getView() != null) {
            Util.hideKeyboard(getActivity(), getView());
        }
        setUpFab();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleReceiversAndReformatting();
    }

    private void handleReceiversAndReformatting() {
        // Both are scoped to this fragment, not the activity, so they belong to this screen alone.
        TranslationsViewModel translationsViewModel = new ViewModelProvider(this).get(TranslationsViewModel.class);
        ReformatViewModel reformatViewModel = new ViewModelProvider(this).get(ReformatViewModel.class);

        // Read before the three calls below run, so the reformat decision further down uses the
        // flag as it stood before they ran.
        boolean isReformatNeeded = PrefUtil.getBooleanPrefs("reformat_5_2_5_data", getActivity());
        // These three steps run on every view creation with no flag check.
        ReformatData.createMoodActionDataTable(reformatViewModel, getActivity());
        ReformatData.savePrefsToDatabase(reformatViewModel, getActivity());
        ReformatData.savePrefsKeyAsId(reformatViewModel, getActivity());

        boolean doneAddingLanguage = PrefUtil.getBooleanPrefs("added_language_to_data_tables", getActivity());
        String displayLanguage = Locale.getDefault().getLanguage();

        // Translations are added only when the device language is French and the
        // "added_language_to_data_tables" flag is still false; with the language set to "en", both
        // calls are skipped whatever the flag holds.
        if (!doneAddingLanguage && displayLanguage.equalsIgnoreCase("fr")) {
            ReformatData.addLanguage(reformatViewModel, translationsViewModel);
            ReformatData.addChallengeTranslations(displayLanguage, translationsViewModel, getContext());
        }

        if (isReformatNeeded) {
            ReformatData.reformatData(reformatViewModel, getActivity());
        }

        showNewFeatureDialog();
    }

    private void showNewFeatureDialog() {
        FragmentActivity fragmentActivity = getActivity();
        boolean isNewFeature = PrefUtil.getBooleanPrefs("new_feature", fragmentActivity);
        boolean hasShownNewFeatureDialog = PrefUtil.getBooleanPrefs("showed_new_feature_6_3", fragmentActivity);

        // The dialog shows only while "new_feature" is true and "showed_new_feature_6_3" is false.
        // It then clears "new_feature" and sets every listed shown flag to true, so the next call
        // finds the conditions false and shows nothing.
        if (isNewFeature && !hasShownNewFeatureDialog) {
            Util.openOKDialog(R.string.txt_new_feature, R.string.txt_new_feature_description, fragmentActivity);
            PrefUtil.commitBooleanPrefs("new_feature", false, fragmentActivity);
            String[] prefsToUpdate = {
                    "showed_new_feature_5_3", "showed_new_feature_5_4", "showed_new_feature_5_6",
                    "showed_new_feature_6_1", "showed_new_feature_6_2", "showed_new_feature_6_3"
            };
            for (String pref : prefsToUpdate) {
                PrefUtil.commitBooleanPrefs(pref, true, fragmentActivity);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only a scratch holder: each branch builds and posts its own command, and an id that
        // matches no branch does nothing.
        NavigationCommand.FragmentId destinationFragment = null;
        int id = v.getId();

        if (id == R.id.btn_default) {
            NavigationCommand destinationCommand = new NavigationCommand(NavigationCommand.FragmentId.DIARY_HISTORY_LIST);
            // The history list gets a range that runs from DateTransform.getStartOfDay(0) to the
            // end of the current day; typeOfView is passed as -1 unchanged.
            destinationCommand.dateInMillisStart = DateTransform.getStartOfDay(0);
            destinationCommand.dateInMillisEnd = DateTransform.getEndOfDay(Calendar.getInstance().getTimeInMillis());
            destinationCommand.typeOfView = -1;
            mNavigationViewModel.updateCurrentFragment(destinationCommand);
        } else if (id == R.id.btn2) {
            destinationFragment = NavigationCommand.FragmentId.DIARY_ENTRY;
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        } else if (id == R.id.btnStatements) {
            // A tap picks a new random statement and hides the add button for 500 ms; a NONE
            // command is still posted to the navigation view model.
            mAddButton.setVisibility(View.GONE);
            destinationFragment = NavigationCommand.FragmentId.NONE;
            displayStatements();
            mAddButton.postDelayed(() -> {
                // The delayed show is skipped if the activity has started finishing during the
                // wait.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    mAddButton.setVisibility(View.VISIBLE);
                }
            }, 500);
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        } else if (id == R.id.btn4) {
            destinationFragment = NavigationCommand.FragmentId.QUIZ_LIST;
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        } else if (id == R.id.btn_red) {
            destinationFragment = NavigationCommand.FragmentId.AFFIRMATION;
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        } else if (id == R.id.btn_purple) {
            destinationFragment = NavigationCommand.FragmentId.MOOD_PAGER;
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        } else if (id == R.id.add_button) {
            destinationFragment = NavigationCommand.FragmentId.ADD_STATEMENTS;
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        } else if (id == R.id.btn8) {
            destinationFragment = NavigationCommand.FragmentId.SUGGESTION_LIST;
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        } else if (id == R.id.btn9) {
            destinationFragment = NavigationCommand.FragmentId.GOALS;
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        }  else if (id == R.id.btn6) {
            destinationFragment = NavigationCommand.FragmentId.INFO;
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        }
    }
    private void displayStatements() {
        if (getActivity() != null) {
            // Scoped to the fragment, so repeated calls get the same view model instance.
            StatementViewModel statementViewModel = new ViewModelProvider(this).get(StatementViewModel.class);
            // Each tap drops the statements observed before, and the view lifecycle drops them
            // with the view.
            if (mStatements != null) mStatements.removeObservers(getViewLifecycleOwner());
            mStatements = statementViewModel.getAllStatements();
            // Bound to the view lifecycle, so observing stops when the view is destroyed even if
            // the fragment instance lives on.
            mStatements.observe(getViewLifecycleOwner(), this::onLoadList);
        }
    }

    private void onLoadList(final List<Statements> statements) {
        // A null or empty list leaves the button text as it was.
        if (statements != null && statements.size() != 0) {
            int min = 0;
            int max = statements.size();
            Random r = new Random();
            // With min at 0 this is nextInt(size); for 3 statements the index is 0, 1 or 2, always
            // a valid position.
            int index = r.nextInt(max - min) + min;
            String challenge = statements.get(index).challenge;
            btnStatements.setText(challenge);
        }
    }

    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }


    @Override
    protected void setUpFab(){
        // The base setup runs first, and then the edit fab is hidden for this screen.
        super.setUpFab();
        hideEditFab();
    }
    private void hideEditFab(){
        if (getActivity() != null){
            // Looked up in the activity's window, not in this fragment's view.
            FloatingActionButton fab = getActivity().findViewById(R.id.fab_edit);
            fab.setVisibility(View.GONE);
        }
    }
}
