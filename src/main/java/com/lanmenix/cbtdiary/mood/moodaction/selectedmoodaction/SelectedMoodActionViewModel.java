/*
 * Wraps the mood repository, which it takes from the application object, so the application must
 * be a CBTAppLock. Reads are LiveData that two public mappers reshape. One attaches recorded
 * actions to mood list rows by exact slot time. The other marks each known action as selected or
 * not for one slot. Writes go straight to the repository, with the row id built from the slot time
 * and the lower-cased action text.
 */
package com.lanmenix.cbtdiary.mood.moodaction.selectedmoodaction;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.MoodRepository;
import com.lanmenix.cbtdiary.mood.model.MoodAction;
import com.lanmenix.cbtdiary.mood.model.SelectedMoodAction;
import com.lanmenix.cbtdiary.mood.moodaction.MoodActionHolder;
import com.lanmenix.cbtdiary.mood.moodpager.moodlist.MoodListHolder;
import com.lanmenix.cbtdiary.utilities.DateTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions recorded for mood log slots, and the actions that can be chosen.
 */
public class SelectedMoodActionViewModel extends AndroidViewModel {
    private final MoodRepository mRepository;

    public SelectedMoodActionViewModel(final Application application) {
        super(application);
        mRepository = ((CBTAppLock) application).getMoodRepository();
    }

    public LiveData<List<SelectedMoodAction>> getAllMoodActionsForTime(final long dateInMillisStart,
                                                                       final long dateInMillisEnd) {
        return mRepository.getAllMoodActionsForTime(dateInMillisStart, dateInMillisEnd);
    }

    /**
     * Gives each row the actions recorded at its time. Actions at a time with no row get a row of
     * their own. The result is a new list; the rows passed in keep their order.
     */
    public LiveData<List<MoodListHolder>> getMoodListHoldersForTime(final long dateInMillisStart,
                                                                    final long dateInMillisEnd,
                                                                    final List<MoodListHolder> moodListHolders) {
        // The map runs again on each emission of the recorded actions, and every run starts from
        // the list passed in here.
        return Transformations.map(getAllMoodActionsForTime(dateInMillisStart, dateInMillisEnd),
                selectedMoodActions -> mapActionsToMoodListHolders(selectedMoodActions, moodListHolders));
    }

    private List<MoodListHolder> mapActionsToMoodListHolders(final List<SelectedMoodAction> selectedMoodActions,
                                                             final List<MoodListHolder> moodListHolders) {
        // Shallow copy: the holders are the same objects the caller passed in, so their
        // moodActions lists are replaced here too. Only the list order is kept separate.
        List<MoodListHolder> holders = new ArrayList<>(moodListHolders);
        for (MoodListHolder holder : holders) {
            holder.moodActions = new ArrayList<>();
        }
        for (SelectedMoodAction selectedMoodAction : selectedMoodActions) {
            MoodListHolder found = null;
            for (MoodListHolder holder : holders) {
                // Matching is by exact time, so an action recorded even a millisecond away from a
                // row's time starts a new row.
                if (holder.dateInMillis == selectedMoodAction.dateInMillis) {
                    found = holder;
                    break;
                }
            }
            // Example: rows at 1000 and 3000 with actions at 1000 and 2000. The row at 1000 gets
            // one action, and a new row at 2000 is appended after the row at 3000, not sorted in.
            if (found == null) {
                found = new MoodListHolder();
                found.date = DateTransform.getDateTimeFromMillisLocale(selectedMoodAction.dateInMillis);
                found.dateInMillis = selectedMoodAction.dateInMillis;
                found.moodActions = new ArrayList<>();
                holders.add(found);
            }
            found.moodActions.add(selectedMoodAction.moodAction);
        }
        return holders;
    }

    /**
     * Every action, marked selected when it is recorded for the slot.
     */
    public LiveData<List<MoodActionHolder>> getMoodActionHolders(final long dateInMillis) {
        // switchMap rebuilds the source of selected actions each time the action list changes, so
        // changes to either the action list or the slot's recorded actions emit a new result.
        return Transformations.switchMap(mRepository.getAllMoodActions(), moodActions ->
                Transformations.map(getAllMoodActionsForTime(dateInMillis, dateInMillis),
                        selectedMoodActions -> mapToMoodActionHolders(moodActions, selectedMoodActions)));
    }

    private List<MoodActionHolder> mapToMoodActionHolders(final List<MoodAction> moodActions,
                                                          final List<SelectedMoodAction> selectedMoodActions) {
        List<MoodActionHolder> moodActionHolders = new ArrayList<>();
        for (MoodAction moodAction : moodActions) {
            MoodActionHolder moodActionHolder = new MoodActionHolder();
            moodActionHolder.moodAction = moodAction.moodAction;
            for (SelectedMoodAction selectedMoodAction : selectedMoodActions) {
                // Case is ignored, so a recorded "walk" marks the action "Walk" as selected.
                // selected stays true once any match is found.
                if (moodAction.moodAction.equalsIgnoreCase(selectedMoodAction.moodAction)) {
                    moodActionHolder.selected = true;
                }
            }
            moodActionHolders.add(moodActionHolder);
        }
        return moodActionHolders;
    }

    /**
     * One row per action and slot: choosing the same action again for the slot overwrites it.
     */
    public void insertSelectedMoodAction(final String moodAction, final long dateInMillis) {
        SelectedMoodAction selectedMoodAction = new SelectedMoodAction();
        // Example: slot 5000 and action "Walk" give the id "5000walk", the same id as for "walk",
        // so recording the action in a different case overwrites the same row.
        selectedMoodAction.id = dateInMillis + moodAction.toLowerCase();
        selectedMoodAction.date = DateTransform.getDateTimeFromMillisLocale(dateInMillis);
        selectedMoodAction.dateInMillis = dateInMillis;
        selectedMoodAction.moodAction = moodAction;
        mRepository.insertSelectedMoodAction(selectedMoodAction);
    }

    public void deleteSelectedMoodAction(final String moodAction, final long dateInMillis) {
        mRepository.deleteSelectedMoodAction(moodAction, dateInMillis);
    }
}
