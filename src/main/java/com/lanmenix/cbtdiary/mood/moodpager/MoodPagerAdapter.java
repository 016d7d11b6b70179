/*
 * Supplies the four mood pages to a ViewPager: log, list, analysis and graph. Each page is created
 * once in the constructor and reused by getItem. Tab titles are read from the activity's strings
 * in the same order. Only the log page receives the start date.
 */
package com.lanmenix.cbtdiary.mood.moodpager;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.mood.graph.GraphCalendarFragment;
import com.lanmenix.cbtdiary.mood.moodpager.moodactionanalysis.MoodAnalysisFragment;
import com.lanmenix.cbtdiary.mood.moodpager.moodlist.MoodListFragment;
import com.lanmenix.cbtdiary.mood.moodpager.moodlog.MoodLogFragment;

import java.util.ArrayList;
import java.util.List;

public class MoodPagerAdapter extends FragmentPagerAdapter {
    private final String[] tabTitles;
    /**
     * Must equal the size of fragments and tabTitles, because getItem and getPageTitle index them
     * directly and a larger count would throw IndexOutOfBoundsException.
     */
    private static final int PAGE_COUNT = 4;
    private final List<Fragment> fragments;

    MoodPagerAdapter(final FragmentManager fm,
                            final Activity activity,
                            final long dateInMillis) {
        super(fm);
        fragments = addFragments(dateInMillis);
        tabTitles = new String[]{
                activity.getString(R.string.txt_log),
                activity.getString(R.string.txt_list),
                activity.getString(R.string.txt_analyze),
                activity.getString(R.string.txt_graph)
        };
    }

    /**
     * Insertion order fixes the page positions, and MoodPagerFragment treats position 3 as the
     * graph page.
     */
    private List<Fragment> addFragments(final long dateInMillis){
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(MoodLogFragment.newInstance(dateInMillis));
        fragments.add(MoodListFragment.newInstance());
        fragments.add(MoodAnalysisFragment.newInstance());
        fragments.add(GraphCalendarFragment.newInstance());
        return fragments;
    }

    @Override
    public  Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    //can be used to force a fragment to reset
    @Override
    public int getItemPosition(Object object) { return POSITION_NONE; }
}
