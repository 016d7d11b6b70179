/*
 * Inflates and binds one checkbox row of the emotion checklist. bind sets the label and check
 * state from an EmotionHolder, then installs a listener that posts an EmotionCommand into the
 * shared commands LiveData. The command carries the row's Emotion with ADD when checked or DELETE
 * when unchecked.
 */
package com.lanmenix.cbtdiary.emotions.emotionlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.emotions.EmotionCommand;

/**
 * Checkbox row of an emotion. Checking posts ADD, unchecking posts DELETE.
 */
public class EmotionListViewHolder extends RecyclerView.ViewHolder {
    private final CheckBox checkBox;

    private EmotionListViewHolder(@NonNull final View itemView) {
        super(itemView);
        // Looked up once per holder and reused on every bind.
        checkBox = itemView.findViewById(R.id.checkbox);
    }

    static EmotionListViewHolder create(final ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_emotion, parent, false);
        return new EmotionListViewHolder(view);
    }

    void bind(final EmotionHolder emotionHolder, final MutableLiveData<EmotionCommand> commands) {
        checkBox.setText(emotionHolder.emotion.emotion);
        // Cleared first, so setChecked on a recycled row posts nothing.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(emotionHolder.selectedEmotion != null);
        // The listener captures this bind's EmotionHolder, so a recycled row reports the emotion
        // it now shows.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> commands.setValue(
                new EmotionCommand(emotionHolder.emotion,
                        isChecked ? EmotionCommand.Command.ADD : EmotionCommand.Command.DELETE)));
    }
}
