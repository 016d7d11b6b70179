/*
 * Lists the custom emotions for one category and intensity, with delete (plus undo) and rename by
 * long press. Category and intensity start from the arguments, then follow the activity-scoped
 * selection view models. Each change reloads the list through a fragment-scoped
 * EmotionListViewModel. Rows report actions through a MutableLiveData created in onCreateView and
 * observed here. onCommand turns DELETE into a delete with an undo snackbar and EDIT into a text
 * dialog, and both save through update. An empty result shows a placeholder.
 */
package com.lanmenix.cbtdiary.emotions.editcustomemotions;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.emotions.EmotionCommand;
import com.lanmenix.cbtdiary.emotions.emojis.EmotionButtonsViewModel;
import com.lanmenix.cbtdiary.emotions.emotionlist.EmotionListViewModel;
import com.lanmenix.cbtdiary.emotions.intensityseekbar.EmotionIntensitySeekbarViewModel;
import com.lanmenix.cbtdiary.utilities.PrefUtil;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class DeleteEmotionFragment extends Fragment {
    private TextView emptyView;
    private static final String EMOTION_CATEGORY = "emotion_category";
    private static final String EMOTION_INTENSITY = "emotion_intensity";
    private String mEmotionCategory;
    private String mEmotionIntensity;
    private DeleteEmotionAdapter deleteEmotionAdapter;
    private EmotionListViewModel mEmotionListViewModel;
    /**
     * The query currently observed; kept so the next load can detach from it before observing a
     * new one.
     */
    private LiveData<List<Emotion>> mEmotionsObservable;

    public static DeleteEmotionFragment newInstance(String category, String intensity) {
        DeleteEmotionFragment fragment = new DeleteEmotionFragment();
        Bundle args = new Bundle();
        args.putString(EMOTION_CATEGORY, category);
        args.putString(EMOTION_INTENSITY, intensity);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The layout supplies both the list and the placeholder shown when it has no rows.
        View view = inflater.inflate(R.layout.list_recyclerview, container, false);
        emptyView = view.findViewById(R.id.empty_view);

        // Without arguments, both values stay null until the observers fill them, and loadList
        // waits until then.
        if (getArguments() != null) {
            mEmotionCategory = getArguments().getString(EMOTION_CATEGORY);
            mEmotionIntensity = getArguments().getString(EMOTION_INTENSITY);
        }

        RecyclerView recyclerView = view.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Tied to the view lifecycle, so commands stop arriving once the view is destroyed.
        // Holders use postValue, and several posts before delivery collapse into the last one.
        MutableLiveData<EmotionCommand> commands = new MutableLiveData<>();
        commands.observe(getViewLifecycleOwner(), this::onCommand);

        deleteEmotionAdapter = new DeleteEmotionAdapter(commands);
        recyclerView.setAdapter(deleteEmotionAdapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // Rows' child views cannot take focus, so the trash buttons and labels do not grab focus
        // in the list.
        recyclerView.setDescendantFocusability
                (ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        return view;
    }

    /**
     * submitList diffs in the background. The placeholder is set from the list passed in, which
     * must be non-null for isEmpty.
     */
    private void onLoadList(List<Emotion> list) {
        deleteEmotionAdapter.submitList(list);
        if (list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so every new instance gets its own view model.
        mEmotionListViewModel = new ViewModelProvider(this)
                .get(EmotionListViewModel.class);

        if (getActivity() != null) {
            // Both observers call loadList. When both view models already hold values, a start can
            // load twice, and the second load replaces the first observer.
            new ViewModelProvider(getActivity()).get(EmotionButtonsViewModel.class)
                    .getSelectedEmotionCategory().observe(getViewLifecycleOwner(),
                    this::onEmotionChanged);
            new ViewModelProvider(getActivity()).get(EmotionIntensitySeekbarViewModel.class)
                    .getSelectedEmotionIntensity().observe(getViewLifecycleOwner(),
                    this::onIntensityChanged);


        }
    }

    private void onEmotionChanged(String category) {
        mEmotionCategory = category;
        loadList();
    }

    private void onIntensityChanged(String intensity) {
        mEmotionIntensity = intensity;
        loadList();
    }

    /**
     * Does nothing until category, intensity and the view model are all non-null. The sort
     * preference is re-read on every call, so a toggle applies on the next load. Each load drops
     * the observer of the one before, so only the current category and intensity reach the list.
     */
    private void loadList() {
        boolean isAlphabetic = PrefUtil.getBooleanPrefs("emotions_alphabetic", getActivity());
        if (mEmotionCategory != null && mEmotionIntensity != null && mEmotionListViewModel != null) {
            if (mEmotionsObservable != null) mEmotionsObservable.removeObservers(getViewLifecycleOwner());
            mEmotionsObservable = mEmotionListViewModel.getAllForDelete(mEmotionCategory, mEmotionIntensity,
                    isAlphabetic);
            mEmotionsObservable.observe(getViewLifecycleOwner(), this::onLoadList);
        }
    }

    /**
     * ADD has no branch and reaches the exception; the row holder only posts DELETE and EDIT.
     */
    private void onCommand(EmotionCommand command) {
        switch (command.command) {
            case DELETE:
                // The delete runs at once. Undo re-saves the same Emotion object with update, so
                // it comes back with its original id.
                mEmotionListViewModel.deleteCustomEmotion(command.emotion);
                undoDelete(command.emotion);
                break;
            case EDIT:
                editTextDialog(command);
                break;
            default:
                throw new UnsupportedOperationException(
                        "Unhandled command " + command.command);
        }
    }

    private void undoDelete(final Emotion emotion) {
        // With no view the delete still happens, but no undo is offered.
        if(getView() != null) {
            Snackbar snackbar = Snackbar
                    .make(getView(), R.string.txtdeleted, Snackbar.LENGTH_LONG);
            snackbar.setActionTextColor(getResources().getColor(R.color.white));
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.white));
            sbView.setBackgroundColor(Color.RED);
            snackbar.addCallback(new Snackbar.Callback() {
            })
                    .setAction("UNDO", v -> mEmotionListViewModel.update(emotion))
                    .show();
        }
    }


    /**
     * Nothing changes unless OK is pressed. The row's own Emotion object is then renamed and
     * passed to update, which keeps its id. The adapter's diff rebinds the row with the new name.
     */
    private void editTextDialog(final EmotionCommand command) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            builder.setTitle(getString(R.string.edit));
            EditText editStr = new EditText(getContext());
            editStr.setText(command.emotion.emotion);
            editStr.setTextColor(Color.WHITE);
            builder.setView(editStr);
            final Emotion emotion = command.emotion;
            builder.setPositiveButton(R.string.btnok,
                    (dialog, id) -> {
                        emotion.emotion =
                                editStr.getText().toString();
                        mEmotionListViewModel.update(command.emotion);
                    });
            builder.setNegativeButton(R.string.btncancel, (dialog, id) -> dialog.cancel());
            builder.show();
        }
    }
}
