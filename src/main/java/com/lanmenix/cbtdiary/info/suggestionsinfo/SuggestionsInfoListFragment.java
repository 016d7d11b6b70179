package com.lanmenix.cbtdiary.info.suggestionsinfo;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.info.infolist.BaseInfoListFragment;

/**
 * Healthy activities info screen. Each row tells about one kind of healthy activity; a tap opens nothing.
 */
public class SuggestionsInfoListFragment extends BaseInfoListFragment {

    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }

    @Override
    public int getJsonFileName() {
        return R.string.suggestions_info_assets;
    }

    @Override
    public String getUrlForLogo() {
        return "https://www.diary-app-vendor.example/about.htm";
    }

    @Override
    public int getTitleResourceId() {
        return R.string.txt_info_suggestions;
    }

    @Override
    public void launchViewFragment(final String fragId, final float rating,
                                   final String title) {
    }
}
