/*
 * Declares the Room reads and writes for Challenge rows. Inserts overwrite on conflict, and delete
 * removes one row. Lookups go by belief and problem type, each with a plain and a case-insensitive
 * alphabetical variant, and a bulk update tags rows that lack a language.
 */
package com.lanmenix.cbtdiary.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenix.cbtdiary.data.model.Challenge;

import java.util.List;

@Dao
public interface ChallengeDao {
    /**
     * Rows that clash with a stored one on a unique or primary key replace it, instead of failing
     * the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Challenge> challenges);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Challenge challenge);

    /**
     * Matches the row by its primary key only, so the argument's other fields need not be current.
     */
    @Delete
    void delete(Challenge challenge);

    /**
     * Challenges to any of the six beliefs, of the given problem type or of the general one. Rows
     * with no language (seeded and custom ones) match every language.
     */
    @Query("SELECT * FROM Challenge WHERE beliefId IN (:belief1, :belief2, :belief3, :belief4, :belief5, :belief6)"
            + " AND (problemType = :problemType OR problemType = :general)"
            + " AND (language = :language OR language IS NULL)")
    LiveData<List<Challenge>> getAllForBelief(String belief1, String belief2, String belief3,
                                              String belief4, String belief5, String belief6,
                                              String problemType, String general, String language);

    /**
     * Same rows as getAllForBelief, sorted by challenge text ignoring ASCII case; the unsorted
     * variant has no guaranteed order.
     */
    @Query("SELECT * FROM Challenge WHERE beliefId IN (:belief1, :belief2, :belief3, :belief4, :belief5, :belief6)"
            + " AND (problemType = :problemType OR problemType = :general)"
            + " AND (language = :language OR language IS NULL)"
            + " ORDER BY challenge COLLATE NOCASE ASC")
    LiveData<List<Challenge>> getAllForBeliefAlphabeticOrder(String belief1, String belief2, String belief3,
                                                             String belief4, String belief5, String belief6,
                                                             String problemType, String general, String language);

    /**
     * Every challenge of the type, across all beliefs and languages; the general type is not added
     * here.
     */
    @Query("SELECT * FROM Challenge WHERE problemType = :problemType")
    LiveData<List<Challenge>> getAllChallenges(String problemType);

    @Query("SELECT * FROM Challenge WHERE problemType = :problemType ORDER BY challenge COLLATE NOCASE ASC")
    LiveData<List<Challenge>> getAllChallengesAlphabeticOrder(String problemType);

    /**
     * Only the challenges the user added, for one belief and problem type.
     */
    @Query("SELECT * FROM Challenge WHERE beliefId = :beliefId AND problemType = :problemType AND custom = 1")
    LiveData<List<Challenge>> getCustomChallenges(String beliefId, String problemType);

    /**
     * Same rows as getCustomChallenges, sorted by text ignoring ASCII case.
     */
    @Query("SELECT * FROM Challenge WHERE beliefId = :beliefId AND problemType = :problemType AND custom = 1"
            + " ORDER BY challenge COLLATE NOCASE ASC")
    LiveData<List<Challenge>> getCustomChallengesAlphabeticOrder(String beliefId, String problemType);

    /**
     * Gives the rows that have no language yet the language they were written in.
     */
    @Query("UPDATE Challenge SET language = :language WHERE language IS NULL")
    void addLanguage(String language);
}
