/*
 * Shows one pager page where the user rates each mood for a single date-time slot and writes a
 * comment for that slot. addPagerView wires the views and the adapter, and onViewCreated observes
 * the view model's mood list. Each load goes through onLoadList, which drops the old observers and
 * child fragment, then observes the comment and mood logs for mDateInMillis rounded by
 * DateTransform.convertToCalendarToGetNearestInterval. Rows send seekbar releases and button taps
 * through a shared MutableLiveData, and onCommand handles them by saving a MoodLog or by
 * navigating. The comment text is written back on pause, when the field loses focus, on every
 * click and before every command.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodlog;

import android.app.backup.BackupManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.mood.MoodCommand;
import com.lanmenix.cbtdiary.mood.model.Mood;
import com.lanmenix.cbtdiary.mood.model.MoodComment;
import com.lanmenix.cbtdiary.mood.model.MoodLog;
import com.lanmenix.cbtdiary.mood.moodaction.selectedmoodaction.SelectedMoodActionFragment;
import com.lanmenix.cbtdiary.mood.moodpager.BaseMoodPagerFragment;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.CustomTimePickerDialog;
import com.lanmenix.cbtdiary.utilities.DatePickerDialogFragment;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.utilities.Util;

import java.util.Calendar;
import java.util.List;

public class MoodLogFragment extends BaseMoodPagerFragment implements View.OnClickListener{
    /**
     * Key of the start date in the fragment arguments, written by newInstance and read in
     * addPagerView.
     */
    private static final String DATE = "date";
    private MoodLogAdapter mMoodLogAdapter;
    private LiveData<List<MoodLogHolder>> mMoodLogObservable;
    private List<Mood> mMoodList;
    private TextView mDateDisplay, mTimeDisplay, commentsTV;
    private LiveData<MoodComment> mCommentObserver;
    private SelectedMoodActionFragment mSelectedMoodActionFragment;
    private NestedScrollView scrollView;
    /**
     * Start date from the arguments, used only while mDateInMillis is still 0.
     */
    private long initialDate;

    public static MoodLogFragment newInstance(long dateInMillis) {
        MoodLogFragment moodLogFragment = new MoodLogFragment();
        Bundle bundle = new Bundle();
        // Keeping the date in the arguments lets it survive recreation of the fragment, since
        // addPagerView reads it back from there.
        bundle.putLong(DATE, dateInMillis);
        moodLogFragment.setArguments(bundle);
        return moodLogFragment;
    }

    @Override
    protected String[] getStatementsForPoints() {
        return new String[0];
    }

    @Override
    public void onPause() {
        super.onPause();
        final FragmentActivity activity = getActivity();
        // commentsTV is set only in addPagerView, so a pause before the view is built saves
        // nothing.
        if(commentsTV != null && activity != null) {
            updateComments(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is not called, and the edit item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mood_recyclerview;
    }

    @Override
    protected void loadDataForTimePeriod(long dateInMillisEnd, FragmentActivity activity) {}

    @Override
    protected void addPagerView(final View root) {
        if(getArguments() !=  null) {
            initialDate = getArguments().getLong(DATE);
        }
        scrollView = root.findViewById(R.id.scrollView);
        root.findViewById(R.id.add).setOnClickListener(this);

        commentsTV = root.findViewById(R.id.comments_input_edit);
        // The field is cleared at once, and onLoadComment fills it once the comment for the slot
        // arrives.
        commentsTV.setText("");
        root.findViewById(R.id.help_title).setOnClickListener(this);
        root.findViewById(R.id.calendar).setOnClickListener(this);
        root.findViewById(R.id.time_btn).setOnClickListener(this);
        root.findViewById(R.id.select_actions).setOnClickListener(this);

        mDateDisplay = root.findViewById(R.id.dateDisplay1);
        mTimeDisplay = root.findViewById(R.id.time_display);

        RecyclerView recyclerView = root.findViewById(R.id.list);
        final FragmentActivity activity = getActivity();
        if(activity != null) {
            commentsTV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Leaving the comment field saves its text right away, without waiting for a
                    // click or a pause.
                    if (!hasFocus) {
                        updateComments(activity);
                    }
                }
            });

            recyclerView.setLayoutManager(
                    new LinearLayoutManager(activity,
                            LinearLayoutManager.VERTICAL, false));
            // The adapter reports every item as changed, so each submitted list would otherwise
            // play a change animation on every row.
            recyclerView.setItemAnimator(null);
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Util.hideKeyboard(activity, root);
                    // Returning false only hides the keyboard, and the touch still reaches the
                    // list for scrolling and for the seekbars.
                    return false;
                }});

            MutableLiveData<MoodCommand> commands = new MutableLiveData<>();
            // The command stream is tied to the view lifecycle, so it stops delivering commands
            // once the view is destroyed.
            commands.observe(getViewLifecycleOwner(), this::onCommand);

            mMoodLogAdapter = new MoodLogAdapter(commands);
            recyclerView.setAdapter(mMoodLogAdapter);
        }

        setUpFab();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        // Every new mood list triggers a full reload for the current slot.
        mMoodViewModel.getMoodList().observe(getViewLifecycleOwner(), moodList -> onLoadList(moodList, activity));
        setDateDisplay();
    }

    @Override
    public void onResumeFragment() {
        setUpFab();
    }

    @Override
    public void onPauseFragment() {
    }

    @Override
    public void updateView(final FragmentActivity activity) {
        removeObservers();
        // mMoodList stays null until the first emission of the mood list, so there is nothing to
        // reload before then.
        if(getView() != null && mMoodList != null) {
            commentsTV.setText("");
            onLoadList(mMoodList, activity);
        }
    }

    private void setDateDisplay() {
        // A 0 here means no date has been set yet, so the start date from the arguments is used
        // and pushed to the pager view model. For example, 0 with an argument X makes both X.
        if(mDateInMillis == 0) {
            mDateInMillis = initialDate;
            mMoodPagerViewModel.setDateInMillis(mDateInMillis);
        }
        DateTransform.setDateDescription(mDateInMillis, mDateDisplay);
        // The "aa" pattern adds the AM/PM marker, so a time renders like "3:05 PM".
        CharSequence time = android.text.format.DateFormat.format("h:mm aa", mDateInMillis);
        mTimeDisplay.setText(time);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.edit) {
            if(getActivity() != null) {
                // The edit item opens the ADD_MOODS screen through the activity-scoped
                // NavigationViewModel.
                NavigationCommand newFragmentCommand = new NavigationCommand(NavigationCommand.FragmentId.ADD_MOODS);
                NavigationViewModel navigationViewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);

                navigationViewModel.updateCurrentFragment(newFragmentCommand);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void addChildFragment() {
        // The child takes the date at creation time, which is why onLoadList rebuilds it whenever
        // the slot changes.
        mSelectedMoodActionFragment = SelectedMoodActionFragment.newInstance(mDateInMillis);

        getChildFragmentManager().beginTransaction().add(R.id.selected_mood_actions_list_fragment_holder, mSelectedMoodActionFragment).commit();
    }

    private void removeChildFragment() {
        // After the screen is recreated the restored child sits in the holder while the field is
        // still null, so it is looked up there.
        if(mSelectedMoodActionFragment == null) {
            mSelectedMoodActionFragment = (SelectedMoodActionFragment) getChildFragmentManager()
                    .findFragmentById(R.id.selected_mood_actions_list_fragment_holder);
        }
        if(mSelectedMoodActionFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mSelectedMoodActionFragment).commit();
        }
    }
    /* Removes the observers and child fragment, then adds them again for the current date. */
    private void onLoadList(List<Mood> moodList, @Nullable FragmentActivity activity) {
        // The old observers go first so the previous slot's LiveData stops delivering. The child
        // is then replaced so that it uses the new date.
        removeObservers();
        removeChildFragment();
        addChildFragment();

        this.mMoodList = moodList;
        if(this.mMoodList != null && activity != null) {
            // The comment and the logs are both keyed by the same rounded time, so any time that
            // rounds to the same value shows the same slot.
            mCommentObserver = mMoodViewModel.
                    getCommentForDate(DateTransform.convertToCalendarToGetNearestInterval(mDateInMillis));
            mCommentObserver.observe(
                        getViewLifecycleOwner(),
                        this::onLoadComment);

            mMoodLogObservable = mMoodViewModel.
                    getAllMoodLogsForTime(this.mMoodList,
                            DateTransform.convertToCalendarToGetNearestInterval(mDateInMillis));

            mMoodLogObservable.observe(
                    getViewLifecycleOwner(),
                    this::onLoadMoodLog);

            // After an observed load, this also fills mDateInMillis from the start date if it was
            // still 0.
            setDateDisplay();
        }
    }

    private void onLoadMoodLog(List<MoodLogHolder> moodlogFullList) {
        // only re-render the list if the adapter has already been created
        if (mMoodLogAdapter != null) {
            // The adapter is built only when an activity was present in addPagerView.
            mMoodLogAdapter.submitList(moodlogFullList);
        }
    }

    private void onLoadComment(final MoodComment comment) {
        //Clear out the text field before showing the loaded comment.
        commentsTV.setText("");
        //If the user didn't put a comment for this time period, it will be null.
        if(comment != null) {
            commentsTV.setText(comment.comment);
        }
    }

    private void onCommand(final MoodCommand moodCommand) {
        // The comment is written before the command is acted on, so a save or a navigation never
        // loses typed text.
        updateComments(getActivity());
        switch (moodCommand.command) {
            case INSERT:
                saveMoodLog(moodCommand);
                break;
            case VIEW_DAILY:
                if (getActivity() != null) {
                    NavigationCommand newFragmentCommand = new NavigationCommand(NavigationCommand.FragmentId.MOOD_GRAPH_DAILY);
                    // The daily graph gets the tapped row's mood name and the page's current date.
                    newFragmentCommand.mood = moodCommand.moodLogHolder.mood.mood;
                    newFragmentCommand.dateInMillisStart = mDateInMillis;
                    NavigationViewModel navigationViewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
                    navigationViewModel.updateCurrentFragment(newFragmentCommand);
                }
                break;
            // Any command other than INSERT or VIEW_DAILY throws.
            default: throw new UnsupportedOperationException("Unhandled command " + moodCommand.command);
        }
    }

    private void saveMoodLog(final MoodCommand moodCommand) {
        // The date string is built from the rounded time, so it matches the slot the page is
        // showing.
        String dateId = DateTransform.getDateTimeFromMillisLocale(DateTransform.
                convertToCalendarToGetNearestInterval(mDateInMillis));

        //save the mood and its rating
        MoodLog moodlog = new MoodLog();
        moodlog.dateInMillis = DateTransform.
                convertToCalendarToGetNearestInterval(mDateInMillis);
        // The key joins the lower-cased date string and the lower-cased mood name. For example, a
        // date string "Ab" and the mood "Calm" give "abcalm", so each mood has one key per slot.
        moodlog.dateId = dateId.toLowerCase() +
                moodCommand.moodLogHolder.mood.mood.toLowerCase();

        moodlog.date = dateId;
        // The time is taken from the displayed label, not from mDateInMillis.
        moodlog.time = mTimeDisplay.getText().toString();
        moodlog.mood = moodCommand.moodLogHolder.mood.mood;
        // This is the raw seekbar value from 0 to 11, where 0 means not rated.
        moodlog.moodDx = moodCommand.progress;
        moodlog.comment = commentsTV.getText().toString();

        mMoodViewModel.updateMoodLog(moodlog);

        savePoints(1, "mood", getResources().getStringArray(R.array.snackbar_mood_points));
        // dataChanged asks the Android backup service to schedule a backup of the app's data.
        BackupManager backupManager = new BackupManager(getActivity());
        backupManager.dataChanged();

        // A NestedScrollView is focusable, so if the comment field held focus, moving focus here
        // fires its focus listener and the comment is saved.
        scrollView.requestFocus();
    }

    public void setDateDisplay(long dateInMillis) {
        // A 0 date skips updating the pager view model, but the labels are still written and the
        // list is still reloaded.
        if(dateInMillis != 0) {
            mMoodPagerViewModel.setDateInMillis(DateTransform.convertToCalendarToGetNearestInterval(dateInMillis));
        }
        // The date label shows the picked date as given, while the time label shows the rounded
        // value.
        mDateDisplay.setText(android.text.format.DateFormat.format("MMMM d, yyyy", dateInMillis));
        mTimeDisplay.setText(android.text.format.DateFormat.
                format("h:mm aa", DateTransform.convertToCalendarToGetNearestInterval(dateInMillis)));

        //removes the observer so we don't keep adding on top of it.
        removeObservers();
        onLoadList(mMoodList, getActivity());
    }


    public void setTimeDisplay(long dateInMillis, int hourOfDay, int minute) {
        // Only the hour and minute are replaced, and the day, seconds and milliseconds come from
        // dateInMillis. For example, 09:15 on some day with 14 and 30 becomes 14:30 on that same
        // day.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateInMillis);
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        if(dateInMillis != 0) {
            mMoodPagerViewModel.setDateInMillis(DateTransform.convertToCalendarToGetNearestInterval(c.getTimeInMillis()));
        }
        // The label shows the picked time unrounded, while the pager view model gets the rounded
        // value.
        mTimeDisplay.setText(android.text.format.DateFormat
                .format("h:mm aa", c.getTime()));

        //removes the observer so we don't keep adding on top of it.
        removeObservers();
        onLoadList(mMoodList, getActivity());
    }

    @Override
    protected void removeObservers() {
        // getViewLifecycleOwner throws when there is no view, so observers are removed only while
        // the view exists.
        if(getView() != null) {
            if (mMoodLogObservable != null
                    && mMoodLogObservable.hasObservers()) {
                mMoodLogObservable.removeObservers(getViewLifecycleOwner());
            }

            if (mCommentObserver != null
                    && mCommentObserver.hasObservers()) {
                mCommentObserver.removeObservers(getViewLifecycleOwner());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        final FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        // Every click first hides the keyboard and saves the comment, before any dialog or
        // navigation can leave the page.
        Util.hideKeyboard(getActivity(), view);
        updateComments(activity);

        if (id == R.id.calendar) {
            DatePickerDialogFragment newFragment =
                    DatePickerDialogFragment.newInstance(mDateInMillis, this, false);

            newFragment.show(activity.getSupportFragmentManager(), "Date Picker");
        } else if (id == R.id.time_btn) {
            CustomTimePickerDialog newFragment =
                    CustomTimePickerDialog.newInstance(mDateInMillis, this);

            newFragment.show(activity.getSupportFragmentManager(), "Time Picker");
        } else if (id == R.id.help_title) {
            createDialog();
        } else if (id == R.id.select_actions) {
            NavigationCommand newFragmentCommand =
                    new NavigationCommand(NavigationCommand.FragmentId.MOOD_ACTION_LIST);
            // The action list gets the current date, with fromGraph false.
            newFragmentCommand.dateInMillis = mDateInMillis;
            newFragmentCommand.fromGraph = false;
            NavigationViewModel navigationViewModel = new ViewModelProvider(activity).get(NavigationViewModel.class);
            navigationViewModel.updateCurrentFragment(newFragmentCommand);
            // Opening the action list awards one point.
            savePoints(1, "mood", getResources().getStringArray(R.array.snackbar_mood_points));
        } else if (id == R.id.add) {
            // The add button only saves the comment.
            updateComments(activity);
        }
    }

    private void updateComments(final FragmentActivity activity) {
        //updates comments
        if(commentsTV != null) {
            MoodComment moodComment = new MoodComment();
            // The comment id is the rounded millis as text, so a rounded time of 1000 gives the id
            // "1000" and each slot keeps one comment.
            long date = DateTransform.convertToCalendarToGetNearestInterval(mDateInMillis);
            moodComment.id = String.valueOf(date);
            moodComment.dateInMillis = date;
            moodComment.comment = commentsTV.getText().toString();
            mMoodViewModel.updateMoodComment(moodComment);
            BackupManager backupManager = new BackupManager(activity);
            backupManager.dataChanged();
        }
    }

    private void createDialog() {
        if(getActivity() == null || getContext() == null) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext(),
                R.style.AlertDialogTheme);
        dialog.setTitle(R.string.txt_using_mood_log);
        View dialogView = LayoutInflater.
                from(getContext()).inflate(R.layout.dialog_link,
                (ViewGroup) getView(), false);

        TextView link = dialogView.findViewById(R.id.link);
        link.setPaintFlags(link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        link.setText(getString(R.string.txt_article_analyze_moods));

        // Tapping the link opens the ARTICLE screen with the id "31" through the
        // NavigationViewModel.
        link.setOnClickListener(v -> {
            NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.ARTICLE);
            navigationCommand.id = "31";
            new ViewModelProvider(getActivity()).
                    get(NavigationViewModel.class).updateCurrentFragment(navigationCommand);
        });

        dialog.setView(dialogView);
        dialog.setPositiveButton(android.R.string.ok, (dialog1, which) -> dialog1.dismiss());
        dialog.show();
    }
}
