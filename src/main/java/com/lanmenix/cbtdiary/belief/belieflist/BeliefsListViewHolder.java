/*
 * Inflates a checkbox row, shows one belief's text and its checked state, and turns each user
 * toggle into an ADD or DELETE command posted to a LiveData shared by all rows. The holder keeps
 * no state of its own beyond its two views.
 */
package com.lanmenix.cbtdiary.belief.belieflist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;

/**
 * Checkbox row for one belief.
 */
public class BeliefsListViewHolder extends RecyclerView.ViewHolder {
    private final TextView listItem;
    private final CheckBox checkBox;

    private BeliefsListViewHolder(final View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        checkBox = itemView.findViewById(R.id.checkbox);
    }

    /**
     * The row is inflated without attaching it, because RecyclerView attaches the row itself.
     */
    public static BeliefsListViewHolder create(final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_checkbox, parent, false);
        return new BeliefsListViewHolder(view);
    }

    public void bind(final BeliefHolder beliefHolder, final MutableLiveData<BeliefCommand> commands) {
        listItem.setText(beliefHolder.belief.belief);
        // The listener is cleared before setChecked, so binding a recycled row posts nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(beliefHolder.isChecked);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The holder's flag is updated before posting, so a rebind after scrolling shows the
            // user's choice. Checking posts ADD and unchecking posts DELETE.
            beliefHolder.isChecked = isChecked;
            commands.postValue(new BeliefCommand(beliefHolder.belief,
                    isChecked ? BeliefCommand.Command.ADD : BeliefCommand.Command.DELETE));
        });
    }
}
