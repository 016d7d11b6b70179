/*
 * One goal row. create inflates the row layout and keeps its text, checkbox and delete button.
 * bind runs each time the row is shown or reused: it fills those views from a GoalHolder and sets
 * the checkbox and button to post TICK or DELETE commands to the given LiveData.
 */
package com.lanmenix.cbtdiary.goals.goals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;

public class GoalViewHolder extends RecyclerView.ViewHolder {
    private final TextView listItem;
    private final CheckBox checkBox;
    private final Button deleteItem;

    private GoalViewHolder(final View item) {
        super(item);
        listItem = item.findViewById(R.id.list_item);
        checkBox = item.findViewById(R.id.checkbox);
        deleteItem = item.findViewById(R.id.delete_item);
    }

    /**
     * viewType is ignored, since every row uses the same layout; attachToRoot is false so
     * RecyclerView attaches the view itself.
     */
    public static GoalViewHolder create(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_goal, parent, false);
        return new GoalViewHolder(view);
    }

    public void bind(final GoalHolder holder, final MutableLiveData<GoalCommand> commands) {
        listItem.setText(holder.goal.goal);
        // The listener is removed first, so setChecked on a recycled row posts nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(holder.goal.isCompleted);
        // The new tick state is written into the holder's goal before the command is posted, so
        // the observer only has to store that goal.
        checkBox.setOnCheckedChangeListener((checkbox, isChecked) -> {
            holder.goal.isCompleted = isChecked;
            commands.postValue(new GoalCommand(holder, GoalCommand.Command.TICK));
        });
        // postValue delivers on the main thread; if two values are posted before it runs, only the
        // last one arrives.
        deleteItem.setOnClickListener(view -> commands.postValue(
                new GoalCommand(holder, GoalCommand.Command.DELETE)));
    }
}
