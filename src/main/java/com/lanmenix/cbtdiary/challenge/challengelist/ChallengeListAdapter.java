/*
 * Displays ChallengeHolder rows in a RecyclerView, choosing a header or item view per row and
 * passing both command channels and the statement-list flag into each bind. Rows are compared
 * through DIFF_CALLBACK whenever a new list is submitted.
 */
package com.lanmenix.cbtdiary.challenge.challengelist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.challenge.editstatementlist.StatementCommand;

public class ChallengeListAdapter extends ListAdapter<ChallengeHolder, ChallengeBaseViewHolder> {

    private final MutableLiveData<ChallengeCommand> mChallengeCommands;
    private final MutableLiveData<StatementCommand> mStatementCommands;
    private final boolean mFromStatementList;

    public ChallengeListAdapter(MutableLiveData<ChallengeCommand> challengeCommands,
                                MutableLiveData<StatementCommand> statementCommands,
                                boolean fromStatementList) {
        super(DIFF_CALLBACK);
        mChallengeCommands = challengeCommands;
        mStatementCommands = statementCommands;
        mFromStatementList = fromStatementList;
    }

    /**
     * Rows match when they point to the same Challenge and Affirmation objects (a reference check)
     * and the old headerText is null or equal to the new one. Two headers have null challenges and
     * affirmations and match on text.
     */
    private static final DiffUtil.ItemCallback<ChallengeHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<ChallengeHolder>() {
                @Override
                public boolean areItemsTheSame(ChallengeHolder oldItem, ChallengeHolder newItem) {
                    boolean same = false;
                    boolean sameChallenge = (oldItem.challenge == newItem.challenge)
                            && (oldItem.affirmation == newItem.affirmation);
                    boolean sameHeader = ((oldItem.headerText == null) || (oldItem.headerText.equals(newItem.headerText)));
                    if (sameChallenge && sameHeader) {
                        same = true;
                    }
                    return same;
                }

                @Override
                public boolean areContentsTheSame(ChallengeHolder oldChallengeEntry,
                                                  ChallengeHolder newChallengeEntry) {
                    // Always false, so every row DiffUtil matches is still rebound on each
                    // submitted list; since items match by reference, this redraws rows even when
                    // only fields inside the same Challenge object changed.
                    return false;
                }
            };

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    @NonNull
    @Override
    public ChallengeBaseViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Both branches call the same static create inherited from ChallengeBaseViewHolder, which
        // picks the class by viewType, not by the class named here.
        if (viewType == TYPE_HEADER) {
            return ChallengeHeaderViewHolder.create(parent, viewType);
        } else {
            return ChallengeListViewHolder.create(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChallengeBaseViewHolder holder,
                                 int position) {
        // mFromStatementList is passed as the flag that sends header EDIT commands to the
        // statement channel, and the current item count is passed as count.
        holder.bind(getItem(position), mChallengeCommands, mFromStatementList, mStatementCommands, getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        ChallengeHolder challenge = getItem(position);
        // Header rows map to 0 and all others to 1, matching the types create switches on.
        if (challenge.isHeader) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }
}
