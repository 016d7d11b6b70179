/*
 * Turns stored mood logs and comments for a time range into MoodListHolder rows.
 * getAllMoodLogsForTime groups logs from the repository into one row per distinct time, and
 * getCommentsForTime later adds comments onto a given row list, creating comment-only rows for
 * times without logs and sorting by time.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodlist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.lanmenix.cbtdiary.CBTAppLock;
import com.lanmenix.cbtdiary.data.repository.MoodRepository;
import com.lanmenix.cbtdiary.mood.model.MoodComment;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import com.lanmenix.cbtdiary.utilities.DateTransform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MoodListViewModel extends AndroidViewModel {
    private final MoodRepository mRepository;

    public MoodListViewModel(Application application) {
        super(application);
        // The application must be a CBTAppLock; the repository comes from it.
        mRepository = ((CBTAppLock)application).getMoodRepository();
    }

    LiveData<List<MoodListHolder>> getAllMoodLogsForTime(final long dateInMillisStart,
                                                                   final long dateInMillisEnd) {
        return Transformations.map(getMoodLogsForTimes(dateInMillisStart, dateInMillisEnd),
                this::mapToMoodHolders);
    }

    private LiveData<List<MoodLog>> getMoodLogsForTimes(final long dateInMillisStart, final long dateInMillisEnd) {
        return mRepository.getMoodLogForTimes(dateInMillisStart, dateInMillisEnd);
    }

    /**
     * Example: logs at time A (Calm, 3), A (Sad, 1) and B (Calm, 2) give two rows in first-seen
     * order, A with moods [Calm, Sad] and ratings [3, 1], B with [Calm] and [2].
     */
    private List<MoodListHolder> mapToMoodHolders(final List<MoodLog> moodLogs){
        ArrayList<Long> dates = new ArrayList<>();
        for (MoodLog moodLog : moodLogs) {
            // contains on an ArrayList is linear, so grouping cost grows with the square of the
            // log count.
            if (!dates.contains(moodLog.dateInMillis)) {
                dates.add(moodLog.dateInMillis);
            }
        }
        List<MoodListHolder> moodListItems = new ArrayList<>();
        for(long date : dates) {
            List<MoodLog> moodLogList = new ArrayList<>();
            List<String> moodList = new ArrayList<>();
            List<Integer> ratingList = new ArrayList<>();
            MoodListHolder moodListItem = new MoodListHolder();
            for (MoodLog moodLog : moodLogs) {
                if (date == moodLog.dateInMillis) {
                    moodList.add(moodLog.mood);
                    ratingList.add(moodLog.moodDx);
                    moodLogList.add(moodLog);
                    moodListItem.date = moodLog.date;
                    moodListItem.dateInMillis = moodLog.dateInMillis;
                    // Each matching log overwrites date and comment, so the row keeps the values
                    // of the last log with that time; ratings come from moodDx.
                    moodListItem.comment = moodLog.comment;
                    moodListItem.moodLogs = moodLogList;
                    moodListItem.moods = moodList;
                    moodListItem.ratings = ratingList;

                }
            }
            moodListItems.add(moodListItem);
        }
        return moodListItems;
    }

    LiveData<List<MoodListHolder>> getCommentsForTime(final long dateInMillisStart, final long dateInMillisEnd, final List<MoodListHolder> moodListHolders) {
        // The mapping works on a copy of the caller's list, so each emission gives the adapter a
        // new list.
        return Transformations.map(getAllCommentsForTime(dateInMillisStart, dateInMillisEnd), moodComments-> mapCommentsToMoodListHolders(moodComments, moodListHolders));
    }

    private LiveData<List<MoodComment>> getAllCommentsForTime(final long dateInMillisStart, final long dateInMillisEnd) {
        return mRepository.getAllCommentsForTime(dateInMillisStart, dateInMillisEnd);
    }

    private List<MoodListHolder> mapCommentsToMoodListHolders(final List<MoodComment> moodComments, final List<MoodListHolder> listHolders) {
        // Only the list is copied; holders are shared with the caller, so a matched comment is
        // written onto the caller's row object too.
        final List<MoodListHolder> moodListHolders = new ArrayList<>(listHolders);
        for (MoodComment moodComment : moodComments) {
            boolean alreadyAdded = false;
            MoodListHolder moodListItem = new MoodListHolder();
            for (MoodListHolder moodListHolder : moodListHolders) {
                // The first row with the same time takes the comment, even an empty one.
                if (moodComment.dateInMillis == moodListHolder.dateInMillis) {
                    alreadyAdded = true;
                    moodListHolder.comment = moodComment.comment;
                    break;
                }
            }
            if (!alreadyAdded) {
                // An empty comment at a time with no row adds nothing.
                if (!moodComment.comment.equalsIgnoreCase("")) {
                    moodListItem.date = DateTransform.getDateTimeFromMillisLocale(moodComment.dateInMillis);
                    moodListItem.dateInMillis = moodComment.dateInMillis;
                    moodListItem.comment = moodComment.comment;
                    moodListHolders.add(moodListItem);
                }
            }
        }
        // Ascending by time; with the fragment's reversed layout the latest row appears on top.
        Collections.sort(moodListHolders, (o1, o2) -> Long.compare(o1.dateInMillis, o2.dateInMillis));
        return moodListHolders;
    }
}
