/*
 * Feeds analysis rows to a RecyclerView as cards, letting ListAdapter diff each submitted list off
 * the main thread. Rows count as the same item when their action text is equal, and since contents
 * are never reported equal, each matched row is rebound on every new list.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodactionanalysis;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public class MoodAnalysisAdapter extends ListAdapter<MoodAnalysisHolder, MoodAnalysisViewHolder> {

    private static final DiffUtil.ItemCallback<MoodAnalysisHolder> DIFF_CALLBACK = new DiffUtil.ItemCallback<MoodAnalysisHolder>() {
        @Override
        public boolean areItemsTheSame(MoodAnalysisHolder oldItem, MoodAnalysisHolder newItem) {
            return oldItem.moodAction.equals(newItem.moodAction);
        }

        @Override
        public boolean areContentsTheSame(MoodAnalysisHolder oldItem, MoodAnalysisHolder newItem) {
            return false;
        }

    };

    MoodAnalysisAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public MoodAnalysisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MoodAnalysisViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MoodAnalysisViewHolder holder, int position) {
        MoodAnalysisHolder current = getItem(position);
        // The total count lets the card set its bottom margin relative to the last position.
        holder.bind(current, getItemCount());
    }

}
