/*
 * Shows challenges through ListAdapter diffing and hands every row the same command channel. Items
 * count as the same when their ids match. Their contents always count as different, so each item
 * kept between two submitted lists is rebound.
 */
package com.lanmenix.cbtdiary.challenge.editcustomchallenges;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.data.model.Challenge;

public class DeleteChallengeAdapter extends ListAdapter<Challenge, DeleteChallengeViewHolder> {
    private static final DiffUtil.ItemCallback<Challenge> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Challenge>() {
                @Override
                public boolean areItemsTheSame(@NonNull Challenge oldItem, @NonNull Challenge newItem) {
                    // Matching ids mark the same item, so a change in position is shown as a move
                    // rather than a remove and insert.
                    return oldItem.id.equals(newItem.id);
                }
                @Override
                public boolean areContentsTheSame(final @NonNull Challenge oldItem,
                                                  @NonNull Challenge newItem) {
                    // Returning false makes every kept row rebind on each submit, even when
                    // nothing in it changed.
                    return false;
                }
            };
    /**
     * Shared with every row, which posts its commands here.
     */
    private final MutableLiveData<DeleteChallengeCommand> mCommands;
    DeleteChallengeAdapter(final MutableLiveData<DeleteChallengeCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @Override
    public DeleteChallengeViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return DeleteChallengeViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final DeleteChallengeViewHolder holder, int position) {
        holder.bind(getItem(position), mCommands);
    }
}
