/*
 * Feeds MoodActionHolder rows to a RecyclerView through ListAdapter, which diffs each submitted
 * list against the current one. Every bound row gets the same commands LiveData, so a checkbox
 * change in any row reaches whoever observes that LiveData.
 */
package com.lanmenix.cbtdiary.mood.moodaction;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * Lists the actions, each with a checkbox. Row changes go out through the commands LiveData.
 */
public class MoodActionAdapter extends ListAdapter<MoodActionHolder, MoodActionViewHolder> {
    private static final DiffUtil.ItemCallback<MoodActionHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<MoodActionHolder>() {
                @Override
                public boolean areItemsTheSame(@NonNull MoodActionHolder oldItem, @NonNull MoodActionHolder newItem) {
                    // Rows are matched by action text, so two actions with the same text are
                    // treated as one row when diffing.
                    return oldItem.moodAction.equals(newItem.moodAction);
                }

                @Override
                public boolean areContentsTheSame(@NonNull MoodActionHolder oldItem, @NonNull MoodActionHolder newItem) {
                    // Only the checked state is compared, because areItemsTheSame has already
                    // matched the text.
                    return oldItem.selected == newItem.selected;
                }
            };
    private final MutableLiveData<MoodActionCommand> mCommands;

    MoodActionAdapter(final MutableLiveData<MoodActionCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @NonNull
    @Override
    public MoodActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return MoodActionViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MoodActionViewHolder holder, int position) {
        holder.bind(getItem(position), mCommands);
    }
}
