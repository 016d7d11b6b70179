/*
 * Displays one quiz row: the name, a description that toggles between three lines and full text on
 * tap, a start button and, only for completed quizzes, results and share buttons. Each button
 * posts a QuizCommand holding this row's QuizHolder into the shared commands LiveData, which the
 * fragment observes.
 */
package com.lanmenix.cbtdiary.quiz.quizlist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;
import com.lanmenix.cbtdiary.quiz.QuizCommand;

public class QuizListViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    private final TextView listItem;
    private final Button test;
    private final Button results;

    private final TextView description;
    private final Button btnEmail;

    /**
     * Starts false, so the first tap on the description expands it.
     */
    private boolean expanded;

    private QuizListViewHolder(View itemView) {
        super(itemView);
        listItem = itemView.findViewById(R.id.list_item);
        test = itemView.findViewById(R.id.test);
        results = itemView.findViewById(R.id.results);
        description = itemView.findViewById(R.id.description);
        description.setOnClickListener(this);
        btnEmail = itemView.findViewById(R.id.btn_email);
    }

    public static QuizListViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quiz_list_card_item, parent, false);
        return new QuizListViewHolder(view);
    }

    public void bind(final QuizHolder quizHolder,
                     final MutableLiveData<QuizCommand> commands,
                     int itemCount) {
        listItem.setText(quizHolder.quiz.name);
        description.setText(quizHolder.quiz.info);
        // Hidden first on every bind because RecyclerView reuses holders; a holder last bound to a
        // completed quiz would otherwise keep these buttons visible.
        results.setVisibility(View.INVISIBLE);
        btnEmail.setVisibility(View.INVISIBLE);

        // Listeners are replaced on each bind, so each one posts the quiz currently shown in this
        // holder.
        test.setOnClickListener(v -> {
            final QuizCommand command = new QuizCommand(quizHolder, QuizCommand.Command.VIEW);
            commands.postValue(command);
        });
        if (quizHolder.quizCompleted.completed) {
            results.setVisibility(View.VISIBLE);
            btnEmail.setVisibility(View.VISIBLE);
        }
        results.setOnClickListener(v -> {
            final QuizCommand command = new QuizCommand(quizHolder, QuizCommand.Command.RESULTS);
            commands.postValue(command);
        });
        btnEmail.setOnClickListener(v -> {
            final QuizCommand command = new QuizCommand(quizHolder, QuizCommand.Command.SEND);
            commands.postValue(command);
        });
        // Hands this holder, its adapter position, the total item count and a fixed 144 to
        // FabMargin.fabBottomMargin.
        FabMargin.fabBottomMargin(this, getAdapterPosition(), itemCount, 144);
    }

    @Override
    public void onClick(View v) {
        // Only the description has this holder as its click listener, so that is the only case
        // handled.
        switch (v.getId()) {
            case R.id.description:
                if (expanded) {
                    description.setEllipsize(TextUtils.TruncateAt.END);
                    description.setMaxLines(3);
                    expanded = false;
                } else {
                    description.setEllipsize(null);
                    // Clearing the ellipsis and raising the limit to 100 lines shows the text past
                    // the three-line cut.
                    description.setMaxLines(100);
                    expanded = true;
                }
                break;
        }
    }
}
