/*
 * Binds one challenge or affirmation row: it shows the text, mirrors the holder's checked state
 * and turns checkbox changes into commands. Checking a row posts ADD_STATEMENT on the
 * statement-list channel in statement-list mode, and otherwise ADD on the challenge channel.
 * Unchecking posts DELETE. The holder's isChecked field is updated on every change, so rebinding
 * after scrolling restores the tick.
 */
package com.lanmenix.cbtdiary.challenge.challengelist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.challenge.editstatementlist.StatementCommand;
import com.lanmenix.cbtdiary.fab.FabMargin;

public class ChallengeListViewHolder extends ChallengeBaseViewHolder {
    private final TextView listItem;
    private final CheckBox checkBox;
    ChallengeListViewHolder(@NonNull View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        checkBox = itemView.findViewById(R.id.checkbox);
    }

    @Override
    public void bind(final ChallengeHolder challengeHolder,
                     @Nullable final MutableLiveData<ChallengeCommand> commands,
                     final boolean fromStatementList,
                     @Nullable final MutableLiveData<StatementCommand> commandsStatementList,
                     final int adapterItemCount) {

        // A holder carries either a challenge or an affirmation. The text comes from the challenge
        // when present and from the affirmation otherwise.
        if (challengeHolder.challenge != null) {
            listItem.setText(challengeHolder.challenge.challenge);
        } else {
            listItem.setText(challengeHolder.affirmation.affirmation);
        }
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not post a spurious ADD or DELETE.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(challengeHolder.isChecked);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            challengeHolder.isChecked = isChecked;
            // postValue delivers on the main thread later, and several posts before delivery
            // collapse into the last one.
            if (isChecked) {
                if (fromStatementList && commandsStatementList != null) {
                    commandsStatementList.postValue(new StatementCommand(challengeHolder, StatementCommand.Command.ADD_STATEMENT));
                    return;
                }
                if (commands != null) {
                    commands.postValue(new ChallengeCommand(challengeHolder, ChallengeCommand.Command.ADD));
                    return;
                }
            }
            // Only unchecking reaches this with a channel to post DELETE on. A check only gets
            // here when commands is null, so nothing is posted.
            if (commands != null) {
                commands.postValue(new ChallengeCommand(challengeHolder, ChallengeCommand.Command.DELETE));
            }
        });
        // The bottom margin is set from this row's position and the adapter's item count.
        FabMargin.fabBottomMargin(this, getLayoutPosition(), adapterItemCount, 72);
    }
}
