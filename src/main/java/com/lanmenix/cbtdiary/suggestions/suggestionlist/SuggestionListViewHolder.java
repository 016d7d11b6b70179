/*
 * Binds one suggestion row: shows its text and checkbox, and turns each user toggle into an ADD or
 * DELETE command posted to the fragment's LiveData, keeping the row's selection flag current.
 */
package com.lanmenix.cbtdiary.suggestions.suggestionlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;

public class SuggestionListViewHolder extends RecyclerView.ViewHolder {
    private final TextView listItem;
    private final CheckBox checkBox;

    private SuggestionListViewHolder(View item) {
        super(item);
        listItem = item.findViewById(R.id.list_item);
        checkBox = item.findViewById(R.id.checkbox);
    }

    public static SuggestionListViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_checkbox, parent, false);
        return new SuggestionListViewHolder(view);
    }

    public void bind(final SuggestionHolder holder, final MutableLiveData<SuggestionCommand> commands, final int itemCount) {
        listItem.setText(holder.suggestion.suggestion);
        // The listener is cleared before the state is set, so restoring a recycled row's checkbox
        // does not post a command.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(holder.isSelected);
        checkBox.setOnCheckedChangeListener((checkbox, isChecked) -> {
            // The holder keeps the new state, so the same row shows the right state if it is bound
            // again before a reload.
            holder.isSelected = isChecked;
            if(isChecked) {
                // postValue hands the value to the main thread; if several are posted before it
                // runs, observers receive only the last one.
                commands.postValue(new SuggestionCommand(holder, SuggestionCommand.Command.ADD));
            } else {
                commands.postValue(new SuggestionCommand(holder, SuggestionCommand.Command.DELETE));
            }
        });
        FabMargin.fabBottomMargin(this, getLayoutPosition(), itemCount, 144);
    }

}
