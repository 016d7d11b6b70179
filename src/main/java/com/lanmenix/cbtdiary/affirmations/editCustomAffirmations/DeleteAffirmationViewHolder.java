/*
 * Builds one list row from list_item_trashicon and turns its taps into commands posted to a
 * LiveData shared by all rows.
 */
package com.lanmenix.cbtdiary.affirmations.editCustomAffirmations;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.Affirmation;

public class DeleteAffirmationViewHolder extends RecyclerView.ViewHolder {
    private final TextView listItem;
    private final Button deleteItem;

    private DeleteAffirmationViewHolder(View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        deleteItem = itemView.findViewById(R.id.delete_item);
    }

    public static DeleteAffirmationViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_trashicon, parent, false);
        return new DeleteAffirmationViewHolder(view);
    }

    /**
     * Listeners are set on every bind and replace those of the row's previous item, so a recycled
     * row always posts the affirmation it now shows.
     */
    public void bind(final Affirmation affirmation,
                     final MutableLiveData<DeleteAffirmationCommand> commands) {
        listItem.setText(affirmation.affirmation);
        listItem.setOnLongClickListener(view -> {
            // postValue delivers on the main thread later; if several posts land before then, only
            // the last reaches the observer. Returning true consumes the long press.
            commands.postValue(new DeleteAffirmationCommand(affirmation,
                    DeleteAffirmationCommand.Command.EDIT));
            return true;
        });
        deleteItem.setOnClickListener(view -> commands.postValue(
                new DeleteAffirmationCommand(affirmation,
                        DeleteAffirmationCommand.Command.DELETE)));
    }
}
