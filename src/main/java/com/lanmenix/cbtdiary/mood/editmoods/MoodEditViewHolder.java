/*
 * Inflates one mood row and binds a mood to it. The text shows the mood's name, and the delete
 * button posts a DELETE command for that mood.
 */
package com.lanmenix.cbtdiary.mood.editmoods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.mood.model.Mood;

public class MoodEditViewHolder extends RecyclerView.ViewHolder {
    private final TextView listItem;
    private final Button deleteItem;

    private MoodEditViewHolder(final View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        deleteItem = itemView.findViewById(R.id.delete_item);
    }

    public static MoodEditViewHolder create(final ViewGroup parent, final int viewType) {
        // viewType is unused because all rows share one layout. Inflating against parent without
        // attaching it gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mood_edit_item, parent, false);
        return new MoodEditViewHolder(view);
    }

    public void bind(final Mood mood, final MutableLiveData<MoodEditCommand> commands) {
        listItem.setText(mood.mood);
        // The listener is replaced on each bind, so a recycled row reports the mood it now shows.
        deleteItem.setOnClickListener(v ->
                commands.setValue(new MoodEditCommand(mood, MoodEditCommand.Command.DELETE)));
    }
}
