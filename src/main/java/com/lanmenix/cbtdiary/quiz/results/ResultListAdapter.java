/*
 * Shows quiz results in a RecyclerView where at most one row is expanded at a time. The fragment
 * submits lists of ResultHolder, DiffUtil matches rows by result id, and each row is bound through
 * ResultListViewHolder. A click on a row's button updates the expanded position, rebinds the old
 * and new rows, and scrolls the attached RecyclerView to the clicked row.
 */
package com.lanmenix.cbtdiary.quiz.results;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class ResultListAdapter extends ListAdapter<ResultHolder, ResultListViewHolder> {

    private RecyclerView mRecyclerView;

    /**
     * Both positions use -1 for "no row"; previousExpandedPosition is the last row bound as
     * expanded, so a later click can rebind it to collapse it.
     */
    private int previousExpandedPosition = -1;
    private int mExpandedPosition = -1;

    private static final DiffUtil.ItemCallback<ResultHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ResultHolder>() {
                @Override
                public boolean areItemsTheSame(final ResultHolder oldItem, final ResultHolder newItem) {
                    return (oldItem.result.id.equals(newItem.result.id));
                }

                @Override
                public boolean areContentsTheSame(final ResultHolder oldItem, final ResultHolder newItem) {
                    // Returning false makes DiffUtil treat every row with a matching id as
                    // changed, so each submitted list rebinds all of them.
                    return false;
                }
            };

    ResultListAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ResultListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return ResultListViewHolder.create(parent, viewType);
    }


    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so a click can scroll; this is set before any binding happens.
        mRecyclerView = recyclerView;
    }


    @Override
    public void onBindViewHolder(@NonNull final ResultListViewHolder holder, final int position) {
        final ResultHolder resultHolder = getItem(position);

        boolean isExpanded = (position == mExpandedPosition);
        holder.ll.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(isExpanded);

        if (isExpanded) {previousExpandedPosition = position;}
        final boolean expand = isExpanded;
        holder.viewButton.setOnClickListener(view -> {
            // Clicking the open row sets -1 and collapses everything; clicking a closed row makes
            // it the only expanded one, and the old one is rebound shut.
            mExpandedPosition = expand ? -1 : position;
            notifyItemChanged(previousExpandedPosition);
            notifyItemChanged(position);

            // this makes sure the full list is visible after it is expanded
            mRecyclerView.scrollToPosition(position);
        });

        holder.bind(resultHolder, isExpanded, getItemCount());
    }
}
