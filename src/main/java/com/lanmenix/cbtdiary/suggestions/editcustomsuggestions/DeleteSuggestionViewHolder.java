/*
 * Holds one row of the custom activity list: the activity text and a delete button that posts a
 * DELETE command for that row's Suggestion into the LiveData the adapter passes in.
 */
package com.lanmenix.cbtdiary.suggestions.editcustomsuggestions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.suggestions.Suggestion;

public class DeleteSuggestionViewHolder extends RecyclerView.ViewHolder {
    private final TextView listItem;
    private final Button deleteItem;

    /**
     * Looks up the two views once, so bind does no findViewById.
     */
    private DeleteSuggestionViewHolder(final View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        deleteItem = itemView.findViewById(R.id.delete_item);
    }

    public static DeleteSuggestionViewHolder create(final ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false, as RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_custom_suggestion, parent, false);
        return new DeleteSuggestionViewHolder(view);
    }

    /**
     * The listener is set again on every bind, so a recycled row never posts for an old item.
     */
    public void bind(final Suggestion suggestion,
                     final MutableLiveData<DeleteSuggestionCommand> commands) {
        listItem.setText(suggestion.suggestion);
        // postValue delivers on the main thread; if several clicks are posted before it runs,
        // observers receive only the last command.
        deleteItem.setOnClickListener(view -> commands.postValue(
                new DeleteSuggestionCommand(suggestion, DeleteSuggestionCommand.Command.DELETE)));
    }
}
