/*
 * Shows QuizHolder rows in a RecyclerView through ListAdapter, which diffs each submitted list off
 * the main thread with DIFF_CALLBACK. Each bound row gets the shared commands LiveData, into which
 * its buttons post VIEW, RESULTS or SEND commands for the fragment that owns it.
 */
package com.lanmenix.cbtdiary.quiz.quizlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.lanmenix.cbtdiary.quiz.QuizCommand;

public class QuizListAdapter extends ListAdapter<QuizHolder, QuizListViewHolder> {
    private final MutableLiveData<QuizCommand> mCommands;

    private  static final DiffUtil.ItemCallback<QuizHolder> DIFF_CALLBACK = new DiffUtil.ItemCallback<QuizHolder>() {
        @Override
        public boolean areItemsTheSame(
                @NonNull QuizHolder oldQuiz, @NonNull QuizHolder newQuiz) {
            // Contents may change when reloaded from the DB, but the ID is fixed
            return oldQuiz.quiz.id.equals(newQuiz.quiz.id);
        }
        @Override
        public boolean areContentsTheSame(
                @NonNull QuizHolder oldQuiz, @NonNull QuizHolder newQuiz) {
            // Always rebind so the completed state is refreshed
            return false;
        }
    };
    QuizListAdapter(final MutableLiveData<QuizCommand> commands) {
        super(DIFF_CALLBACK);
        this.mCommands = commands;
    }

    @Override
    public QuizListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return QuizListViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull QuizListViewHolder holder, int position) {
        // The total count goes to the holder, which passes it with its own position to
        // FabMargin.fabBottomMargin.
        holder.bind(getItem(position), mCommands, getItemCount());
    }
}
