/*
 * Adapts a list of MoodListHolder rows to a RecyclerView, creating views through
 * MoodListViewHolder and giving every bound holder the shared command LiveData plus the current
 * item count.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodlist;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.mood.moodpager.MoodPagerCommand;

public class MoodListAdapter
        extends ListAdapter<MoodListHolder, MoodListViewHolder> {
    /**
     * Rows are matched by their date string; contents are always reported as changed, so every
     * matched row is rebound on each submitted list and picks up fresh comments or actions.
     */
    private static final DiffUtil.ItemCallback<MoodListHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<MoodListHolder>() {
        @Override
        public boolean areItemsTheSame(MoodListHolder oldItem, MoodListHolder newItem) {
            return oldItem.date.equals(newItem.date);
        }

        @Override
        public boolean areContentsTheSame(MoodListHolder oldItem, MoodListHolder newItem) {
            return false;
        }
    };

    private final MutableLiveData<MoodPagerCommand> mCommands;

    MoodListAdapter(final MutableLiveData<MoodPagerCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @Override
    public MoodListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MoodListViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MoodListViewHolder holder, int position) {
        MoodListHolder current = getItem(position);
        // The item count goes along for the holder's FAB margin step.
        holder.bind(current, mCommands, getItemCount());
    }
}
