/*
 * Shows diary entries as list rows. Each submitted list is diffed by entry id, and each bound row
 * is given the shared command LiveData so its open and delete taps reach the history screen.
 */
package com.lanmenix.cbtdiary.history;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;

/**
 * Lists diary entries; row taps become commands posted to the shared LiveData.
 */
public class HistoryListAdapter extends ListAdapter<CBTDiaryEntry, HistoryListViewHolder> {

    /**
     * Matching on id keeps a row in place while its entry stays listed; because areContentsTheSame
     * is always false, every matched row is rebound on each submitted list, for example after
     * every search.
     */
    private static final DiffUtil.ItemCallback<CBTDiaryEntry> DIFF_CALLBACK = new DiffUtil.ItemCallback<CBTDiaryEntry>() {
        @Override
        public boolean areItemsTheSame(@NonNull final CBTDiaryEntry oldItem, @NonNull final CBTDiaryEntry newItem) {
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull final CBTDiaryEntry oldItem, @NonNull final CBTDiaryEntry newItem) {
            // Room hands out new objects on every change, so rows are always rebound.
            return false;
        }
    };

    private final MutableLiveData<HistoryCommand> mCommands;

    /**
     * commands is the LiveData HistoryListFragment observes; each row this adapter binds posts to
     * it.
     */
    HistoryListAdapter(final MutableLiveData<HistoryCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @NonNull
    @Override
    public HistoryListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return HistoryListViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryListViewHolder holder, final int position) {
        holder.bind(getItem(position), mCommands);
    }
}
