/*
 * Hosts the six-page diary entry in a ViewPager, with previous and next corner buttons and a
 * seekbar that shows and sets the page. addInitialView finds the diary id in saved state or
 * arguments, or creates a new entry, before building the adapter. Each page change updates the
 * seekbar and buttons, gives any points flagged by "points_to_save", resumes the new page and
 * pauses the old one. onPause gives pending points and pauses all six pages. mCurrentPosition
 * holds the last selected page, and the corner buttons step from it.
 */
package com.lanmenix.cbtdiary.diaryentry.diarypager;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.diaryentry.EntryViewModel;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.FragmentLifecycle;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DiaryEntryPagerFragment extends BaseFragment
        implements View.OnClickListener {

    private ViewPager pager;
    private DiaryEntryPagerAdapter pagerAdapter;
    /**
     * Starts at 0 and changes only in onPageSelected.
     */
    private int mCurrentPosition;
    private ImageButton nextBtn;
    private ImageButton previousBtn;
    private static final String DIARY_ID = "diary_id";
    private String mDiaryId;
    private SeekBar seekBar;
    private TextView tvProgress;

    /**
     * Statements passed with each points award.
     */
    protected String[] getStatementsForPoints() {
        return getResources().getStringArray(R.array.snackbar_diary_points);
    }

    public static Fragment createPagerFragment(final String diaryId) {
        // Instantiate a new fragment.
        Fragment fragment = new DiaryEntryPagerFragment();
        // Save the parameters.
        Bundle bundle = new Bundle();
        // addInitialView reads this key when no saved state is present.
        bundle.putString(DIARY_ID, diaryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            setDiaryFab();
            setBottomMarginForFab();
        }
    }

    @Override
    protected void addInitialView(View view) {
        // Resets the flag each time the view is built, so pages save again after an earlier clear.
        PrefUtil.commitBooleanPrefs("deleted_entry", false, getActivity());
        pager = view.findViewById(R.id.viewpager);
        View bottom_view = view.findViewById(R.id.bottom_view);
        Drawable bottom_border = getResources().getDrawable(ColorSetter.setBottomCurveBackground(getContext()));
        bottom_view.setBackground(bottom_border);
        ////set up left right buttons
        nextBtn = view.findViewById(R.id.right_corner_button);
        nextBtn.setOnClickListener(this);
        previousBtn = view.findViewById(R.id.left_corner_button);
        previousBtn.setOnClickListener(this);
        ////set up progress seekbar
        seekBar = view.findViewById(R.id.seekbar);
        tvProgress = view.findViewById(R.id.tv_progress);
        // Shows "page 1" before setUpSeekbar updates the label.
        String pageLabel = getString(R.string.txt_page)+" 1";
        tvProgress.setText(pageLabel);
        // The null check keeps the id while this fragment instance lives. Saved state comes first,
        // so a rotation reuses an entry created here instead of creating another.
        if (mDiaryId == null) {
            if (mSavedInstanceState != null) {
                mDiaryId = mSavedInstanceState.getString(DIARY_ID);
            } else if (getArguments() != null) {
                mDiaryId = getArguments().getString(DIARY_ID);
            } else {
                //New CBT diary entry creation.
                EntryViewModel entryViewModel = new ViewModelProvider(this).get(EntryViewModel.class);
                CBTDiaryEntry entry = entryViewModel.createDiaryEntry();
                mDiaryId = entry.id;
            }
        }
        ////set up the adapter
        pagerAdapter = new DiaryEntryPagerAdapter(getChildFragmentManager(), mDiaryId);
        // A limit of 5 keeps the other five pages loaded next to the current one, so all six stay
        // attached.
        pager.setOffscreenPageLimit(5);
        pager.setAdapter(pagerAdapter);
        ///progress seekbar on page change
        setUpSeekbar(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            //changes the progress seekbar values
            //adds the points for the navigated page
            public void onPageSelected(int position) {
                // New page is resumed before the old one is paused.
                setUpSeekbar(position);
                setUpNavButtons();
                setSavePoints();
                ((FragmentLifecycle) pagerAdapter.getItem(position)).onResumeFragment();
                ((FragmentLifecycle) pagerAdapter.getItem(mCurrentPosition)).onPauseFragment();
                // Must follow the pause call, which still needs the previous index.
                mCurrentPosition = position;
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // Hides the keyboard on every scroll state change, including drag start.
                if (getActivity() != null) {
                    Util.hideKeyboard(getActivity(), view);
                }
            }
        });
        if(getActivity() != null) {
            hideEditFab();
            setBottomMarginForFab();
        }
    }

    /**
     * Gives one point only when a page set the flag, then clears it so the same edits are not
     * counted twice.
     */
    private void setSavePoints(){
        if(PrefUtil.getBooleanPrefs("points_to_save", getActivity())) {
            savePoints(1, "diary", getStatementsForPoints());
            PrefUtil.commitBooleanPrefs("points_to_save", false, getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending points are given before the pages save.
        setSavePoints();
        // Must match the six fragments in DiaryEntryPagerAdapter.addFragments. A smaller count
        // would leave pages unsaved. instantiateItem gives the pages shown, also those restored
        // after a rotation, where getItem gives the adapter's own copies that are never shown.
        int totalPages = 6;
        for (int i = 0; i < totalPages; i++) {
            FragmentLifecycle lifecycle = (FragmentLifecycle) pagerAdapter.instantiateItem(pager, i);
            lifecycle.onPauseFragment();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState){
        super.onSaveInstanceState(savedInstanceState);
        // Lets a recreated fragment reopen the same entry, including one created in
        // addInitialView.
        savedInstanceState.putString(DIARY_ID, mDiaryId);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the previous button when the pager is on the first page.
        if (pager.getCurrentItem() == 0) {
            previousBtn.setVisibility(View.INVISIBLE);
        } else {
            previousBtn.setVisibility(View.VISIBLE);
        }
        setNewPage(pager.getCurrentItem());
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (getActivity() != null) {
            Util.hideKeyboard(getActivity(), v);
        }
        // Passes the clicked view's id; only the two corner buttons move the page.
        setNewPage(id);
    }

    /**
     * Falls back to a count of 6 without an adapter. With six pages, next is hidden at index 5 and
     * previous at index 0.
     */
    private void setUpNavButtons(){
        if (pager == null) return;
        int pageLimit = 6;
        if (pager.getAdapter() != null) {
            pageLimit = pager.getAdapter().getCount();
        }
        if (pager.getCurrentItem() != 0) {
            previousBtn.setVisibility(View.VISIBLE);
        } else {
            previousBtn.setVisibility(View.INVISIBLE);
        }
        if (pager.getCurrentItem() == pageLimit - 1) {
            nextBtn.setVisibility(View.INVISIBLE);
        } else {
            nextBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Steps one page from mCurrentPosition; ViewPager clamps an out-of-range index. The resulting
     * onPageSelected updates mCurrentPosition.
     */
    private void setNewPage(final int id){
        int newPage;
        if (id == R.id.right_corner_button) {
            newPage = mCurrentPosition + 1;
            pager.setCurrentItem(newPage, true);
        } else if (id == R.id.left_corner_button) {
            newPage = mCurrentPosition - 1;
            pager.setCurrentItem(newPage, true);
        }
    }

    /**
     * Max is count - 1 and the label shows position + 1. With six pages, progress runs 0–5 and
     * index 0 reads "page 1". Each call replaces the previous listener.
     */
    private void setUpSeekbar(final int position){
        int pageLimit = 11;
        if (pager.getAdapter() != null) {
            pageLimit = pager.getAdapter().getCount();
        }
        seekBar.setMax(pageLimit - 1);
        seekBar.setProgress(position);
        String pageLabel = getString(R.string.txt_page)+" "+(position + 1);
        tvProgress.setText(pageLabel);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags scroll the pager. Without this check, setProgress called from
                // onPageSelected would trigger another scroll.
                if (fromUser) {
                    scrollToPosition(progress);
                    String pageLabel = getString(R.string.txt_page) + " " + (progress + 1);
                    tvProgress.setText(pageLabel);
                    setUpNavButtons();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Used by the seekbar and by DiaryEntryFragment6 after a clear.
     */
    void scrollToPosition(int position) {
        pager.setCurrentItem(position, true);
    }

    /**
     * Hides the activity's edit FAB while an entry is being written.
     */
    private void hideEditFab() {
        if (getActivity() == null) return;
        FloatingActionButton edit_fab = getActivity().findViewById(R.id.fab_edit);
        edit_fab.setVisibility(View.GONE);
    }

    /**
     * Layout holding the pager, corner buttons and seekbar.
     */
    protected int getLayoutId() {
        return R.layout.diary_fragment_viewer;
    }
}
