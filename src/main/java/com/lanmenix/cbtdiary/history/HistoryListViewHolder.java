/*
 * One row of the diary history. create inflates the row layout and keeps its views; bind fills
 * them from an entry each time the row is shown or reused and sets the row tap to post VIEW and
 * the delete button to post DELETE to the shared LiveData. getText chooses the single text shown
 * under the title.
 */
package com.lanmenix.cbtdiary.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;
import com.lanmenix.cbtdiary.utilities.DateTransform;

/**
 * One history row: the entry's date, title and text, and a delete button.
 */
class HistoryListViewHolder extends RecyclerView.ViewHolder {
    private final View listItem;
    private final TextView dateTV, titleTV, textTV;
    private final Button deleteItem;

    private HistoryListViewHolder(final View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        dateTV = itemView.findViewById(R.id.date);
        titleTV = itemView.findViewById(R.id.title);
        textTV = itemView.findViewById(R.id.text);
        deleteItem = itemView.findViewById(R.id.delete_item);
    }

    /**
     * viewType is ignored; every row uses the same layout.
     */
    static HistoryListViewHolder create(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_list_item, parent, false);
        return new HistoryListViewHolder(view);
    }

    /**
     * The listeners are replaced on each bind, so a reused row always posts the entry it currently
     * shows.
     */
    void bind(final CBTDiaryEntry entry, final MutableLiveData<HistoryCommand> commands) {
        DateTransform.setDateDescription(entry.date, dateTV);
        titleTV.setText(entry.title);
        textTV.setText(getText(entry));
        listItem.setOnClickListener(view -> commands.postValue(new HistoryCommand(entry, HistoryCommand.Command.VIEW)));
        deleteItem.setOnClickListener(view -> commands.postValue(new HistoryCommand(entry, HistoryCommand.Command.DELETE)));
    }

    /**
     * The first text the entry has: the event of a thought diary, the affirmations of an inspire
     * entry, the activities of a healthy-activities entry.
     */
    private static String getText(final CBTDiaryEntry entry) {
        // Fields are tried in this order and the first one that is not null and not empty wins.
        // Example: event "" and thoughts "tired" show "tired"; all null or empty gives "".
        String[] texts = {entry.event, entry.thoughts, entry.challenge, entry.comments};
        for (String text : texts) {
            // equalsIgnoreCase("") is true only for an empty string, so text made only of spaces
            // counts as text and is shown.
            if (text != null && !text.equalsIgnoreCase("")) {
                return text;
            }
        }
        return "";
    }
}
