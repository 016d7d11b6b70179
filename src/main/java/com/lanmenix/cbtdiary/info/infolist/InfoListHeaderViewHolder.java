/*
 * Binds a category header row: sets its text, shows an up or down arrow for its expanded state,
 * and makes the text and both arrows post the same HEADER_CLICK command.
 */
package com.lanmenix.cbtdiary.info.infolist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;

public class InfoListHeaderViewHolder extends InfoListBaseViewHolder {
    private TextView sectionTitle;
    private final Button viewDownBtn;
    private final Button viewUpBtn;

    InfoListHeaderViewHolder(final View itemView) {
        super(itemView);
        sectionTitle = itemView.findViewById(R.id.header_text);
        viewDownBtn = itemView.findViewById(R.id.total_view_button);
        viewUpBtn = itemView.findViewById(R.id.view_up_button);
    }

    @Override
    public void bind(final InfoHolder infoHolder, final MutableLiveData<InfoCommand> commands,
                     final boolean isExpanded, final int itemCount){
        sectionTitle.setText(infoHolder.headerText);

        setArrowDrawables(isExpanded);
        // Captured at bind time, so a click reports the position the row had when last bound.
        final int pos = getAdapterPosition();
        sectionTitle.setOnClickListener(view -> {
            // postValue delivers on the main thread later; if several values are posted before
            // then, only the last reaches the observer.
            commands.postValue(
                    new InfoCommand(infoHolder,
                            pos,
                            InfoCommand.Command.HEADER_CLICK));
        });
        // Both arrows post the same command as the title, so any of the three toggles the section.
        viewDownBtn.setOnClickListener(view -> {
            commands.postValue(
                    new InfoCommand(infoHolder,
                            pos,
                            InfoCommand.Command.HEADER_CLICK));
        });
        viewUpBtn.setOnClickListener(view -> {
            commands.postValue(
                    new InfoCommand(infoHolder,
                            pos,
                            InfoCommand.Command.HEADER_CLICK));
        });
        // Passes the position and item count to FabMargin with 144, as item rows do.
        FabMargin.fabBottomMargin(this, pos, itemCount, 144);
    }

    private void setArrowDrawables(boolean isExpanded){
        // Only one arrow is visible at a time: up when expanded, down when collapsed.
        if (isExpanded) { //show up
            viewDownBtn.setVisibility(View.GONE);
            viewUpBtn.setVisibility(View.VISIBLE);
        } else { //show down
            viewUpBtn.setVisibility(View.GONE);
            viewDownBtn.setVisibility(View.VISIBLE);
        }
    }
}
