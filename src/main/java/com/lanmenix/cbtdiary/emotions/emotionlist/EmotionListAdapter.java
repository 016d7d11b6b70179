/*
 * Shows EmotionHolder rows as checkboxes through ListAdapter, which diffs each submitted list on a
 * background thread and updates only the rows that changed. Every bound row gets the same commands
 * LiveData from the fragment, so checkbox toggles flow back to EmotionListFragment as
 * EmotionCommand values.
 */
package com.lanmenix.cbtdiary.emotions.emotionlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.emotions.EmotionCommand;

public class EmotionListAdapter extends ListAdapter<EmotionHolder, EmotionListViewHolder> {

    private final MutableLiveData<EmotionCommand> mCommands;

    EmotionListAdapter(final MutableLiveData<EmotionCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    private static final DiffUtil.ItemCallback<EmotionHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<EmotionHolder>() {
                @Override
                public boolean areItemsTheSame(@NonNull final EmotionHolder oldItem, @NonNull final EmotionHolder newItem) {
                    // A row's identity is its emotion id, so a row whose only change is its check
                    // state keeps its place and is updated rather than removed and re-added.
                    return oldItem.emotion.id.equals(newItem.emotion.id);
                }

                @Override
                public boolean areContentsTheSame(@NonNull final EmotionHolder oldItem, @NonNull final EmotionHolder newItem) {
                    // A row is rebound only when its checked state (whether a SelectedEmotion is
                    // attached) or its label changes. String.valueOf turns a null label into a
                    // string, so null labels compare without throwing.
                    return (oldItem.selectedEmotion == null) == (newItem.selectedEmotion == null)
                            && String.valueOf(oldItem.emotion.emotion).equals(String.valueOf(newItem.emotion.emotion));
                }
            };

    @NonNull
    @Override
    public EmotionListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return EmotionListViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final EmotionListViewHolder holder, final int position) {
        holder.bind(getItem(position), mCommands);
    }
}
