package com.lanmenix.cbtdiary.challenge.editstatementlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.Statements;

/**
 * Row for one home statement with a trash button.
 */
public class StatementViewHolder extends RecyclerView.ViewHolder {
    private final TextView listItem;
    private final Button deleteItem;

    private StatementViewHolder(final View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        deleteItem = itemView.findViewById(R.id.delete_item);
    }

    public static StatementViewHolder create(final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_trashicon, parent, false);
        return new StatementViewHolder(view);
    }

    /**
     * The listener is set again on every bind, so a recycled row posts for the statement it shows.
     */
    public void bind(final Statements statement, final MutableLiveData<StatementCommand> commands) {
        listItem.setText(statement.challenge);
        deleteItem.setOnClickListener(view -> commands.postValue(
                new StatementCommand(statement, StatementCommand.Command.DELETE)));
    }
}
