/*
 * Supplies the diary pager with six entry pages for one diary id. They are built once in the
 * constructor and kept in a fixed list, and getItem returns the prebuilt page at a position.
 * POSITION_NONE makes the ViewPager drop and rebuild pages whenever notifyDataSetChanged is
 * called.
 */
package com.lanmenix.cbtdiary.diaryentry.diarypager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiaryEntryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fixed at six items in page order. Index 5 is DiaryEntryFragment6.
     */
    private final List<Fragment> fragments;

    DiaryEntryPagerAdapter(final FragmentManager fm, final String diaryId) {
        super(fm);
        fragments = addFragments(diaryId);
    }

    @NonNull
    @Override
    public Fragment getItem(final int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * The order sets the page indices 0–5. DiaryEntryPagerFragment hard-codes six pages in
     * onPause, so adding or removing a page here must be matched there.
     */
    private List<Fragment> addFragments(final String diaryId) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DiaryEntryFragment1.newInstance(diaryId));
        fragments.add(DiaryEntryFragment2.newInstance(diaryId));
        fragments.add(DiaryEntryFragment3.newInstance(diaryId));
        fragments.add(DiaryEntryFragment4.newInstance(diaryId));
        fragments.add(DiaryEntryFragment5.newInstance(diaryId));
        fragments.add(DiaryEntryFragment6.newInstance(diaryId));
        return fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        //Treat every item as changed so fragments are recreated on refresh.
        return POSITION_NONE;
    }
}
