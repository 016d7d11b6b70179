/*
 * Feeds SuggestionHolder rows to a RecyclerView and hands each row the shared command LiveData, so
 * checkbox changes in any row reach the fragment that created the LiveData.
 */
package com.lanmenix.cbtdiary.suggestions.suggestionlist;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public class SuggestionListAdapter extends ListAdapter<SuggestionHolder, SuggestionListViewHolder> {
    private final MutableLiveData<SuggestionCommand> mCommands;

    SuggestionListAdapter(final MutableLiveData<SuggestionCommand> commands) {
        super(DIFF_CALLBACK);
        this.mCommands = commands;
    }

    @Override
    public SuggestionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SuggestionListViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SuggestionListViewHolder holder, int position) {
        // The item count goes to bind for the margin logic of the view holder.
        holder.bind(getItem(position), mCommands, getItemCount());
    }

    private static final DiffUtil.ItemCallback<SuggestionHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<SuggestionHolder>() {
                @Override
                public boolean areItemsTheSame(SuggestionHolder oldItem, SuggestionHolder newItem) {
                    // Rows are matched by the suggestion's own id, not by SuggestionHolder.id,
                    // which is null for rows that are not selected.
                    return oldItem.suggestion.id.equals(newItem.suggestion.id);
                }

                @Override
                public boolean areContentsTheSame(SuggestionHolder oldItem, SuggestionHolder newItem) {
                    // Returning false makes every row that survives a submitted list count as
                    // changed, so it is bound again and its checkbox shows the new selection
                    // state.
                    return false;
                }
            };
}
