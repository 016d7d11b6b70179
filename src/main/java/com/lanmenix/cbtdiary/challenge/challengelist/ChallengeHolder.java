/*
 * One list row: header when isHeader (headerText, beliefId, problemType), else an item holding a
 * challenge or an affirmation.
 */
package com.lanmenix.cbtdiary.challenge.challengelist;

import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.data.model.Challenge;

public class ChallengeHolder {
    public Challenge challenge;
    public Affirmation affirmation;
    public String headerText;
    public boolean isHeader;
    public boolean isChecked;
    public String beliefId;
    public String problemType;
}
