/*
 * A full-screen dialog for adding, renaming and deleting custom emotions. It hosts category-button
 * and intensity-seekbar children, whose activity-scoped view models hold the current selection.
 * Their values are copied into this fragment's fields as they change. When both a category and an
 * intensity are known, a delete list for them is hosted too. The add button builds a custom
 * Emotion from the typed text and the current selection, saves it through a fragment-scoped list
 * view model, and awards points. The sort button flips a stored preference and rebuilds the
 * children so the list reloads in the new order. Cancel removes the children before dismissing.
 */
package com.lanmenix.cbtdiary.emotions.editcustomemotions;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseDialogFragment;
import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.emotions.emojis.EmotionButtonsFragment;
import com.lanmenix.cbtdiary.emotions.emojis.EmotionButtonsViewModel;
import com.lanmenix.cbtdiary.emotions.emotionlist.EmotionListViewModel;
import com.lanmenix.cbtdiary.emotions.intensityseekbar.EmotionIntensitySeekbarFragment;
import com.lanmenix.cbtdiary.emotions.intensityseekbar.EmotionIntensitySeekbarViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.utilities.Util;
import com.google.android.material.snackbar.Snackbar;

import java.util.UUID;

public class AddEmotionsDialogFragment extends BaseDialogFragment{
    private static final String EMOTION_CATEGORY = "emotion_category";
    private static final String EMOTION_INTENSITY = "emotion_intensity";
    private EditEmotionsViewModel mEditEmotionsViewModel;
    private EmotionButtonsFragment mEmotionButtonsFragment;
    /**
     * Seeded from the arguments, then overwritten by the selection observers. addChildFragments
     * reads them to decide whether a delete list is shown.
     */
    private String mEmotionCategory;
    private String mEmotionIntensity;
    private EmotionIntensitySeekbarFragment mEmotionIntensitySeekbarFragment;
    private DeleteEmotionFragment mDeleteFragment;
    private EmotionListViewModel mEmotionListViewModel;
    private EmotionButtonsViewModel mEmotionButtonsViewModel;
    private EmotionIntensitySeekbarViewModel mEmotionIntensitySeekbarViewModel;

