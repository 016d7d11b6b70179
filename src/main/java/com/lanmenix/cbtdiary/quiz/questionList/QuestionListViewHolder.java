/*
 * Builds one radio button per entry of the quiz_answers array when a row is created, so a button's
 * index is the answer value kept in QuestionScore. bind shows the question, checks the button for
 * a stored answer, and only then attaches a listener that posts a QuestionCommand holding the
 * index of the newly checked button.
 */
package com.lanmenix.cbtdiary.quiz.questionList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;

/**
 * One question with a radio button for each step of the answer scale. The index of the checked
 * button is the answer.
 */
public class QuestionListViewHolder extends RecyclerView.ViewHolder {
    private final TextView questionTV;
    private final RadioGroup answerGroup;

    private QuestionListViewHolder(final View itemView) {
        super(itemView);
        questionTV = itemView.findViewById(R.id.question_text);
        answerGroup = itemView.findViewById(R.id.answer_group);
        // Buttons are added in array order with generated ids, which RadioGroup needs to keep one
        // button checked; the ids differ between rows, so answers are read and set by index, never
        // by id.
        for (String answer : itemView.getResources().getStringArray(R.array.quiz_answers)) {
            RadioButton radioButton = new RadioButton(itemView.getContext());
            radioButton.setId(View.generateViewId());
            radioButton.setText(answer);
            answerGroup.addView(radioButton);
        }
    }

    public static QuestionListViewHolder create(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_list_item, parent, false);
        return new QuestionListViewHolder(view);
    }

    public void bind(final QuestionHolder questionHolder,
                     final MutableLiveData<QuestionCommand> commands,
                     final int itemCount) {
        questionTV.setText(questionHolder.question.text);
        // Detached before the stored answer is checked, so a recycled row's listener doesn't post
        // it again.
        answerGroup.setOnCheckedChangeListener(null);
        if (questionHolder.questionScore == null || questionHolder.questionScore.answer == -1) {
            // A row with no answer, or with -1, shows nothing checked; without this a reused row
            // would keep the previous question's choice.
            answerGroup.clearCheck();
        } else {
            // The stored answer is the child index: an answer of 2 checks the third button.
            answerGroup.check(answerGroup.getChildAt(questionHolder.questionScore.answer).getId());
        }
        // The listener captures this row's holder, so the command names the question shown at bind
        // time; postValue hands it to the observer on the main thread.
        answerGroup.setOnCheckedChangeListener((group, checkedId) -> commands.postValue(
                new QuestionCommand(questionHolder, group.indexOfChild(group.findViewById(checkedId)))));
        FabMargin.fabBottomMargin(this, getAdapterPosition(), itemCount, 72);
    }
}
