/*
 * Binds a header row: shows its text and wires the add button to post an EDIT command. When the
 * adapter belongs to a statement list the command goes to the statement channel, otherwise to the
 * challenge channel, through postValue so observers receive it on the main thread.
 */
package com.lanmenix.cbtdiary.challenge.challengelist;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.challenge.editstatementlist.StatementCommand;

public class ChallengeHeaderViewHolder extends ChallengeBaseViewHolder {

    private final TextView header;
    private final Button addButton;

    ChallengeHeaderViewHolder(View itemView) {
        super(itemView);
        header = itemView.findViewById(R.id.header_text);
        addButton = itemView.findViewById(R.id.add_button);
    }

    @Override
    public void bind(ChallengeHolder challengeHolder,
                     MutableLiveData<ChallengeCommand> commands,
                     boolean showCheckbox,
                     MutableLiveData<StatementCommand> statementCommands,
                     int count) {
        Log.d("test",challengeHolder.headerText);
        header.setText(challengeHolder.headerText);
        // The listener is replaced on every bind, so a recycled view always posts for its current
        // row.
        addButton.setOnClickListener(v -> {
            if (showCheckbox) {
                statementCommands.postValue(new StatementCommand(challengeHolder, StatementCommand.Command.EDIT));
            } else {
                commands.postValue(new ChallengeCommand(challengeHolder, ChallengeCommand.Command.EDIT));
            }
        });
    }
}
