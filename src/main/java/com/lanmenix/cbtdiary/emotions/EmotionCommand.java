package com.lanmenix.cbtdiary.emotions;

import androidx.annotation.NonNull;

import com.lanmenix.cbtdiary.data.model.Emotion;

/**************************************************************************************************
 *
 * The Emotion recycler view needs to tell us when an adapter element wants something done - like
 * delete
 *
 **************************************************************************************************/

public class EmotionCommand {
    @NonNull
    public final Emotion emotion;
    @NonNull
    public final Command command;

    /**
     * Both fields are required and final, so a command always names one emotion and one action.
     */
    public EmotionCommand(@NonNull Emotion emotion, @NonNull Command command) {
        this.emotion = emotion;
        this.command = command;
    }

    /**
     * DeleteEmotionFragment handles only DELETE and EDIT. Posting ADD to its command stream ends
     * in an UnsupportedOperationException.
     */
    public enum Command {
        ADD,
        DELETE,
        EDIT
    }
}
