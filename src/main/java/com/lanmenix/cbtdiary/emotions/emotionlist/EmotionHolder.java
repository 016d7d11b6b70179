package com.lanmenix.cbtdiary.emotions.emotionlist;

import com.lanmenix.cbtdiary.data.model.Emotion;
import com.lanmenix.cbtdiary.data.model.SelectedEmotion;

/**
 * One selector row: the emotion and, when it is chosen for the entry, its SelectedEmotion row.
 */
public class EmotionHolder {
    public Emotion emotion;
    public SelectedEmotion selectedEmotion;
}
