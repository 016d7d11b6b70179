/*
 * A full-screen dialog that lets the user pick emotions for one diary entry. It hosts three child
 * fragments: an emotion list built with the diary id, category buttons, and an intensity seekbar.
 * They are added on every resume and removed on every pause. The edit button reads the current
 * category and intensity from activity-scoped view models. It then asks the activity-scoped
 * navigation view model to open the custom-emotion editor with those two values. The other
 * overrides give the base dialog fixed values for layout, title, toolbar, style and points.
 */
package com.lanmenix.cbtdiary.emotions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.emotions.emojis.EmotionButtonsFragment;
import com.lanmenix.cbtdiary.emotions.emojis.EmotionButtonsViewModel;
import com.lanmenix.cbtdiary.emotions.emotionlist.EmotionListFragment;
import com.lanmenix.cbtdiary.emotions.intensityseekbar.EmotionIntensitySeekbarFragment;
import com.lanmenix.cbtdiary.emotions.intensityseekbar.EmotionIntensitySeekbarViewModel;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EmotionFragment extends BaseDialogFragment {
    /**
     * References to the children last added, kept so onPause can remove those same instances.
     */
    private EmotionButtonsFragment mEmotionButtonsFragment;
    private EmotionIntensitySeekbarFragment mEmotionIntensitySeekbarFragment;
    private EmotionListFragment mEmotionListFragment;
    /**
     * Bundle keys written by newInstance; only DIARY_ID is read back, in addViews.
     */
    private static final String DIARY_ID = "diary_id";
    private static final String CATEGORY = "category";
    private static final String INTENSITY = "intensity";
    private String mDiaryId;

    /**
     * Values go into the arguments bundle, which the framework keeps across recreation. Null
     * strings are stored as null.
     */
    public static EmotionFragment newInstance(String diaryId, String category, String intensity) {
        EmotionFragment fragment = new EmotionFragment();
        Bundle args = new Bundle();
        args.putString(DIARY_ID, diaryId);
        args.putString(CATEGORY, category);
        args.putString(INTENSITY, intensity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addViews(View view) {
        // With no arguments, mDiaryId stays null and that null is what the list child is built
        // with.
        if (getArguments() != null) {
            mDiaryId = getArguments().getString(DIARY_ID);
        }
        setUpFab(view.findViewById(R.id.fab_dialog));
    }

    /**************************************************************************
     *
     * Floating Action Button
     *
     **************************************************************************/
    private void setUpFab(FloatingActionButton fabEdit) {
        // The listener is only set while attached to an activity, and the lambda calls
        // getActivity() again when it is clicked.
        if(getActivity() != null) {
            fabEdit.setVisibility(View.VISIBLE);
            fabEdit.setImageDrawable(getActivity().getDrawable(R.drawable.ic_edit));
            fabEdit.setOnClickListener(view1 -> {
                // getValue returns the latest value the selector published, or null if none has
                // been set yet; either is copied into the command as is.
                LiveData<String> category = EmotionButtonsViewModel.get(
                        getActivity()).getSelectedEmotionCategory();
                LiveData<String> intensity = EmotionIntensitySeekbarViewModel.get(
                        getActivity()).getSelectedEmotionIntensity();

                // Activity scope returns the same NavigationViewModel instance that other
                // fragments of this activity see.
                NavigationViewModel navigationViewModel = new ViewModelProvider(getActivity())
                        .get(NavigationViewModel.class);
                NavigationCommand edit = new NavigationCommand(
                        NavigationCommand.FragmentId.ADD_CUSTOM_EMOTIONS);
                edit.emotionCategory = category.getValue();
                edit.emotionIntensity = intensity.getValue();
                // The command only carries the target and the two values; acting on it is left to
                // whoever observes the navigation view model.
                navigationViewModel.updateCurrentFragment(edit);

            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Children use add, not replace, so this pairs with removal in onPause. Without it, each
        // resume would put another copy into every holder.
        addChildFragments();
    }

    /**
     * Three separate transactions, each committed asynchronously, so the children appear shortly
     * after this returns rather than inside it.
     */
    private void addChildFragments(){
        mEmotionListFragment = EmotionListFragment.newInstance(mDiaryId);
        getChildFragmentManager().beginTransaction()
                .add(R.id.emotions_list_fragment_holder, mEmotionListFragment)
                .commit();
        mEmotionButtonsFragment = new EmotionButtonsFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.emotion_list_buttons_fragment_holder, mEmotionButtonsFragment)
                .commit();
        mEmotionIntensitySeekbarFragment = new EmotionIntensitySeekbarFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.emotion_intensity_seekbar_fragment_holder,
                        mEmotionIntensitySeekbarFragment).commit();
    }

    private void removeChildFragments(){
        removeFragment(mEmotionButtonsFragment);
        removeFragment(mEmotionIntensitySeekbarFragment);
        removeFragment(mEmotionListFragment);
    }

    /**
     * The null check covers a pause that comes before any child was created.
     */
    private void removeFragment(Fragment fragment){
        if(fragment != null){
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        removeChildFragments();
    }

    /**
     * Points settings for the base dialog: the "diary" category, its snackbar text array and a
     * count of 1.
     */
    @Override
    public String categoryPoints() {
        return "diary";
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_diary_points;
    }

    /**
     * The layout must contain the three holder ids used in addChildFragments and the dialog fab id
     * used in addViews.
     */
    @Override
    public int getContentLayoutResourceId() {
        return R.layout.emotion_list;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return true;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txtselectemotions;
    }

    @Override
    public int numPoints() {
        return 1;
    }

    @Override
    public int getDialogStyle() {
        return R.style.FullScreenDialogStyle;
    }
}
