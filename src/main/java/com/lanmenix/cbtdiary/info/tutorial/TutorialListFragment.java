package com.lanmenix.cbtdiary.info.tutorial;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.info.infolist.BaseInfoListFragment;

/**
 * Tutorial list screen. Each row shows one step of using the diary; a tap opens nothing.
 */
public class TutorialListFragment extends BaseInfoListFragment {

    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }

    @Override
    public int getJsonFileName() {
        return R.string.tutorial_assets;
    }

    @Override
    public String getUrlForLogo() {
        return "https://www.diary-app-vendor.example/about.htm";
    }

    @Override
    public int getTitleResourceId() {
        return R.string.txt_info_tutorial;
    }

    @Override
    public void launchViewFragment(final String fragId, final float rating,
                                   final String title) {
    }
}
