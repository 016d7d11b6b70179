/*
 * Shows the diary examples as a list whose rows combine entries from an assets file with ratings
 * observed through the info list view model. On a row tap it asks the activity-wide
 * NavigationViewModel to open the example screen with that row's id, title and rating. The other
 * overrides give the shared list base its title, assets name and logo link.
 */
package com.lanmenix.cbtdiary.info.examples;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.info.infolist.BaseInfoListFragment;
import com.lanmenix.cbtdiary.info.infolist.InfoHolder;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;

import java.util.List;

/**
 * Diary example list screen. Rows show the ratings kept in the DiaryExample table, and a tap
 * opens the example.
 */
public class ExampleListFragment extends BaseInfoListFragment {

    @Override
    protected void addInitialView(@NonNull View view) {
        // Base setup runs first; the observers below use the inherited mInfoListViewModel,
        // mAssetsFile and adapter.
        super.addInitialView(view);
        if (getActivity() != null) {
            // Each change of the ratings reloads the asset into the same LiveData, so that
            // LiveData is observed only once.
            mInfoListViewModel.getAllExamples().observe(getViewLifecycleOwner(), examples -> {
                final LiveData<List<InfoHolder>> infoList =
                        mInfoListViewModel.getInfoList(mAssetsFile, null, examples);
                if (!infoList.hasObservers()) {
                    // Tied to the view lifecycle, so this observer is removed when the view is
                    // destroyed, and the check above lets a new view observe again.
                    infoList.observe(getViewLifecycleOwner(), adapter::submitList);
                }
            });
        }
    }

    @Override
    protected String[] getStatementsForPoints() {
        // Empty, so no statements are used for points on this screen.
        return new String[0];
    }

    @Override
    public int getJsonFileName() {
        return R.string.examples_assets;
    }

    @Override
    public String getUrlForLogo() {
        return "https://www.diary-app-vendor.example/about.htm";
    }

    @Override
    public int getTitleResourceId() {
        return R.string.txt_diary_example;
    }

    @Override
    public void launchViewFragment(final String fragId, final float rating,
                                   final String title) {
        // Skipped while detached, since the navigation view model is looked up through the
        // activity.
        if (getActivity() != null) {
            final NavigationCommand command =
                    new NavigationCommand(NavigationCommand.FragmentId.DIARY_EXAMPLE);
            command.id = fragId;
            command.title = title;
            command.rating = rating;
            // ViewModelProvider on the activity returns the activity-scoped instance, so whatever
            // observes navigation there receives this command.
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class)
                    .updateCurrentFragment(command);
        }
    }
}