    public static AddEmotionsDialogFragment newInstance(String category, String intensity) {
        AddEmotionsDialogFragment fragment = new AddEmotionsDialogFragment();
        Bundle args = new Bundle();
        args.putString(EMOTION_CATEGORY, category);
        args.putString(EMOTION_INTENSITY, intensity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void addViews(View view) {
        setUpExtendedFab();

        View helpView = view.findViewById(R.id.help);
        helpView.setOnClickListener(v -> {
            Util.openOKDialog(R.string.txtaddcustomemotions, R.string.addingemotions,
                    getActivity());
        });

        // Without arguments both fields start null, so no delete list is added until an observer
        // has filled both.
        if (getArguments() != null) {
            mEmotionCategory = getArguments().getString(EMOTION_CATEGORY);
            mEmotionIntensity = getArguments().getString(EMOTION_INTENSITY);
        }

        Button editCustomEmotionsHelp = view.findViewById(R.id.help_edit);
        editCustomEmotionsHelp.setOnClickListener(v-> Util.openOKDialog(
                R.string.edit_emotions, R.string.help_editing_emotions, getActivity()));

        // Wires the sort toggle, which rebuilds the children below.
        alphabeticOrder(view);

        EditText editEmotion = view.findViewById(R.id.edit_emotion);
        Button addEmotion = view.findViewById(R.id.add_emotion);
        addEmotion.setOnClickListener(v -> {
            hideKeyboard(view);
            // Only exactly empty text is refused; comparing against "" ignoring case is the same
            // as an emptiness test. Whitespace-only text is saved.
            if (!editEmotion.getText().toString().equalsIgnoreCase("")) {
                Emotion emotion = new Emotion();
                // A fresh random id for every add, so typing the same name twice gives two
                // separate emotions.
                emotion.id = UUID.randomUUID().toString();
                emotion.emotion = editEmotion.getText().toString();
                // Category and intensity come straight from the view models at click time, not
                // from the mirrored fields. Either can be null if that selector never published a
                // value.
                emotion.category = mEmotionButtonsViewModel.getSelectedEmotionCategory().getValue();
                emotion.intensity = mEmotionIntensitySeekbarViewModel.getSelectedEmotionIntensity()
                        .getValue();
                emotion.custom = true;
                // Relies on onActivityCreated having set the view models. Saving goes through
                // update, the same call the delete list uses for undo and rename.
                mEmotionListViewModel.update(emotion);
                // The field is cleared and points are saved once per successful add, numPoints()
                // being 1.
                editEmotion.setText("");
                savePoints(categoryPoints(), numPoints(), pointsArray());
            } else {
                // Empty input shows a long red snackbar with white text; its "Action" button has
                // no listener, so it only dismisses.
                if (getActivity() != null) {
                    String warning = getActivity().getResources().getString(
                            R.string.txtnoentrytosave);
                    Snackbar snackbar = Snackbar.make(getView(),
                            warning, Snackbar.LENGTH_LONG);
                    snackbar.setActionTextColor(getResources().getColor(R.color.white));
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(
                            R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    sbView.setBackgroundColor(Color.RED);
                    snackbar.setAction("Action", null).show();
                }
            }
        });
    }

    /**
     * Keeping the fields current means a later rebuild creates the delete list for the present
     * selection rather than the starting one.
     */
    private void onEmotionChanged(String category) {
        mEmotionCategory = category;
    }

    private void onIntensityChanged(String intensity) {
        mEmotionIntensity = intensity;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Activity scope shares this EditEmotionsViewModel instance with other fragments of
            // the same activity.
            mEditEmotionsViewModel = new ViewModelProvider(getActivity())
                    .get(EditEmotionsViewModel.class);
        }
        // Scoped to this dialog, so it is a separate instance from the one each
        // DeleteEmotionFragment creates for itself.
        mEmotionListViewModel = new ViewModelProvider(this).get(
                EmotionListViewModel.class);
        if (getActivity() != null) {
            mEmotionButtonsViewModel = new ViewModelProvider(getActivity())
                    .get(EmotionButtonsViewModel.class);
            // getViewLifecycleOwner needs the view to exist, which holds here because
            // onActivityCreated runs after onCreateView.
            mEmotionButtonsViewModel.getSelectedEmotionCategory().observe(getViewLifecycleOwner(),
                    this::onEmotionChanged);

            mEmotionIntensitySeekbarViewModel = new ViewModelProvider(getActivity())
                    .get(EmotionIntensitySeekbarViewModel.class);
            mEmotionIntensitySeekbarViewModel.getSelectedEmotionIntensity()
                    .observe(getViewLifecycleOwner(), this::onIntensityChanged);
            // Children are added only when an activity is present, after the observers are
            // registered. They take the place of the ones restored after a recreation.
            addChildFragments();
        }
    }

    /**
     * Replace swaps out whatever sits in each holder, so repeated calls do not stack children. For
     * example, opened with newInstance(null, "3"), no delete list appears at first; once the
     * buttons publish a category, the next sort toggle adds it.
     */
    private void addChildFragments() {
        mEmotionButtonsFragment = new EmotionButtonsFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.emotion_list_buttons_fragment_holder, mEmotionButtonsFragment)
                .commit();
        mEmotionIntensitySeekbarFragment = new EmotionIntensitySeekbarFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.emotion_intensity_seekbar_fragment_holder,
                        mEmotionIntensitySeekbarFragment).commit();
        if (mEmotionCategory != null && mEmotionIntensity != null) {
            mDeleteFragment = DeleteEmotionFragment.newInstance(mEmotionCategory,
                    mEmotionIntensity);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.delete_emotions_fragment_holder, mDeleteFragment).commit();
        }
    }

    /**
     * Removes the last instances created; any that were never created are null and skipped.
     */
    private void removeChildFragments() {
        removeFragment(mEmotionButtonsFragment);
        removeFragment(mEmotionIntensitySeekbarFragment);
        removeFragment(mDeleteFragment);
    }

    private void removeFragment(Fragment fragment) {
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    protected void cancel() {
        removeChildFragments();
        dismiss();
    }

    private void alphabeticOrder(View view){
        Button alphabetize = view.findViewById(R.id.alphabetize);
        alphabetize.setOnClickListener(v->{
            // Toggles the stored flag. The new value goes to EditEmotionsViewModel when present,
            // and to preferences, which DeleteEmotionFragment.loadList reads on every load.
            if(PrefUtil.getBooleanPrefs("emotions_alphabetic", getActivity())){
                if(mEditEmotionsViewModel != null) {
                    mEditEmotionsViewModel.setAlphabetic(false);
                }
                PrefUtil.commitBooleanPrefs("emotions_alphabetic",false, getActivity());
            }
            else{
                if(mEditEmotionsViewModel != null) {
                    mEditEmotionsViewModel.setAlphabetic(true);
                }
                PrefUtil.commitBooleanPrefs("emotions_alphabetic",true, getActivity());
            }
            // Removing comes before adding, so a delete list that is not added again is gone
            // too.
            removeChildFragments();
            // The new delete list reads the preference when it loads, so it comes up in the
            // toggled order.
            addChildFragments();
        });
    }

    /**
     * Passed to savePoints after each successful add: the "diary" category, its snackbar text
     * array and one point.
     */
    @Override
    public String categoryPoints() {
        return "diary";
    }

    @Override
    public int pointsArray() {
        return R.array.snackbar_diary_points;
    }

    @Override
    public int getContentLayoutResourceId() {
        // This layout must hold the three holder ids, the help buttons, the sort button, and the
        // text field and add button used in addViews.
        return R.layout.emotions_edit_dialog;
    }

    @Override
    public boolean hasNestedScrollView() {
        return true;
    }

    @Override
    public boolean hasDoneOptionInToolbar() {
        return false;
    }

    @Override
    public int getToolbarTitleResourceId() {
        return R.string.txtaddemotions;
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
