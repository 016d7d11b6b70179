/*
 * Holds the calendar cells in a ListAdapter, which diffs each new list against the old one with
 * DIFF_CALLBACK. Every bound CalendarViewHolder gets the shared command LiveData.
 */
package com.lanmenix.cbtdiary.calendar;

import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public class CalendarAdapter extends ListAdapter<CalendarHolder, CalendarViewHolder>{

    private final MutableLiveData<CalendarCommand> mCommands;

    private static final DiffUtil.ItemCallback<CalendarHolder> DIFF_CALLBACK = new DiffUtil.ItemCallback<CalendarHolder>() {
        @Override
        public boolean areItemsTheSame(final CalendarHolder oldItem, final CalendarHolder newItem) {
            // Cells are matched by their day label, so the blank leading cells, all labelled "",
            // match one another.
            return oldItem.date.equals(newItem.date);
        }

        @Override
        public boolean areContentsTheSame(final CalendarHolder oldItem, final CalendarHolder newItem) {
            // Returning false makes every matched cell rebind on each new list, picking up changed
            // entry or points flags.
            return false;
        }
    };

    CalendarAdapter(final MutableLiveData<CalendarCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @Override
    public CalendarViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return CalendarViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final CalendarViewHolder holder, final int position) {
        holder.bind(getItem(position), position, mCommands);
    }
}
