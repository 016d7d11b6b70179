/*
 * Binds one mood row, with the mood name, a seekbar from 0 to 11, a rating label and a button.
 * User actions become MoodCommands posted to the LiveData passed to bind. Releasing the seekbar
 * posts INSERT with its value, and the button posts VIEW_DAILY. The listeners are set again on
 * every bind, so a recycled row always reports its current item.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;
import com.lanmenix.cbtdiary.mood.MoodCommand;
import com.lanmenix.cbtdiary.views.Seekbar;

public class MoodLogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private final Context context;
    private final TextView listItem, progressTV;
    private final Seekbar seekbar;
    private final Button viewButton;
    //Static method to remove the need in the fragment to know how to inflate the UI.
    public static MoodLogViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mood_scale_item, parent, false);

        return new MoodLogViewHolder(view);
    }

    private MoodLogViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        listItem = itemView.findViewById(R.id.mood_list_item);
        progressTV = itemView.findViewById(R.id.tv_progress);
        seekbar = itemView.findViewById(R.id.seekbar);
        viewButton = itemView.findViewById(R.id.total_view_button);
    }

    public void bind(MoodLogHolder currentItemHolder, boolean isExpanded, MutableLiveData<MoodCommand> commands, final int itemCount) {
        listItem.setText(currentItemHolder.mood.mood);
        viewButton.setOnClickListener(v ->
                commands.postValue(new MoodCommand(currentItemHolder, 0, MoodCommand.Command.VIEW_DAILY)));

        setUpSeekbar(currentItemHolder, commands);
        FabMargin.fabBottomMargin(this, getAdapterPosition(), itemCount, 72);
    }

    private void setUpSeekbar(MoodLogHolder currentItemHolder, MutableLiveData<MoodCommand> commands) {
        // Twelve steps are possible: 0 means not rated, and 1 to 11 are shown as ratings 0 to 10.
        seekbar.setMax(11);
        // The old listener is removed before the saved value is restored, so setProgress does not
        // run a listener that still holds the previous item.
        seekbar.setOnSeekBarChangeListener(null);
        // A mood with no saved log starts at 0, which shows as not rated.
        int savedProgress = currentItemHolder.moodLog != null ? currentItemHolder.moodLog.moodDx : 0;
        progressTV.setText(getSliderText(savedProgress));
        seekbar.setProgress(savedProgress);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progressTV.setText(getSliderText(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is posted only on release, so one drag saves once, not at every step.
                commands.postValue(new MoodCommand(currentItemHolder, seekBar.getProgress(), MoodCommand.Command.INSERT));
            }
        });

    }

    private String getSliderText(int progress) {
        // A raw progress of 4 is shown as the rating label followed by " = 3", because the first
        // step is reserved for not rated.
        return progress == 0 ?
                context.getString(R.string.txt_rating) + " = " + context.getString(R.string.txt_not_rated) :
                context.getString(R.string.txt_rating) + " = " + (progress - 1);
    }

    @Override
    public void onClick(View v) {

    }
}
