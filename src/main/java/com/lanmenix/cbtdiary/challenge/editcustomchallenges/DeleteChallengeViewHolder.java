/*
 * A row holder that shows one custom challenge with a trash button. bind attaches listeners that
 * post EDIT on a long press and DELETE on the button to a command LiveData shared by all rows,
 * which DeleteChallengeFragment observes.
 */
package com.lanmenix.cbtdiary.challenge.editcustomchallenges;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.Challenge;

public class DeleteChallengeViewHolder extends RecyclerView.ViewHolder {
    private final TextView listItem;
    private final Button deleteItem;

    private DeleteChallengeViewHolder(final View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        deleteItem = itemView.findViewById(R.id.delete_item);
    }

    /**
     * viewType is ignored, so every row inflates the same trash-icon layout without attaching it
     * to the parent.
     */
    public static DeleteChallengeViewHolder create(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_trashicon, parent, false);
        return new DeleteChallengeViewHolder(view);
    }

    /**
     * Listeners are set again on every bind, so a recycled row only posts for the challenge it
     * shows now. A long press asks for an edit, the trash button for deletion.
     */
    public void bind(final Challenge challenge,
                     final MutableLiveData<DeleteChallengeCommand> commands) {
        listItem.setText(challenge.challenge);
        listItem.setOnLongClickListener(view -> {
            commands.postValue(new DeleteChallengeCommand(challenge,
                    DeleteChallengeCommand.Command.EDIT));
            // Returning true consumes the long press, so no ordinary click fires after it.
            return true;
        });
        deleteItem.setOnClickListener(view -> commands.postValue(
                new DeleteChallengeCommand(challenge, DeleteChallengeCommand.Command.DELETE)));
    }
}
