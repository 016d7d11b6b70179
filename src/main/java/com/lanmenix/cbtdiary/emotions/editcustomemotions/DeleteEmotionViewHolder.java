/*
 * Row holder for the delete list. It inflates a row with a text label and a trash button and shows
 * the emotion's name. A long press becomes an EDIT command and a button click a DELETE command,
 * both posted to the LiveData the adapter passes in.
 */
package com.lanmenix.cbtdiary.emotions.editcustomemotions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.emotions.EmotionCommand;

public class DeleteEmotionViewHolder extends RecyclerView.ViewHolder {
    private final TextView listItem;
    private final Button deleteItem;

    private DeleteEmotionViewHolder(View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        deleteItem = itemView.findViewById(R.id.delete_item);
    }

    /**
     * viewType is ignored because every row uses one layout; attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    public static DeleteEmotionViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_trashicon, parent, false);
        return new DeleteEmotionViewHolder(view);
    }

    /**
     * Listeners are replaced on each bind, so a recycled row reports the emotion it currently
     * shows.
     */
    public void bind(final Emotion emotion, final MutableLiveData<EmotionCommand> commands) {
        listItem.setText(emotion.emotion);

        listItem.setOnLongClickListener(view -> {
            // Returning true consumes the long press, so no ordinary click follows it.
            commands.postValue(new EmotionCommand(emotion, EmotionCommand.Command.EDIT));
            return true;
        });

        deleteItem.setOnClickListener(view -> commands.postValue(new EmotionCommand(
                emotion, EmotionCommand.Command.DELETE)));
    }
}
