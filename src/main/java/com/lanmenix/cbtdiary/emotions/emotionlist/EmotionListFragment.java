/*
 * Builds the checklist for one diary entry from two live sources: the emotions of the current
 * category and intensity from EmotionListViewModel, and the entry's SelectedEmotion rows from the
 * activity-scoped SelectedEmotionsListViewModel. A change in either source calls showList, which
 * pairs each emotion with its selection by name and submits the rows to the adapter. A new
 * category or intensity, published by the shared button and slider view models, re-runs the
 * emotion query through loadList. Checkbox toggles come back as EmotionCommand values and become
 * inserts or deletes, whose effect returns through the selection observer.
 */
package com.lanmenix.cbtdiary.emotions.emotionlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;
import com.lanmenix.cbtdiary.emotions.EmotionCommand;
import com.lanmenix.cbtdiary.emotions.emojis.EmotionButtonsViewModel;
import com.lanmenix.cbtdiary.emotions.intensityseekbar.EmotionIntensitySeekbarViewModel;
import com.lanmenix.cbtdiary.emotions.selectedemotions.SelectedEmotionsListViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Check-list of the emotions of the selected category and intensity. A checked emotion is stored
 * as a SelectedEmotion of the diary entry; unchecking removes it.
 */
public class EmotionListFragment extends Fragment {
    /**
     * Bundle key written by newInstance and read back in onViewCreated.
     */
    private static final String DIARY_ID = "diary_id";
    private String mDiaryId;
    private String mEmotionCategory;
    private String mEmotionIntensity;
    private EmotionListViewModel mEmotionListViewModel;
    private SelectedEmotionsListViewModel mSelectedEmotionsListViewModel;
    private EmotionListAdapter mAdapter;
    /**
     * The emotion query currently observed, kept so that loadList can detach it before it observes
     * a new one.
     */
    private LiveData<List<Emotion>> mEmotionsLiveData;
    /**
     * Both lists start empty, so showList works before either query has delivered.
     */
    private List<Emotion> mEmotions = new ArrayList<>();
    private List<SelectedEmotion> mSelectedEmotions = new ArrayList<>();

    public static EmotionListFragment newInstance(final String diaryId) {
        EmotionListFragment fragment = new EmotionListFragment();
        Bundle args = new Bundle();
        args.putString(DIARY_ID, diaryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emotion_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mDiaryId = getArguments().getString(DIARY_ID);
        }
        // Observed with the view's lifecycle, so this observer is removed when the view is
        // destroyed.
        MutableLiveData<EmotionCommand> commands = new MutableLiveData<>();
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        mAdapter = new EmotionListAdapter(commands);
        RecyclerView recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // Scoped to this fragment. The selection view model below is scoped to the activity and
        // shared with SelectedEmotionFragment.
        mEmotionListViewModel = new ViewModelProvider(this).get(EmotionListViewModel.class);
        mSelectedEmotionsListViewModel = new ViewModelProvider(requireActivity()).get(SelectedEmotionsListViewModel.class);
        // Each change to the entry's selections re-pairs the emotions already loaded without
        // querying them again.
        mSelectedEmotionsListViewModel.getAllForDiaryId(mDiaryId).observe(getViewLifecycleOwner(), selectedEmotions -> {
            mSelectedEmotions = selectedEmotions;
            showList();
        });
        EmotionButtonsViewModel.get(requireActivity()).getSelectedEmotionCategory()
                .observe(getViewLifecycleOwner(), category -> {
                    mEmotionCategory = category;
                    loadList();
                });
        EmotionIntensitySeekbarViewModel.get(requireActivity()).getSelectedEmotionIntensity()
                .observe(getViewLifecycleOwner(), intensity -> {
                    mEmotionIntensity = intensity;
                    loadList();
                });
    }

    /**
     * The list of the previous category or intensity is no longer observed.
     */
    private void loadList() {
        // Without this step, the previous query's observer would keep calling showList with the
        // old emotions and overwrite the new list.
        if (mEmotionsLiveData != null) {
            mEmotionsLiveData.removeObservers(getViewLifecycleOwner());
        }
        // The order is read from preferences on every load, so a changed order shows on the next
        // category or intensity change.
        boolean isAlphabetic = PrefUtil.getBooleanPrefs("emotions_alphabetic", getActivity());
        mEmotionsLiveData = mEmotionListViewModel.getAll(mEmotionCategory, mEmotionIntensity, isAlphabetic);
        mEmotionsLiveData.observe(getViewLifecycleOwner(), emotions -> {
            mEmotions = emotions;
            showList();
        });
    }

    private void showList() {
        List<EmotionHolder> holders = new ArrayList<>();
        // Example: emotions A, B and C, with a stored selection for B, give three rows in which
        // only B is checked.
        for (Emotion emotion : mEmotions) {
            EmotionHolder holder = new EmotionHolder();
            holder.emotion = emotion;
            holder.selectedEmotion = findSelected(emotion.emotion);
            holders.add(holder);
        }
        // A new list is built on each call, so ListAdapter diffs it against the previous one with
        // DIFF_CALLBACK.
        mAdapter.submitList(holders);
    }

    private SelectedEmotion findSelected(final String emotion) {
        for (SelectedEmotion selectedEmotion : mSelectedEmotions) {
            // Matches on the emotion text, not the id, and the first match wins. A selection with
            // null text never matches.
            if (selectedEmotion.emotion != null && selectedEmotion.emotion.equals(emotion)) {
                return selectedEmotion;
            }
        }
        return null;
    }

    private void onCommand(final EmotionCommand command) {
        // The current selection is looked up again here, so a repeated ADD inserts no duplicate
        // and a DELETE with nothing stored does nothing.
        SelectedEmotion selectedEmotion = findSelected(command.emotion.emotion);
        if (command.command == EmotionCommand.Command.ADD) {
            if (selectedEmotion == null) {
                selectedEmotion = new SelectedEmotion();
                // Each new selection gets a random id. The diaryId ties it to this entry, so
                // getAllForDiaryId returns it.
                selectedEmotion.id = UUID.randomUUID().toString();
                selectedEmotion.diaryId = mDiaryId;
                selectedEmotion.emotion = command.emotion.emotion;
                mSelectedEmotionsListViewModel.insert(selectedEmotion);
            }
        } else if (command.command == EmotionCommand.Command.DELETE) {
            if (selectedEmotion != null) {
                mSelectedEmotionsListViewModel.delete(selectedEmotion);
            }
        }
    }
}
