/*
 * Inflates one checkbox row for each action. On bind it shows the action text and its checked
 * state, and it reports later user toggles as ADD or DELETE commands on the shared LiveData.
 */
package com.lanmenix.cbtdiary.mood.moodaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;

public class MoodActionViewHolder extends RecyclerView.ViewHolder {
    private final CheckBox checkBox;

    private MoodActionViewHolder(final View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.checkbox);
    }

    public static MoodActionViewHolder create(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mood_action_item, parent, false);
        return new MoodActionViewHolder(view);
    }

    public void bind(final MoodActionHolder moodActionHolder, final MutableLiveData<MoodActionCommand> commands) {
        checkBox.setText(moodActionHolder.moodAction);
        // Detached before setChecked, so binding does not post a command.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(moodActionHolder.selected);
        // The listener captures the holder from this bind, so a recycled view reports the action
        // it was last bound to. setValue must run on the main thread, which is where checkbox
        // callbacks run.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                commands.setValue(new MoodActionCommand(moodActionHolder,
                        isChecked ? MoodActionCommand.Command.ADD : MoodActionCommand.Command.DELETE)));
    }
}
