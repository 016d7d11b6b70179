/*
 * A RecyclerView list adapter for the delete list. It hands every row the same LiveData, so
 * deletes and edits come back to the owning fragment. Rows are matched by id, but their contents
 * are never treated as equal. Every row present in both old and new lists is therefore rebound on
 * each submitted list, which shows in-place renames.
 */
package com.lanmenix.cbtdiary.emotions.editcustomemotions;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.emotions.EmotionCommand;

public class DeleteEmotionAdapter extends ListAdapter<Emotion, DeleteEmotionViewHolder> {
    private static final DiffUtil.ItemCallback<Emotion> DIFF_CALLBACK
            = new DiffUtil.ItemCallback<Emotion>() {
        @Override
        public boolean areItemsTheSame(@NonNull Emotion oldItem,
                                       @NonNull Emotion newItem) {
            // Each Emotion in a submitted list needs a non-null id, or this equals call throws.
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Emotion oldItem,
                                          @NonNull Emotion newItem) {
            return false;
        }
    };
    /**
     * Owned and observed by the fragment; the adapter only passes it on to each holder.
     */
    private final MutableLiveData<EmotionCommand> mCommands;

    DeleteEmotionAdapter(MutableLiveData<EmotionCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @Override
    public DeleteEmotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return DeleteEmotionViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(DeleteEmotionViewHolder holder, int position) {
        Emotion current = getItem(position);
        // bind runs on every (re)bind, so a recycled holder posts commands for the row it now
        // shows.
        holder.bind(current, mCommands);
    }
}
