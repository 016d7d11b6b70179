/*
 * Shows the mood entries of the selected period as a bottom-up list and turns row commands into
 * navigation or deletion. Loading runs as a chain: mood logs from MoodListViewModel are grouped
 * into rows, SelectedMoodActionViewModel adds the selected actions, and MoodListViewModel then
 * adds comments before the adapter gets the list. Each stage's LiveData is kept in a field so
 * removeObservers can stop the chain, which updateView does before it loads and a delete does
 * before editing the list by hand. Rows talk back through one MutableLiveData of MoodPagerCommand
 * created in addPagerView along with the adapter.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodlist;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import com.lanmenix.cbtdiary.mood.moodaction.selectedmoodaction.SelectedMoodActionViewModel;
import com.lanmenix.cbtdiary.mood.moodpager.BaseMoodPagerFragment;
import com.lanmenix.cbtdiary.mood.moodpager.MoodPagerCommand;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MoodListFragment extends BaseMoodPagerFragment {
    private MoodListViewModel mMoodListViewModel;

    /**
     * The three stages of the load chain, kept so removeObservers and the next load can detach
     * them.
     */
    private LiveData<List<MoodListHolder>> mMoodLogHoldersObservable;
    private LiveData<List<MoodListHolder>> mMoodListHoldersObservableForTime;
    private LiveData<List<MoodListHolder>> mCommentsObservable;

    public MoodListAdapter mMoodListAdapter;
    private TextView emptyView;

    public static MoodListFragment newInstance() {
        return new MoodListFragment();
    }

    @Override
    protected void addPagerView(final View rootView) {
        FragmentActivity myActivity = getActivity();
        // Without an activity the view stays unwired and the adapter null, so onLoadComments
        // ignores any loaded list.
        if(myActivity!=null) {
            emptyView = rootView.findViewById(R.id.empty_view);
            tabLayout = rootView.findViewById(R.id.tabs);
            setUpTabs(myActivity);

            RecyclerView recyclerView = rootView.findViewById(R.id.list);

            // Reversed layout puts position 0 at the bottom, so with the ascending date sort from
            // MoodListViewModel the latest entry is drawn at the top.
            LinearLayoutManager layoutManager = new LinearLayoutManager(myActivity, RecyclerView.VERTICAL, true);
            layoutManager.setStackFromEnd(true);
            recyclerView.setLayoutManager(layoutManager);

            final MutableLiveData<MoodPagerCommand> commands = new MutableLiveData<>();
            // Observed with the view lifecycle, so commands posted by holders reach onCommand only
            // while the view is alive; postValue from the holders delivers on the main thread.
            commands.observe(getViewLifecycleOwner(), this::onCommand);
            mMoodListAdapter = new MoodListAdapter(commands);
            recyclerView.setAdapter(mMoodListAdapter);
        }
    }

    @Override
    public void updateView(FragmentActivity myActivity) {
        // The period always ends at the end of the day held in mDateInMillis; the start is derived
        // from it later.
        long dateInMillisEnd = DateTransform.getEndOfDay(mDateInMillis);
        // Detaches the old chain before the new date and tabs are set, so a load for the previous
        // period cannot overwrite the new one.
        removeObservers();
        setUpDate(myActivity);
        setUpTabs(myActivity);
        setUpFab();
        loadDataForTimePeriod(dateInMillisEnd, myActivity);
    }

    @Override
    protected void loadDataForTimePeriod(final long dateInMillisEnd, FragmentActivity myActivity) {
        if(myActivity != null) {
            // Nothing loads while the fragment is not attached.
            if(isAdded()) {
                final long dateInMillisStart = getStartDateInMillis(dateInMillisEnd, myActivity);
                // Activity-scoped, so the same MoodListViewModel instance serves later stages and
                // reloads.
                mMoodListViewModel = new ViewModelProvider(myActivity).get(MoodListViewModel.class);
                mMoodLogHoldersObservable = mMoodListViewModel.getAllMoodLogsForTime(dateInMillisStart, dateInMillisEnd);
                // The start and end are captured here and passed down so each later stage queries
                // the same period.
                mMoodLogHoldersObservable.observe(getViewLifecycleOwner(), list -> onMoodLogsLoaded(list, dateInMillisStart, dateInMillisEnd));
            }
        }
    }

    private void onMoodLogsLoaded(final List<MoodListHolder> moodListHolders, final long dateInMillisStart, final long dateInMillisEnd ){
            // This ViewModel is scoped to the fragment, unlike MoodListViewModel.
            SelectedMoodActionViewModel moodActionViewModel = new ViewModelProvider(this).get(SelectedMoodActionViewModel.class);
            // Each load drops the chain of the one before, so a stale list cannot reach the adapter.
            if (mMoodListHoldersObservableForTime != null) mMoodListHoldersObservableForTime.removeObservers(getViewLifecycleOwner());
            mMoodListHoldersObservableForTime = moodActionViewModel.getMoodListHoldersForTime(dateInMillisStart, dateInMillisEnd, moodListHolders);
            mMoodListHoldersObservableForTime.observe(getViewLifecycleOwner(), list -> onSelectedActionsLoaded(list, dateInMillisStart, dateInMillisEnd));
    }

    private void onSelectedActionsLoaded(final List<MoodListHolder> moodListHolders, long dateInMillisStart, long dateInMillisEnd) {
        // Same reset for the comment stage: only the newest actions list feeds comments.
        if (mCommentsObservable != null) mCommentsObservable.removeObservers(getViewLifecycleOwner());
        mCommentsObservable = mMoodListViewModel.getCommentsForTime(dateInMillisStart, dateInMillisEnd, moodListHolders);
        mCommentsObservable.observe(getViewLifecycleOwner(), this::onLoadComments);
    }

    private void onLoadComments(final List<MoodListHolder> moodListHolders) {
        // A list arriving before addPagerView built the adapter is discarded.
        if(mMoodListAdapter != null) {
            mMoodListAdapter.submitList(moodListHolders);
            // The empty view follows each delivered list, so it reappears if a reload finds no
            // rows.
            if (moodListHolders.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    //This will add commands from the onnaction of the recycler view holder
    private void onCommand(final MoodPagerCommand moodPagerCommand) {
        // VIEW jumps to the row's day; DELETE asks for confirmation through a Snackbar first.
        switch(moodPagerCommand.command) {
            case VIEW:
                if(getActivity() != null) {
                    // Moves the pager's shared date to this row's time and switches the activity's
                    // sliding tabs to the first tab.
                    long dateInMillis = moodPagerCommand.moodListHolder.dateInMillis;
                    mMoodPagerViewModel.setDateInMillis(dateInMillis);
                    TabLayout tabLayout = getActivity().findViewById(R.id.sliding_tabs);
                    tabLayout.selectTab(tabLayout.getTabAt(0));
                }
                break;
            case DELETE:
                delete(moodPagerCommand.moodListHolder, moodPagerCommand.position);
                break;
            default:
                throw new UnsupportedOperationException("Unhandled command " + moodPagerCommand.command);
        }
    }

    /**
     * Removes every stored piece of one row: each mood log, each selected action and the comment
     * for its time, then drops the row from the shown list without waiting for a reload.
     */
    private void deleteMoodLogs(final MoodListHolder moodListHolder, final int position) {
        if(moodListHolder.moodLogs != null){
            for (MoodLog moodLog : moodListHolder.moodLogs) {
                mMoodViewModel.deleteMoodLog(moodLog);
            }

        }
        if(moodListHolder.moodActions != null) {
            deleteMoodActions(moodListHolder.moodActions, moodListHolder.dateInMillis);
        }
        deleteCommentForDate(moodListHolder.dateInMillis);

        // Observers are dropped first so the database changes from these deletes cannot resubmit
        // the list while the row is removed. The list reloads on the next updateView.
        removeObservers();
        // getCurrentList is read-only, so the remaining rows are copied before removal.
        List<MoodListHolder> remaining = new ArrayList<>(mMoodListAdapter.getCurrentList());
        // A plain loop, as removeIf needs API 24 and the app runs from API 21.
        for (int i = remaining.size() - 1; i >= 0; i--) {
            if (remaining.get(i).dateInMillis == moodListHolder.dateInMillis) remaining.remove(i);
        }
        mMoodListAdapter.submitList(remaining);
        // The empty view is only shown here; hiding it again waits for a later load.
        if (remaining.isEmpty()) emptyView.setVisibility(View.VISIBLE);
    }

    private void deleteCommentForDate(final long dateInMillis) {
        mMoodViewModel.deleteComment(dateInMillis);
    }

    /**
     * Null action names are skipped; each other name is deleted for that exact time.
     */
    private void deleteMoodActions(final List<String> moodActions, final long dateInMillis) {
        SelectedMoodActionViewModel moodActionViewModel = new ViewModelProvider(this).get(SelectedMoodActionViewModel.class);
        for (String action : moodActions) {
            if(action != null) {
                moodActionViewModel.deleteSelectedMoodAction(action, dateInMillis);
            }

        }
    }

    /**
     * Shows a red confirmation bar; the data is only deleted once the bar closes without its Undo
     * action.
     */
    private void delete(final MoodListHolder moodListHolder, final int position) {
        if(getView() != null) {
            Snackbar mySnackbar = Snackbar.make(getView(),
                    R.string.txt_to_be_deleted,
                    Snackbar.LENGTH_INDEFINITE);

            mySnackbar.setActionTextColor(getResources().getColor(R.color.white));
            // The fixed duration replaces LENGTH_INDEFINITE, so the bar times out after 4000 ms.
            mySnackbar.setDuration(4000);
            View snackbarView = mySnackbar.getView();
            snackbarView.setBackgroundColor(Color.RED);
            mySnackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    // Swipe, timeout, or being replaced by another Snackbar all confirm the
                    // delete; Undo and any other dismissal leave the data as it is.
                    switch (event) {
                        case Snackbar.Callback.DISMISS_EVENT_SWIPE:
                            deleteMoodLogs(moodListHolder, position);
                            break;
                        case Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE:
                            deleteMoodLogs(moodListHolder, position);
                            break;
                        case Snackbar.Callback.DISMISS_EVENT_ACTION:
                            break;
                        case Snackbar.Callback.DISMISS_EVENT_TIMEOUT:
                            deleteMoodLogs(moodListHolder, position);
                            break;
                    }
                }
            }).setAction("UNDO", view -> {
                //Nothing here - the action is taken in onDismiss()
            }).show();
        }
    }

    @Override
    protected void removeObservers(){
        // getViewLifecycleOwner fails without a view, so nothing is detached before the view
        // exists or after it is gone.
        if(getView() != null) {
            if (mMoodLogHoldersObservable != null) {
                if (mMoodLogHoldersObservable.hasObservers()) {
                    mMoodLogHoldersObservable.removeObservers(getViewLifecycleOwner());
                }
            }

            if (mMoodListHoldersObservableForTime != null) {
                if (mMoodListHoldersObservableForTime.hasObservers()) {
                    mMoodListHoldersObservableForTime.removeObservers(getViewLifecycleOwner());
                }
            }

            if (mCommentsObservable != null) {
                if (mCommentsObservable.hasObservers()) {
                    mCommentsObservable.removeObservers(getViewLifecycleOwner());
                }
            }
        }
    }

    @Override
    public void onResumeFragment() {
        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity != null) {
            updateView(fragmentActivity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mood_analysis_recyclerview;
    }

    @Override
    public void onPauseFragment() {

    }
}
