/*
 * Shows the user's own activities in a RecyclerView. New lists arrive through submitList and are
 * diffed off the main thread, and each bound row posts delete requests into the command LiveData
 * passed in at construction.
 */
package com.lanmenix.cbtdiary.suggestions.editcustomsuggestions;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.suggestions.Suggestion;

/**
 * Lists the user's own activities, each with a delete button.
 */
public class DeleteSuggestionAdapter extends ListAdapter<Suggestion, DeleteSuggestionViewHolder> {

    /**
     * Rows match by id, so an edited activity is updated in place; contents compare only the text,
     * so a change to points or language alone does not rebind the row.
     */
    private static final DiffUtil.ItemCallback<Suggestion> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Suggestion>() {
                @Override
                public boolean areItemsTheSame(@NonNull final Suggestion oldItem, @NonNull final Suggestion newItem) {
                    return oldItem.id.equals(newItem.id);
                }

                @Override
                public boolean areContentsTheSame(@NonNull final Suggestion oldItem, @NonNull final Suggestion newItem) {
                    return oldItem.suggestion.equals(newItem.suggestion);
                }
            };

    /**
     * Owned and observed by the dialog; the adapter only hands it to each row.
     */
    private final MutableLiveData<DeleteSuggestionCommand> mCommands;

    DeleteSuggestionAdapter(final MutableLiveData<DeleteSuggestionCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @NonNull
    @Override
    public DeleteSuggestionViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int viewType) {
        return DeleteSuggestionViewHolder.create(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final DeleteSuggestionViewHolder holder, final int position) {
        holder.bind(getItem(position), mCommands);
    }
}
