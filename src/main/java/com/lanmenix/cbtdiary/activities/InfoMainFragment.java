/*
 * Shows an information menu whose six buttons each map to one navigation destination. The
 * destination is posted through the activity-scoped NavigationViewModel so the host can switch
 * screens. addInitialView gets the view model and wires the buttons, and onClick reads the view
 * model later. On every resume the soft keyboard is hidden and setUpFab runs again, which keeps
 * the edit fab hidden on this screen.
 */
package com.lanmenix.cbtdiary.activities;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class InfoMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Scoped to the activity, so it is shared with the activity's other fragments; it stays null
     * if the fragment had no activity when the view was built, and then clicks navigate nowhere.
     */
    private NavigationViewModel mNavigationViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.content_secondary;
    }

    @Override
    protected void addInitialView(View view) {
        if(getActivity() != null){
            mNavigationViewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
        }
        ((TextView)view.findViewById(R.id.headerTV)).setText(getString(R.string.txt_information));
        view.findViewById(R.id.btn_default).setOnClickListener(this);
        view.findViewById(R.id.btn2).setOnClickListener(this);
        view.findViewById(R.id.btn4).setOnClickListener(this);
        view.findViewById(R.id.btn_red).setOnClickListener(this);
        view.findViewById(R.id.btn6).setOnClickListener(this);
        view.findViewById(R.id.btn_purple).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null && getView() != null) {
            Util.hideKeyboard(getActivity(), getView());
        }
        setUpFab();
    }

    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }

    @Override
    public void onClick(View v) {
        // Any id outside the six handled ones throws, so a button added to the layout and given
        // this listener also needs a branch here.
        NavigationCommand.FragmentId destinationFragment = null;
        int id = v.getId();

        if (id == R.id.btn_default) {
            destinationFragment = NavigationCommand.FragmentId.ABOUT;
        } else if (id == R.id.btn2) {
            destinationFragment = NavigationCommand.FragmentId.DIARY_EXAMPLE_LIST;
        } else if (id == R.id.btn4) {
            destinationFragment = NavigationCommand.FragmentId.ARTICLE_LIST;
        } else if (id == R.id.btn_red) {
            destinationFragment = NavigationCommand.FragmentId.SUGGESTIONS_INFO;
        } else if (id == R.id.btn6) {
            destinationFragment = NavigationCommand.FragmentId.TUTORIAL;
        } else if (id == R.id.btn_purple) {
            destinationFragment = NavigationCommand.FragmentId.FAQS;
        } else {
            throw new UnsupportedOperationException("Button click not handled for id " + id);
        }

        // Update current fragment using mNavigationViewModel
        if (mNavigationViewModel != null) {
            // Quietly skipped when the view model was never obtained.
            mNavigationViewModel.updateCurrentFragment(new NavigationCommand(destinationFragment));
        }
    }
    @Override
    protected void setUpFab(){
        // The base setup runs first and the hide comes after it, so the edit fab ends up gone
        // whatever the base call left visible.
        super.setUpFab();
        hideEditFab();
    }
    private void hideEditFab(){
        if (getActivity() != null){
            // Searched in the whole activity window rather than in this fragment's own view.
            FloatingActionButton fab = getActivity().findViewById(R.id.fab_edit);
            fab.setVisibility(View.GONE);
        }
    }
}
