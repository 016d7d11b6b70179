/*
 * Article list screen. The list view model, asset file name and adapter come from
 * BaseInfoListFragment, and getJsonFileName names the articles asset. Each change of the Article
 * table passes the current ratings to getInfoList, and the resulting rows go to the adapter. A
 * tapped row comes back through launchViewFragment, which asks the activity's NavigationViewModel
 * to open the article dialog with its id, title and rating.
 */
package com.lanmenix.cbtdiary.info.article;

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
 * Article list screen. Rows show the ratings kept in the Article table, and a tap opens the
 * article.
 */
public class ArticleListFragment extends BaseInfoListFragment {

    @Override
    protected void addInitialView(@NonNull View view) {
        super.addInitialView(view);
        if (getActivity() != null) {
            // Each change of the ratings reloads the asset into the same LiveData, so that
            // LiveData is observed only once.
            mInfoListViewModel.getAllArticles().observe(getViewLifecycleOwner(), articles -> {
                final LiveData<List<InfoHolder>> infoList =
                        mInfoListViewModel.getInfoList(mAssetsFile, articles, null);
                // Every ratings change hands back the same LiveData, so it gets an observer only
                // on the first change and is not given a second one.
                if (!infoList.hasObservers()) {
                    infoList.observe(getViewLifecycleOwner(), adapter::submitList);
                }
            });
        }
    }

    @Override
    protected String[] getStatementsForPoints() {
        // An empty array, so this screen supplies no points statements.
        return new String[0];
    }

    @Override
    public int getJsonFileName() {
        return R.string.articles_assets;
    }

    @Override
    public String getUrlForLogo() {
        return "https://www.diary-app-vendor.example/about.htm";
    }

    @Override
    public int getTitleResourceId() {
        return R.string.txtnavarticles;
    }

    /**
     * Nothing is sent while the fragment is detached from its activity.
     */
    @Override
    public void launchViewFragment(final String fragId, final float rating,
                                   final String title) {
        if (getActivity() != null) {
            final NavigationCommand command =
                    new NavigationCommand(NavigationCommand.FragmentId.ARTICLE);
            command.id = fragId;
            command.title = title;
            command.rating = rating;
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class)
                    .updateCurrentFragment(command);
        }
    }
}
