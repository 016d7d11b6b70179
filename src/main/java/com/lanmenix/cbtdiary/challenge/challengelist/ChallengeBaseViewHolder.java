/*
 * Base for the two row views of the challenge list: a static factory inflates the header layout
 * with an add button for view type 0 and the checkbox item layout for any other value, and
 * subclasses implement bind to fill the row and post commands.
 */
package com.lanmenix.cbtdiary.challenge.challengelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.challenge.editstatementlist.StatementCommand;

public abstract class ChallengeBaseViewHolder extends RecyclerView.ViewHolder{

    ChallengeBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * These values must match the types ChallengeListAdapter returns from getItemViewType, since
     * the adapter passes its view type straight into create.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public static ChallengeBaseViewHolder create(ViewGroup parent, int viewType) {
        ChallengeBaseViewHolder holder;
        View view;

        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_add, parent, false);
            holder = new ChallengeHeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_checkbox, parent, false);
            holder = new ChallengeListViewHolder(view);
        }
        return holder;
    }

    public abstract void bind(ChallengeHolder entry,
                              MutableLiveData<ChallengeCommand> commands,
                              boolean showAddCheckbox,
                              MutableLiveData<StatementCommand> statementCommands,
                              int count);
}
