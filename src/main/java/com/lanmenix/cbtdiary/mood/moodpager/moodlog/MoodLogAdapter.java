/*
 * Shows one row per MoodLogHolder in a RecyclerView and gives every row the same command LiveData,
 * so row controls can send MoodCommands to whoever observes it. Rows are matched by the mood's id
 * when a new list is submitted.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodlog;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.mood.MoodCommand;

public class MoodLogAdapter extends ListAdapter<MoodLogHolder, MoodLogViewHolder> {

    private static final DiffUtil.ItemCallback<MoodLogHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<MoodLogHolder>() {
                @Override
                public boolean areItemsTheSame(MoodLogHolder oldItem, MoodLogHolder newItem) {
                    // The ID property identifies when items are the same.
                    return oldItem.mood.id.equals(newItem.mood.id);
                }

                @Override
                public boolean areContentsTheSame(MoodLogHolder oldItem, MoodLogHolder newItem) {
                    //Always reports a change so every item is rebound.
                    return false;
                }
            };
    private final MutableLiveData<MoodCommand> mCommands;
    MoodLogAdapter(final MutableLiveData<MoodCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @Override
    public MoodLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is passed on, but this adapter does not override getItemViewType, so every
        // row uses the same layout.
        return MoodLogViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MoodLogViewHolder holder, int position) {
        MoodLogHolder current = getItem(position);
        boolean isSelected = position == RecyclerView.NO_POSITION;
        holder.itemView.setActivated(isSelected);
        // The item count is passed so the holder can set the row's bottom margin from its position
        // in the list.
        holder.bind(current, isSelected, mCommands, getItemCount());
    }
}
