/*
 * Feeds the home statement rows to RecyclerView through ListAdapter. Submitted lists are diffed on
 * a background thread with DIFF_CALLBACK, and every row is bound with the shared command LiveData,
 * so trash taps from any row reach one observer.
 */
package com.lanmenix.cbtdiary.challenge.editstatementlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.data.model.Statements;

/**
 * The home statements, each row able to post a DELETE command.
 */
public class StatementAdapter extends ListAdapter<Statements, StatementViewHolder> {
    private static final DiffUtil.ItemCallback<Statements> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Statements>() {
                @Override
                public boolean areItemsTheSame(@NonNull final Statements oldItem,
                                               @NonNull final Statements newItem) {
                    // Rows are matched by id; an old statement with a null id makes this call
                    // throw.
                    return oldItem.id.equals(newItem.id);
                }

                @Override
                public boolean areContentsTheSame(@NonNull final Statements oldItem,
                                                  @NonNull final Statements newItem) {
                    // Returning false marks every matched row as changed, so each resubmission
                    // rebinds all rows and refreshes their text and listener.
                    return false;
                }
            };
    private final MutableLiveData<StatementCommand> mCommands;

    StatementAdapter(final MutableLiveData<StatementCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @NonNull
    @Override
    public StatementViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return StatementViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final StatementViewHolder holder, final int position) {
        holder.bind(getItem(position), mCommands);
    }
}
