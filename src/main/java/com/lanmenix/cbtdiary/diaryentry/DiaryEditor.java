package com.lanmenix.cbtdiary.diaryentry;

import com.lanmenix.cbtdiary.data.model.CBTDiaryEntry;

/**
 * What a diary page may write into its entry. Each page calls only the setters of its own fields.
 */
public interface DiaryEditor {

    void setTitle(final String title);

    void setEvent(final String event);

    void setDate(final long dateInMillis);

    void setSudsStart(final String sudsStart);

    void setSudsStartInt(final int sudsStartPosition);

    void setThoughts(final String thoughts);

    void setIrrationalBeliefIntensity(final String intensity);

    void setProblemType(final String problemType);

    void setChallenge(final String challenge);

    void setRationalBeliefIntensity(final String intensity);

    /**
     * The last page passes its whole entry. Its title, event, thoughts, challenge and comments are
     * written.
     */
    void setComments(final CBTDiaryEntry cbtDiaryEntry);

    void setSudsEnd(final String sudsEnd);

    void setSudsEndInt(final int sudsEndPosition);
}
