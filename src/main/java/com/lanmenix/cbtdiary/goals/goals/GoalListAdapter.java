/*
 * Shows a day's goals as list rows. ListAdapter compares each submitted list of GoalHolder with
 * the last one using DIFF_CALLBACK and updates only the rows that changed. Each bound row is given
 * the shared command LiveData, so its tick and delete taps reach whoever observes that LiveData.
 */
package com.lanmenix.cbtdiary.goals.goals;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public class GoalListAdapter extends ListAdapter<GoalHolder, GoalViewHolder> {
    private final MutableLiveData<GoalCommand> mCommands;

    /**
     * commands is the LiveData the goals screen observes; every row this adapter binds posts to
     * it.
     */
    GoalListAdapter(final MutableLiveData<GoalCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @NonNull
    @Override
    public GoalViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return GoalViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final GoalViewHolder holder, final int position) {
        holder.bind(getItem(position), mCommands);
    }

    /**
     * Rows are matched by goal id, so a goal that stays in the list keeps its row; a matched row
     * is redrawn only when its tick state or its text differs.
     */
    private static final DiffUtil.ItemCallback<GoalHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<GoalHolder>() {
                @Override
                public boolean areItemsTheSame(@NonNull final GoalHolder oldItem, @NonNull final GoalHolder newItem) {
                    return oldItem.goal.id.equals(newItem.goal.id);
                }

                @Override
                public boolean areContentsTheSame(@NonNull final GoalHolder oldItem, @NonNull final GoalHolder newItem) {
                    return oldItem.goal.isCompleted == newItem.goal.isCompleted
                            && oldItem.goal.goal.equals(newItem.goal.goal);
                }
            };
}
