/*
 * Holds static lookup tables of Android resource ids from the generated R class; no text lives
 * here, and a loader resolves each id to its strings. Position in each array is the key: the
 * emotion table is addressed by category and intensity, belief titles and challenge tables by
 * belief id, and affirmations by title position. The seven challenge tables are parallel, each
 * with 16 entries for belief ids 0 to 15, so one belief id selects the same-numbered array in any
 * of them. Example: category 2, intensity 3 gives 2 * 4 + 3 = 11, which holds
 * emotions_sad_intense.
 */
package com.lanmenix.cbtdiary.diaryentry;

import com.lanmenix.cbtdiary.R;

/**
 * Resource ids of the built-in diary data that DiaryDatabase and ChallengeData load on first
 * launch.
 */
public final class DiaryConstants {

    /**
     * Private and never called, so the class cannot be instantiated; being final as well, it
     * serves only its static tables.
     */
    private DiaryConstants() {
    }

    /**
     * One emotion name array per category and intensity, category-major: category i of
     * emotionsDataArray and intensity j of emotionIntensityDataArray sit at i * 4 + j.
     */
    public static final int[] EMOTION_ARRAYIDS = {
            R.array.emotions_anger_mild, R.array.emotions_anger_moderate, R.array.emotions_anger_strong, R.array.emotions_anger_intense,
            R.array.emotions_fear_mild, R.array.emotions_fear_moderate, R.array.emotions_fear_strong, R.array.emotions_fear_intense,
            R.array.emotions_sad_mild, R.array.emotions_sad_moderate, R.array.emotions_sad_strong, R.array.emotions_sad_intense,
            R.array.emotions_shame_mild, R.array.emotions_shame_moderate, R.array.emotions_shame_strong, R.array.emotions_shame_intense,
            R.array.emotions_confused_mild, R.array.emotions_confused_moderate, R.array.emotions_confused_strong, R.array.emotions_confused_intense,
            R.array.emotions_happy_mild, R.array.emotions_happy_moderate, R.array.emotions_happy_strong, R.array.emotions_happy_intense
    };

    /**
     * Default belief titles for belief ids 0 to 30. Ids 0 to 15 follow the order of
     * articlesArray.
     */
    public static final int[] DEFAULT_BELIEF_INTS = {
            R.string.default_belief_0, R.string.default_belief_1, R.string.default_belief_2,
            R.string.default_belief_3, R.string.default_belief_4, R.string.default_belief_5,
            R.string.default_belief_6, R.string.default_belief_7, R.string.default_belief_8,
            R.string.default_belief_9, R.string.default_belief_10, R.string.default_belief_11,
            R.string.default_belief_12, R.string.default_belief_13, R.string.default_belief_14,
            R.string.default_belief_15, R.string.default_belief_16, R.string.default_belief_17,
            R.string.default_belief_18, R.string.default_belief_19, R.string.default_belief_20,
            R.string.default_belief_21, R.string.default_belief_22, R.string.default_belief_23,
            R.string.default_belief_24, R.string.default_belief_25, R.string.default_belief_26,
            R.string.default_belief_27, R.string.default_belief_28, R.string.default_belief_29,
            R.string.default_belief_30
    };

    /**
     * Built-in challenges for belief ids 0 to 15, one array per belief, one constant per
     * problem type. CHALLENGE_ARRAYIDS holds the general ones.
     */
    public static final int[] CHALLENGE_DEPRESSION_ARRAYIDS = {
            R.array.challenges_depression_0, R.array.challenges_depression_1, R.array.challenges_depression_2,
            R.array.challenges_depression_3, R.array.challenges_depression_4, R.array.challenges_depression_5,
            R.array.challenges_depression_6, R.array.challenges_depression_7, R.array.challenges_depression_8,
            R.array.challenges_depression_9, R.array.challenges_depression_10, R.array.challenges_depression_11,
            R.array.challenges_depression_12, R.array.challenges_depression_13, R.array.challenges_depression_14,
            R.array.challenges_depression_15
    };

    /**
     * Same layout as the depression table: index n holds the array for belief id n, so belief 7
     * maps to challenges_anxiety_7. The 16 entries end at index 15, so ids 16 to 30, which do have
     * default titles, would throw ArrayIndexOutOfBoundsException here.
     */
    public static final int[] CHALLENGE_ANXIETY_ARRAYIDS = {
            R.array.challenges_anxiety_0, R.array.challenges_anxiety_1, R.array.challenges_anxiety_2,
            R.array.challenges_anxiety_3, R.array.challenges_anxiety_4, R.array.challenges_anxiety_5,
            R.array.challenges_anxiety_6, R.array.challenges_anxiety_7, R.array.challenges_anxiety_8,
            R.array.challenges_anxiety_9, R.array.challenges_anxiety_10, R.array.challenges_anxiety_11,
            R.array.challenges_anxiety_12, R.array.challenges_anxiety_13, R.array.challenges_anxiety_14,
            R.array.challenges_anxiety_15
    };

