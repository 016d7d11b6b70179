/*
 * Builds the built-in challenge rows for each belief and problem category and hands them to the
 * translations view model in one batch. loadChallenges walks the belief indexes, resolves each
 * title through getBeliefTitle, and calls getChallengeArrays once per category to turn that
 * category's string-array resource into Challenge objects. The result is one flat list ordered by
 * belief index, then by category in call order.
 */
package com.lanmenix.cbtdiary.challenge;

import android.content.Context;

import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.data.reformat.TranslationsViewModel;
import com.lanmenix.cbtdiary.diaryentry.DiaryConstants;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ChallengeData {

    private static final String ANXIETY = "anxiety";
    private static final String DEPRESSION = "depression";
    private static final String RELATIONSHIPS = "relationships";
    private static final String SELFESTEEM = "self-esteem";
    private static final String PERFORMANCE = "performance";
    private static final String HEALTH = "health";
    private static final String GENERAL = "general";

    /**
     * Number of belief indexes walked; only indexes below 16 produce challenges, and 16 through 30
     * only get a title lookup.
     */
    private static final int BELIEF_COUNT = 31;

    public static void loadChallenges(String language, TranslationsViewModel viewModel, Context context) {
        List<Challenge> challenges = new ArrayList<>();
        int[] defaultBeliefs = DiaryConstants.DEFAULT_BELIEF_INTS;
        for (int i = 0; i< BELIEF_COUNT; i++) {
            String beliefString = getBeliefTitle(context, defaultBeliefs, i);

            // Within one belief the seven categories are appended in a fixed order, depression
            // first and general last.
            if (i < 16) {
                List<Challenge> depressionChallenges = getChallengeArrays(context, language, DiaryConstants.CHALLENGE_DEPRESSION_ARRAYIDS[i],
                        String.valueOf(i), beliefString, DEPRESSION);
                challenges.addAll(depressionChallenges);
                List<Challenge> anxietyChallenges = getChallengeArrays(context, language, DiaryConstants.CHALLENGE_ANXIETY_ARRAYIDS[i],
                        String.valueOf(i), beliefString, ANXIETY);
                challenges.addAll(anxietyChallenges);
                List<Challenge> relChallenges = getChallengeArrays(context, language, DiaryConstants.CHALLENGE_RELATIONSHIPS_ARRAYIDS[i],
                        String.valueOf(i), beliefString, RELATIONSHIPS);
                challenges.addAll(relChallenges);
                List<Challenge> esChallenges = getChallengeArrays(context, language, DiaryConstants.CHALLENGE_SELFESTEEM_ARRAYIDS[i],
                        String.valueOf(i), beliefString, SELFESTEEM);
                challenges.addAll(esChallenges);
                List<Challenge> perfChallenges = getChallengeArrays(context, language, DiaryConstants.CHALLENGE_PERFORMANCE_ARRAYIDS[i],
                        String.valueOf(i), beliefString, PERFORMANCE);
                challenges.addAll(perfChallenges);
                List<Challenge> healthChallenges = getChallengeArrays(context, language, DiaryConstants.CHALLENGE_HEALTH_ARRAYIDS[i],
                        String.valueOf(i), beliefString, HEALTH);
                challenges.addAll(healthChallenges);
                List<Challenge> generalChallenges = getChallengeArrays(context, language, DiaryConstants.CHALLENGE_ARRAYIDS[i],
                        String.valueOf(i), beliefString, GENERAL);
                challenges.addAll(generalChallenges);

            }
        }
        // The batch is handed over in one call after every index is processed, so if any resource
        // lookup throws, nothing is passed on.
        viewModel.addAllTranslations(challenges);
    }

    private static String getBeliefTitle(Context context, int[] defaultBeliefs, int i) {
        // A user-edited title stored under "belief" plus the index (index 3 reads "belief3") takes
        // priority; a null or empty value falls back to the default string resource at the same
        // position in defaultBeliefs.
        String beliefString = Util.getPrefs("belief"+Integer.toString(i), context);
        if (beliefString == null || beliefString.equalsIgnoreCase("")) {
            beliefString = context.getResources().getString(defaultBeliefs[i]);
        }
        return beliefString;
    }

    private static List<Challenge> getChallengeArrays(Context context, String language, int resourceId, String beliefId, String beliefString, String problem) {
        List<Challenge> challenges = new ArrayList<>();
        String[] problemChallenges = context.getResources().getStringArray(
                        resourceId);
        for (int p = 0; p < problemChallenges.length; p++) {
            String challengeString = problemChallenges[p];
            Challenge challenge = new Challenge();
            // Each row gets a new random id, so a repeat call yields rows with ids different from
            // the first call's.
            challenge.id = UUID.randomUUID().toString();
            challenge.belief = beliefString;
            // The belief index is stored as a decimal string such as "7"; ChallengeListViewModel
            // parses it back to index its belief list. custom is false for every row built here.
            challenge.beliefId = beliefId;
            challenge.challenge = challengeString;
            challenge.problemType = problem;
            challenge.custom = false;
            challenge.language = language;
            challenges.add(challenge);
        }
        return challenges;
    }
}
