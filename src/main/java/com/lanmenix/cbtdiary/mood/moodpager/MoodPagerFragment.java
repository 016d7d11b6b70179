/*
 * Hosts the mood pager, a ViewPager of the four mood pages with a TabLayout of their titles.
 * During view setup, it captures the current time rounded to the nearest interval. It stores that
 * time in the activity-scoped MoodPagerViewModel and passes it to the log page. On each page
 * change, it notifies the chosen page through FragmentLifecycle. Reaching the graph page also
 * calls hideFAB and asks NavigationViewModel to show the graph bottom sheet.
 */
package com.lanmenix.cbtdiary.mood.moodpager;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.FragmentLifecycle;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

public class MoodPagerFragment extends BaseFragment {
    private MoodPagerAdapter pagerAdapter;

    public static MoodPagerFragment newInstance()  {
        return new MoodPagerFragment();
    }

    @Override
    protected void addInitialView(View view){
        // Setup is skipped entirely when the fragment has no activity.
        if(getActivity() != null) {
            final FragmentActivity activity = getActivity();
            final ViewPager viewpager = view.findViewById(R.id.viewpager);
            // Keeps up to two pages on each side alive: from page 0 the list and analysis pages
            // stay loaded, and from page 1 all four do.
            viewpager.setOffscreenPageLimit(2);
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Every page the adapter returns must implement FragmentLifecycle, or the cast
                // below throws ClassCastException.
                @Override
                public void onPageSelected(int position) {
                    ((FragmentLifecycle) pagerAdapter.getItem(position)).onResumeFragment();
                    // Position 3 is GraphCalendarFragment in MoodPagerAdapter's order.
                    if(position == 3){
                        hideFAB();
                        //show the graph bottom sheet
                        NavigationCommand.FragmentId fragmentId=  NavigationCommand.FragmentId.GRAPH_BOTTOM_SHEET;
                        NavigationCommand navigationCommand = new NavigationCommand(fragmentId);
                        new ViewModelProvider(activity).get(NavigationViewModel.class)
                                .updateCurrentFragment(navigationCommand);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            final TabLayout tabLayout = view.findViewById(R.id.sliding_tabs);

            // The first colour is for unselected tabs and white for the selected one.
            tabLayout.setTabTextColors(
                    getResources().getColor(ColorSetter.getMediumColorId(getContext())),
                    getResources().getColor(R.color.white));
            // Linking before setAdapter still works, because the TabLayout builds its tabs from
            // getPageTitle once the adapter is set.
            tabLayout.setupWithViewPager(viewpager);
            final TextView headerTV = view.findViewById(R.id.headerTV);
            headerTV.setText(getString(R.string.mood_log));
            // One captured time feeds both the pager view model and the log page, so they start on
            // the same interval.
            final long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
            MoodPagerViewModel moodPagerViewModel = new ViewModelProvider(activity).get(MoodPagerViewModel.class);
            moodPagerViewModel.setDateInMillis(DateTransform.convertToCalendarToGetNearestInterval(
                    currentTimeInMillis));

            // The child fragment manager ties the pages to this fragment's lifecycle rather than
            // the activity's.
            pagerAdapter = new MoodPagerAdapter(
                    getChildFragmentManager(),
                    activity,
                    DateTransform.convertToCalendarToGetNearestInterval(currentTimeInMillis));
            viewpager.setAdapter(pagerAdapter);
        }
    }

    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mood_pager_viewer;
    }
}
