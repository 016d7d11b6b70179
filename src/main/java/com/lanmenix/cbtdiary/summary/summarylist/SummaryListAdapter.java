/*
 * RecyclerView adapter for SummaryHolder rows that hands each row the shared MutableLiveData of
 * SummaryCommand. SummaryListViewHolder.create builds a row for each view type, and bind gives it
 * its item, the command LiveData and the total item count. This lets a row report actions to
 * whoever observes that LiveData. DiffUtil matches rows by their summary dateId.
 */
package com.lanmenix.cbtdiary.summary.summarylist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.summary.SummaryHolder;

public class SummaryListAdapter extends ListAdapter<SummaryHolder, SummaryListViewHolder> {
    private final MutableLiveData<SummaryCommand> mCommands;
    /**
     * The caller owns the commands LiveData and observes it for the actions that rows send.
     */
    SummaryListAdapter(final MutableLiveData<SummaryCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @NonNull
    @Override
    public SummaryListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return SummaryListViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final SummaryListViewHolder holder, final int position) {
        // The current item count is passed along with the item so each row is bound knowing the
        // list size.
        holder.bind(getItem(position), mCommands, getItemCount());
    }

    private static final DiffUtil.ItemCallback<SummaryHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<SummaryHolder>() {
        @Override
        public boolean areItemsTheSame(@NonNull final SummaryHolder oldItem,
                                       @NonNull final SummaryHolder newItem) {
            // Details may have changed if reloaded from the database,
            // but ID is fixed.
            return oldItem.summary.dateId.equals(newItem.summary.dateId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull final SummaryHolder oldItem,
                                          @NonNull final SummaryHolder newItem) {
            // Returning false counts every matched row as changed, so each submitList rebinds all
            // rows whose dateId is still present.
            return false;
        }
    };
}
