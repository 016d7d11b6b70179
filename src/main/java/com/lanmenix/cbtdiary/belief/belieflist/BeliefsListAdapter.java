/*
 * Rows are handed over as whole lists through submitList; ListAdapter works out the changes
 * against the previous list with DIFF_CALLBACK and rebinds only the rows that need it. The
 * commands live data given to the constructor is the one the dialog observes, and every bound row
 * gets it so that a check change reaches the dialog.
 */
package com.lanmenix.cbtdiary.belief.belieflist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public class BeliefsListAdapter extends ListAdapter<BeliefHolder, BeliefsListViewHolder> {

    private static final DiffUtil.ItemCallback<BeliefHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<BeliefHolder>() {
                @Override
                public boolean areItemsTheSame(@NonNull final BeliefHolder oldItem,
                                               @NonNull final BeliefHolder newItem) {
                    // Rows are matched by belief id, so a belief keeps its row when the list is
                    // rebuilt with new check states.
                    return oldItem.belief.id.equals(newItem.belief.id);
                }

                @Override
                public boolean areContentsTheSame(@NonNull final BeliefHolder oldItem,
                                                  @NonNull final BeliefHolder newItem) {
                    // Always false, so every row is rebound with the entry's current picks.
                    return false;
                }
            };

    private final MutableLiveData<BeliefCommand> mCommands;

    BeliefsListAdapter(final MutableLiveData<BeliefCommand> commands) {
        super(DIFF_CALLBACK);
        // One live data is shared by every row, so the dialog needs only one observer for the
        // whole list.
        mCommands = commands;
    }

    @NonNull
    @Override
    public BeliefsListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return BeliefsListViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final BeliefsListViewHolder holder, final int position) {
        // Each bind passes the shared commands, so a recycled row always reports to the same
        // dialog.
        holder.bind(getItem(position), mCommands);
    }
}