    /**
     * Relationships table, kept parallel to the others; all challenge tables must stay the same
     * length and order, so that any index valid in one is valid in all of them.
     */
    public static final int[] CHALLENGE_RELATIONSHIPS_ARRAYIDS = {
            R.array.challenges_relationships_0, R.array.challenges_relationships_1, R.array.challenges_relationships_2,
            R.array.challenges_relationships_3, R.array.challenges_relationships_4, R.array.challenges_relationships_5,
            R.array.challenges_relationships_6, R.array.challenges_relationships_7, R.array.challenges_relationships_8,
            R.array.challenges_relationships_9, R.array.challenges_relationships_10, R.array.challenges_relationships_11,
            R.array.challenges_relationships_12, R.array.challenges_relationships_13, R.array.challenges_relationships_14,
            R.array.challenges_relationships_15
    };

    /**
     * Self-esteem table. As in every challenge table, each resource name ends in the belief id it
     * serves, so challenges_selfesteem_12 sits at index 12, and reordering entries would pair
     * challenges with the wrong belief.
     */
    public static final int[] CHALLENGE_SELFESTEEM_ARRAYIDS = {
            R.array.challenges_selfesteem_0, R.array.challenges_selfesteem_1, R.array.challenges_selfesteem_2,
            R.array.challenges_selfesteem_3, R.array.challenges_selfesteem_4, R.array.challenges_selfesteem_5,
            R.array.challenges_selfesteem_6, R.array.challenges_selfesteem_7, R.array.challenges_selfesteem_8,
            R.array.challenges_selfesteem_9, R.array.challenges_selfesteem_10, R.array.challenges_selfesteem_11,
            R.array.challenges_selfesteem_12, R.array.challenges_selfesteem_13, R.array.challenges_selfesteem_14,
            R.array.challenges_selfesteem_15
    };

    /**
     * Performance table. An array of resource ids is a plain int[], so nothing at compile time
     * checks that an entry names a challenges array rather than some other array resource.
     */
    public static final int[] CHALLENGE_PERFORMANCE_ARRAYIDS = {
            R.array.challenges_performance_0, R.array.challenges_performance_1, R.array.challenges_performance_2,
            R.array.challenges_performance_3, R.array.challenges_performance_4, R.array.challenges_performance_5,
            R.array.challenges_performance_6, R.array.challenges_performance_7, R.array.challenges_performance_8,
            R.array.challenges_performance_9, R.array.challenges_performance_10, R.array.challenges_performance_11,
            R.array.challenges_performance_12, R.array.challenges_performance_13, R.array.challenges_performance_14,
            R.array.challenges_performance_15
    };

    /**
     * Health table, the last of the six problem-type tables; like the others it has 16 entries,
     * and indexes 0 to 15 match belief ids 0 to 15.
     */
    public static final int[] CHALLENGE_HEALTH_ARRAYIDS = {
            R.array.challenges_health_0, R.array.challenges_health_1, R.array.challenges_health_2,
            R.array.challenges_health_3, R.array.challenges_health_4, R.array.challenges_health_5,
            R.array.challenges_health_6, R.array.challenges_health_7, R.array.challenges_health_8,
            R.array.challenges_health_9, R.array.challenges_health_10, R.array.challenges_health_11,
            R.array.challenges_health_12, R.array.challenges_health_13, R.array.challenges_health_14,
            R.array.challenges_health_15
    };

    /**
     * General challenges are tied to no problem type but are laid out by belief id exactly like
     * the six typed tables, so challenges_general_0 belongs to belief id 0. Default beliefs 16 to
     * 30 have no general challenges either.
     */
    public static final int[] CHALLENGE_ARRAYIDS = {
            R.array.challenges_general_0, R.array.challenges_general_1, R.array.challenges_general_2,
            R.array.challenges_general_3, R.array.challenges_general_4, R.array.challenges_general_5,
            R.array.challenges_general_6, R.array.challenges_general_7, R.array.challenges_general_8,
            R.array.challenges_general_9, R.array.challenges_general_10, R.array.challenges_general_11,
            R.array.challenges_general_12, R.array.challenges_general_13, R.array.challenges_general_14,
            R.array.challenges_general_15
    };

    /**
     * One affirmation array per entry of affirmationsTitleArray, in the same order.
     */
    public static final int[] AFFIRMATION_ARRAYIDS = {
            R.array.affirmations_0, R.array.affirmations_1, R.array.affirmations_2, R.array.affirmations_3,
            R.array.affirmations_4
    };
}
