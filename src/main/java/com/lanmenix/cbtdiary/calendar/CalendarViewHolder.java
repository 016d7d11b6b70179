/*
 * Displays one calendar cell: the day number and either an entry icon or a points count. The entry
 * icon becomes the goal icon when the cell comes from goals. Tapping a shown icon posts a
 * CalendarCommand with the cell's timestamp to the LiveData shared through CalendarAdapter. Blank
 * leading cells have an empty label and never show an icon or points.
 */
package com.lanmenix.cbtdiary.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.google.android.material.snackbar.Snackbar;

class CalendarViewHolder extends RecyclerView.ViewHolder {

    private final TextView dateTV, pointsTV;
    private final ImageView icon;
    private final ImageView goalIcon;

    private CalendarViewHolder(final View itemView) {
        super(itemView);

        dateTV = itemView.findViewById(R.id.date);
        icon = itemView.findViewById(R.id.date_icon);
        goalIcon = itemView.findViewById(R.id.date_goals_icon);
        pointsTV = itemView.findViewById(R.id.calendar_points);
    }

    public static CalendarViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_item, parent, false);
        return new CalendarViewHolder(view);
    }

    public void bind(final CalendarHolder holder, int position, MutableLiveData<CalendarCommand> commands) {
        dateTV.setText(holder.date);
        // A recycled cell may still show the icon or points of the month shown before.
        icon.setVisibility(View.GONE);
        goalIcon.setVisibility(View.GONE);
        pointsTV.setVisibility(View.GONE);
        // check if this is a cell with numeric date and has at least one entry
        if (holder.hasEntry && !holder.date.equalsIgnoreCase("")) {
            if (holder.from == BaseCalendarDialogFragment.FROM_GOALS) {
                goalIcon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
            }
            // Only the entry-icon view is made clickable and focusable here, even when it is the
            // goal icon that is shown.
            icon.setClickable(true);
            icon.setFocusable(true);
        } else if (holder.hasPoints && !holder.date.equalsIgnoreCase("")) {
            pointsTV.setVisibility(View.VISIBLE);
            pointsTV.setText(String.valueOf(holder.totalPoints));
        }

        // Listeners are set again on every bind so they capture the current holder. A visible
        // entry icon posts VIEW with the entry's timestamp; otherwise a snackbar says no entries
        // are available.
        icon.setOnClickListener(view -> {
            if (!dateTV.getText().equals("") && icon.isShown()) {
                commands.postValue(new CalendarCommand(holder.dateInMillis, CalendarCommand.Command.VIEW));
            } else {
                Snackbar.make(view, R.string.txtnoentriesavailable, Snackbar.LENGTH_LONG).show();
            }
        });

        // A visible goal icon posts VIEW_GOALS with the entry's timestamp; otherwise the tap does
        // nothing.
        goalIcon.setOnClickListener(view -> {
            if (!dateTV.getText().equals("") && goalIcon.isShown()) {
                commands.postValue(new CalendarCommand(holder.dateInMillis, CalendarCommand.Command.VIEW_GOALS));
            }
        });
    }
}
