/*
 * Supplies the challenge, statement and affirmation screens with LiveData lists of ChallengeHolder
 * rows in which a header row precedes each group of items. Each public getter picks a repository
 * query, then maps every emitted list through a sort and a pass that inserts a header wherever the
 * grouping key changes. The belief-challenge list also follows the observable belief list, which
 * triggers re-emission and supplies header titles by belief index. update and addStatement write a
 * challenge, or a statement built from one, through the shared repository.
 */
package com.lanmenix.cbtdiary.challenge;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.challenge.challengelist.ChallengeHolder;
import com.lanmenix.cbtdiary.data.model.Affirmation;
import com.lanmenix.cbtdiary.data.model.Belief;
import com.lanmenix.cbtdiary.data.model.Challenge;
import com.lanmenix.cbtdiary.data.model.Statements;
import com.lanmenix.cbtdiary.data.repository.DiaryEntryRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class ChallengeListViewModel extends AndroidViewModel {

    private DiaryEntryRepository mRepository;
    /**
     * Loaded once in the constructor and shared by every getAllForBelief call; its current value
     * supplies header titles by position.
     */
    private LiveData<List<Belief>> mObservableBeliefs;

    public ChallengeListViewModel(Application application) {
        super(application);
        // The application must be a CBTAppLock or this cast throws ClassCastException.
        mRepository = ((CBTAppLock) this.getApplication()).getDiaryEntryRepository();
        mObservableBeliefs = mRepository.loadBeliefList();
    }

    public LiveData<List<ChallengeHolder>> getAllForBelief(final String belief1, final String belief2, final String belief3,
                                                           final String belief4, final String belief5, final String belief6,
                                                           final String problemType, final boolean alphabeticFirst) {
        LiveData<List<Challenge>> unsortedChallenges = null;
        // With no belief ids at all, the query uses belief id "0" alone. Both paths pass the
        // lower-cased problem type, the literal "general" and the device's language code such as
        // "en".
        if ((belief1==null) && (belief2==null) && (belief3==null) &&(belief4==null) && (belief5==null) && (belief6==null)) {
            if (alphabeticFirst) {
                unsortedChallenges = mRepository.getAllForBeliefAlphabeticOrder("0", belief2, belief3, belief4, belief5, belief6, problemType.toLowerCase(),
                        "general", Locale.getDefault().getLanguage());
            } else {
                unsortedChallenges = mRepository.getAllForBelief("0", belief2, belief3, belief4, belief5, belief6, problemType.toLowerCase(),
                        "general", Locale.getDefault().getLanguage());
            }
        } else {
            if (alphabeticFirst) {
                unsortedChallenges = mRepository.getAllForBeliefAlphabeticOrder(belief1, belief2, belief3, belief4, belief5, belief6, problemType.toLowerCase(),
                        "general", Locale.getDefault().getLanguage());
            } else {
                unsortedChallenges = mRepository.getAllForBelief(belief1, belief2, belief3, belief4, belief5, belief6, problemType.toLowerCase(),
                        "general", Locale.getDefault().getLanguage());
            }
        }

        // Each id's index here is its group's display rank; null slots only match challenges whose
        // beliefId is null.
        final ArrayList<String> orderedBeliefs = new ArrayList<>();
        orderedBeliefs.add(belief1);
        orderedBeliefs.add(belief2);
        orderedBeliefs.add(belief3);
        orderedBeliefs.add(belief4);
        orderedBeliefs.add(belief5);
        orderedBeliefs.add(belief6);

        // The lambda below needs an effectively final variable, and unsortedChallenges is assigned
        // in several branches.
        LiveData<List<Challenge>> finalUnsortedChallenges = unsortedChallenges;

        // switchMap starts the challenge stream only after the belief list emits and re-attaches
        // it on each belief change, so the later getValue() reads a belief list that has emitted.
        // Sorting comes first because headers are inserted on each change of beliefId.
        LiveData<List<Challenge>> sortedChallenges = Transformations.map(
                Transformations.switchMap(mObservableBeliefs, input -> finalUnsortedChallenges),
                unsortedList -> sortChallenges(unsortedList, orderedBeliefs));

        return Transformations.map(sortedChallenges,
                challengeList -> mapToChallengeHolder(challengeList, mObservableBeliefs.getValue()));
    }

    private List<Challenge> sortChallenges(List<Challenge> unsortedList, final ArrayList<String> orderedBeliefs) {
        // Sorts in place by each beliefId's index in orderedBeliefs; ids not found get -1 and go
        // first. Collections.sort is stable, so repository order, alphabetic or not, survives
        // within a group. Example: ["4","2",null,...] puts every "4" row before every "2" row. In
        // the no-belief case the list holds only nulls, so rows with non-null ids all compare
        // equal and keep their order.
        Collections.sort(unsortedList, (o1, o2) -> {
            int pos1 = orderedBeliefs.indexOf(o1.beliefId);
            int pos2 = orderedBeliefs.indexOf(o2.beliefId);
            return Integer.compare(pos1, pos2);
        });
        return unsortedList;
    }

  private List<ChallengeHolder> mapToChallengeHolder(List<Challenge> challengeList,
                                                     List<Belief> beliefList) {
        List<ChallengeHolder> holders = new ArrayList<>();

        // Starts empty so the first challenge opens a header. A header is added whenever beliefId
        // differs from the previous row's, so rows must arrive grouped by id or one belief gets
        // several headers.
        String currentBeliefId = "";
        for (Challenge challenge:challengeList) {
            if (!currentBeliefId.equals(challenge.beliefId)) {
                currentBeliefId = challenge.beliefId;
                ChallengeHolder header = new ChallengeHolder();
                header.isHeader = true;
                header.headerText = getBelief(challenge.beliefId, beliefList);
                header.beliefId = challenge.beliefId;
                // The header keeps the group's beliefId and the first row's problemType so a
                // ChallengeCommand built from it carries them.
                header.problemType = challenge.problemType;
                holders.add(header);
            }
            ChallengeHolder item = new ChallengeHolder();
            holders.add(item);
            item.challenge = challenge;
            item.isHeader = false;
        }
        return holders;
    }

    private String getBelief(String beliefId, List<Belief> beliefList) {
        // The id is used as a list index, so "3" returns the fourth Belief; a non-numeric id
        // throws NumberFormatException and one past the end throws IndexOutOfBoundsException.
        Belief belief = beliefList.get(Integer.valueOf(beliefId));
        return belief.belief;
    }

    public void update(Challenge challenge) {
        mRepository.insertChallenge(challenge);
    }

    public void addStatement(Challenge challenge) {
        // Only belief title, belief id, challenge text and problem type are copied, under a new
        // random id; the challenge's own id, language and custom flag are not.
        Statements statements = new Statements();
        statements.id = UUID.randomUUID().toString();
        statements.belief = challenge.belief;
        statements.beliefId = challenge.beliefId;
        statements.challenge = challenge.challenge;
        statements.problemType = challenge.problemType;
        mRepository.insertStatement(statements);
    }

    private LiveData<List<Challenge>> getAllChallenges(String problemType, boolean alphabeticFirst) {
        LiveData<List<Challenge>> unsortedChallenges = null;
        if (alphabeticFirst) {
            unsortedChallenges = mRepository.getAllChallengesAlphabeticOrder(problemType);
        } else {
            unsortedChallenges = mRepository.getAllChallenges(problemType);
        }
        return unsortedChallenges;
    }

    public LiveData<List<ChallengeHolder>> getAllChallengesForStatements(String problemType, boolean alphabeticFirst) {
        LiveData<List<Challenge>> allChallenges = getAllChallenges(problemType, alphabeticFirst);
        return Transformations.map(allChallenges, challengeList ->
                mapToStatementHolder(challengeList));
    }

    private List<Challenge> sortChallengesIntoCategories(List<Challenge> unsortedList, final ArrayList<String> orderedBeliefs) {
        Collections.sort(unsortedList, (o1, o2) -> {
            int pos1 = orderedBeliefs.indexOf(o1.beliefId);
            int pos2 = orderedBeliefs.indexOf(o2.beliefId);
            return Integer.compare(pos1, pos2);
        });
        return unsortedList;
    }

    /**
     * Groups challenges by belief in the order each beliefId first appears: ids arriving as 2, 5,
     * 2 give 2, 2, 5. Headers then break on belief title rather than id, so adjacent groups with
     * the same title share one header.
     */
    private List<ChallengeHolder> mapToStatementHolder(List<Challenge> unsortedList) {

        ArrayList<String> orderedBeliefIds = new ArrayList<>();
        for (Challenge challenge:unsortedList) {
            if (!orderedBeliefIds.contains(challenge.beliefId)) {
                orderedBeliefIds.add(challenge.beliefId);
            }
        }
        List<Challenge> sortedChallengeList = sortChallengesIntoCategories(unsortedList, orderedBeliefIds);

        List<ChallengeHolder> holders = new ArrayList<>();

        String currentBelief = "";
        for (Challenge challenge:sortedChallengeList) {
            if (!currentBelief.equals(challenge.belief)) {
                currentBelief = challenge.belief;
                ChallengeHolder category = new ChallengeHolder();
                category.isHeader = true;
                category.headerText = challenge.belief;
                holders.add(category);
            }
            ChallengeHolder item = new ChallengeHolder();
            holders.add(item);
            item.challenge = challenge;
            item.isHeader = false;
        }
        return holders;
    }

    private LiveData<List<Affirmation>> getAllAffirmations(boolean alphabeticFirst) {
        LiveData<List<Affirmation>> unsortedAffirmations = null;
        if (alphabeticFirst) {
            unsortedAffirmations = mRepository.getAllAffirmationsAlphabeticOrder();
        } else {
            unsortedAffirmations = mRepository.getAllAffirmations();
        }
        return unsortedAffirmations;
    }

    public LiveData<List<ChallengeHolder>> getAllAffirmationsForList(boolean alphabeticFirst) {
        LiveData<List<Affirmation>> allAffirmations = getAllAffirmations(alphabeticFirst);
        return Transformations.map(allAffirmations, affirmationList ->
                mapToAffirmationHolder(affirmationList));
    }

    private List<Affirmation> sortAffirmationsIntoCategories(List<Affirmation> unsortedList, final ArrayList<String> orderedTitles) {
        Collections.sort(unsortedList, (o1, o2) -> {
            int pos1 = orderedTitles.indexOf(o1.title);
            int pos2 = orderedTitles.indexOf(o2.title);
            return Integer.compare(pos1, pos2);
        });
        return unsortedList;
    }

    private List<ChallengeHolder> mapToAffirmationHolder(List<Affirmation> unsortedList) {
        ArrayList<String> orderedTitles = new ArrayList<>();
        for (Affirmation affirmation:unsortedList) {
            if (!orderedTitles.contains(affirmation.title)) {
                orderedTitles.add(affirmation.title);
            }
        }
        // Sorting the distinct titles case-insensitively makes header order alphabetic whatever
        // the query returned, while the stable sort keeps query order inside a title. Titles
        // "beta", "Alpha", "beta" give headers Alpha then beta.
        Collections.sort(orderedTitles, new Comparator<String>() {
            @Override
            public int compare(String title1, String title2) {
                return String.CASE_INSENSITIVE_ORDER.compare(title1,title2);
            }
        });
        List<Affirmation> sortedList = sortAffirmationsIntoCategories(unsortedList, orderedTitles);

        List<ChallengeHolder> holders = new ArrayList<>();

        String currentTitle = "";
        // Same header-on-change pass as for challenges, keyed on title; item rows set affirmation
        // and leave challenge null.
        for (Affirmation affirmation:sortedList) {
            if (!currentTitle.equals(affirmation.title)) {
                currentTitle = affirmation.title;
                ChallengeHolder title = new ChallengeHolder();
                title.isHeader = true;
                title.headerText = affirmation.title;
                holders.add(title);
            }
            ChallengeHolder affirmationItem = new ChallengeHolder();
            holders.add(affirmationItem);
            affirmationItem.affirmation = affirmation;
            affirmationItem.isHeader = false;
        }
        return holders;
    }
}
