/*
 * Feeds a list of affirmations to rows built by DeleteAffirmationViewHolder and hands every row
 * the same command LiveData, so all taps flow back to the one observer that created the adapter.
 */
package com.lanmenix.cbtdiary.affirmations.editCustomAffirmations;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.data.model.Affirmation;

public class DeleteAffirmationAdapter extends ListAdapter<Affirmation,
        DeleteAffirmationViewHolder> {

    /**
     * Items are matched by id, and contents always compare unequal, so every item present in both
     * the old and the new list is rebound whenever a new list is submitted.
     */
    private static final DiffUtil.ItemCallback<Affirmation> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Affirmation>() {
                @Override
                public boolean areItemsTheSame(@NonNull final Affirmation oldItem, @NonNull final Affirmation newItem) {
                    return oldItem.id.equals(newItem.id);
                }

                @Override
                public boolean areContentsTheSame(
                        @NonNull final Affirmation oldItem, @NonNull final Affirmation newItem) {
                    return false;
                }
            };

    /**
     * Shared by all rows; the adapter only passes it on and never reads it.
     */
    private final MutableLiveData<DeleteAffirmationCommand> mCommands;

    DeleteAffirmationAdapter(final MutableLiveData<DeleteAffirmationCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @Override
    public DeleteAffirmationViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return DeleteAffirmationViewHolder.create(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(final DeleteAffirmationViewHolder holder,
                                 final int position) {
        holder.bind(getItem(position), mCommands);
    }
}
