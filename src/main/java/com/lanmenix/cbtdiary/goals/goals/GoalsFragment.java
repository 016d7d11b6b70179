/*
 * Screen for one day's goals. addInitialView fixes the date, builds the list with its adapter and
 * command LiveData, and wires the add button. onViewCreated needs mDateInMillis and
 * mGoalListAdapter already set by addInitialView; it gets the GoalsViewModel and feeds the day's
 * goals into the adapter. Row ticks and deletes come back through the command LiveData to
 * onCommand, which writes them through the view model, and the changed stored list then flows back
 * into the adapter.
 */
package com.lanmenix.cbtdiary.goals.goals;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.basefragments.BaseFragment;
import com.lanmenix.cbtdiary.calendar.BaseCalendarDialogFragment;
import com.lanmenix.cbtdiary.goals.Goal;
import com.lanmenix.cbtdiary.goals.GoalsViewModel;
import com.lanmenix.cbtdiary.navigation.NavigationCommand;
import com.lanmenix.cbtdiary.navigation.NavigationViewModel;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.views.SimpleDividerItemDecoration;

import java.util.Calendar;
import java.util.UUID;

/**
 * The goals of one day: add a goal, tick it when done, delete it. The calendar button opens the
 * goals calendar, whose days open this screen again.
 */
public class GoalsFragment extends BaseFragment {
    private static final String DATE_IN_MILLIS = "date_in_millis";
    /**
     * The shown day in epoch milliseconds; after addInitialView it is never 0, because 0 is
     * replaced by the current time.
     */
    private long mDateInMillis;
    private GoalsViewModel mGoalsViewModel;
    private GoalListAdapter mGoalListAdapter;

    /**
     * A date of 0 means today.
     */
    public static GoalsFragment newInstance(final long dateInMillis) {
        GoalsFragment fragment = new GoalsFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(DATE_IN_MILLIS, dateInMillis);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goal_list_recyclerview;
    }

    @Override
    protected void addInitialView(final View rootView) {
        // requireArguments throws if the fragment was not built through newInstance or otherwise
        // given arguments.
        mDateInMillis = requireArguments().getLong(DATE_IN_MILLIS);
        if (mDateInMillis == 0) {
            // The current instant, not midnight; onViewCreated widens it to the start and end of
            // that local day.
            mDateInMillis = Calendar.getInstance().getTimeInMillis();
        }
        TextView header = rootView.findViewById(R.id.headerTV);
        header.setText(R.string.txt_goals_of_the_day);
        TextView dateDisplay = rootView.findViewById(R.id.date_display);
        dateDisplay.setText(DateTransform.getDateFromMillisLocale(mDateInMillis));
        rootView.findViewById(R.id.calendar).setOnClickListener(v -> openCalendar());

        RecyclerView recyclerView = rootView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A single LiveData carries the commands of every row; it is observed with the view
        // lifecycle, so commands stop with the view, and each new view adds its own observer.
        MutableLiveData<GoalCommand> commands = new MutableLiveData<>();
        commands.observe(getViewLifecycleOwner(), this::onCommand);
        mGoalListAdapter = new GoalListAdapter(commands);
        recyclerView.setAdapter(mGoalListAdapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        EditText editGoal = rootView.findViewById(R.id.edit_goal);
        Button addGoal = rootView.findViewById(R.id.add_goal);
        // The text is trimmed first: "  Walk  " is stored as "Walk", while a field of only spaces
        // adds nothing and is left as it is. Each goal gets a random UUID as id, which the list
        // diff matches on and a later tick insert replaces by.
        addGoal.setOnClickListener(v -> {
            // An empty field adds nothing.
            String text = editGoal.getText().toString().trim();
            if (!text.isEmpty()) {
                Goal goal = new Goal();
                goal.id = UUID.randomUUID().toString();
                goal.goal = text;
                goal.dateInMillis = mDateInMillis;
                mGoalsViewModel.insert(goal);
                editGoal.setText("");
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the view model lives with this fragment rather than with the
        // activity.
        mGoalsViewModel = new ViewModelProvider(this).get(GoalsViewModel.class);
        // The whole local day of the date.
        mGoalsViewModel.getGoalsForDate(0, DateTransform.getStartOfDay(mDateInMillis),
                DateTransform.getEndOfDay(mDateInMillis), false)
                .observe(getViewLifecycleOwner(), mGoalListAdapter::submitList);
    }

    /**
     * Receives each row command on the main thread; the default branch is reached only by a
     * Command value other than TICK and DELETE.
     */
    private void onCommand(final GoalCommand command) {
        switch (command.command) {
            case TICK:
                // The holder's goal already carries the new isCompleted; the insert replaces it.
                mGoalsViewModel.insert(command.goalHolder.goal);
                break;
            case DELETE:
                mGoalsViewModel.delete(command.goalHolder.goal);
                break;
            default:
                throw new UnsupportedOperationException("Unhandled command " + command.command);
        }
    }

    /**
     * Sets from to FROM_GOALS so the calendar knows it was opened from goals; the activity-scoped
     * NavigationViewModel's observer does the navigation, and nothing happens while detached.
     */
    private void openCalendar() {
        if (getActivity() != null) {
            NavigationCommand navigationCommand = new NavigationCommand(NavigationCommand.FragmentId.CALENDAR);
            navigationCommand.from = BaseCalendarDialogFragment.FROM_GOALS;
            new ViewModelProvider(getActivity()).get(NavigationViewModel.class).updateCurrentFragment(navigationCommand);
        }
    }

    /**
     * The points snackbar draws its statements from the activities array.
     */
    @Override
    protected String[] getStatementsForPoints() {
        return getResources().getStringArray(R.array.snackbar_activities_points);
    }
}
