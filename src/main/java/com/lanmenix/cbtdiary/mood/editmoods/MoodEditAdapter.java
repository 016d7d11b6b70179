/*
 * Shows the mood list in a RecyclerView and diffs each submitted list against the last one. Every
 * bound row gets the shared commands LiveData so its delete button can report back.
 */
package com.lanmenix.cbtdiary.mood.editmoods;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.mood.model.Mood;

/**
 * Lists the moods, each with a delete button.
 */
public class MoodEditAdapter extends ListAdapter<Mood, MoodEditViewHolder> {
    private static final DiffUtil.ItemCallback<Mood> DIFF_CALLBACK = new DiffUtil.ItemCallback<Mood>() {
        @Override
        public boolean areItemsTheSame(@NonNull Mood oldItem, @NonNull Mood newItem) {
            // Rows are matched by id, so a renamed mood keeps its row.
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Mood oldItem, @NonNull Mood newItem) {
            // This always returns false, so every row whose id survives into a new list is rebound
            // and its text refreshed.
            return false;
        }
    };
    private final MutableLiveData<MoodEditCommand> mCommands;

    MoodEditAdapter(final MutableLiveData<MoodEditCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @NonNull
    @Override
    public MoodEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MoodEditViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MoodEditViewHolder holder, int position) {
        holder.bind(getItem(position), mCommands);
    }
}
