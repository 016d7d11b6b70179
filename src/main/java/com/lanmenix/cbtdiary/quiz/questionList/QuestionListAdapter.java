/*
 * Turns each submitted list of QuestionHolders into question rows. The diff callback keeps a row
 * in place while its question id is unchanged. Every bind passes the commands LiveData and the
 * list size on to the view holder.
 */
package com.lanmenix.cbtdiary.quiz.questionList;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

/**
 * One row per question. Every row posts the chosen answer to the shared commands LiveData, which
 * the fragment observes.
 */
public class QuestionListAdapter extends ListAdapter<QuestionHolder, QuestionListViewHolder> {
    /**
     * Given by the fragment, which observes it; the adapter only passes it on to each row.
     */
    private final MutableLiveData<QuestionCommand> mCommands;

    private static final DiffUtil.ItemCallback<QuestionHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<QuestionHolder>() {
                @Override
                public boolean areItemsTheSame(@NonNull final QuestionHolder oldItem,
                                               @NonNull final QuestionHolder newItem) {
                    // Question ids are primary keys, so equal ids mean the same question and the
                    // row is kept or moved rather than recreated.
                    return oldItem.question.question_id.equals(newItem.question.question_id);
                }

                @Override
                public boolean areContentsTheSame(@NonNull final QuestionHolder oldItem,
                                                  @NonNull final QuestionHolder newItem) {
                    // Always rebind so the row holds the newest holder and its stored answer.
                    return false;
                }
            };

    /**
     * Package-private: only the fragment creates it, with the LiveData it observes.
     */
    QuestionListAdapter(final MutableLiveData<QuestionCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @NonNull
    @Override
    public QuestionListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return QuestionListViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final QuestionListViewHolder holder, final int position) {
        // The item count lets the row set its bottom margin from its place in the list.
        holder.bind(getItem(position), mCommands, getItemCount());
    }
}
