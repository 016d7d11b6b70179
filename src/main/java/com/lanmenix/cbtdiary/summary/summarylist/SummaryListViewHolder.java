/*
 * Builds and fills one day's summary card in a RecyclerView. The card shows counts for points,
 * diary entries, inspire entries, activities and mood logs, plus two free-text answers and a 0–10
 * day rating. bind first resets every view to hidden or empty, because a recycled holder still
 * shows the previous day, and then reveals only what the given SummaryHolder contains. No click,
 * save or rating change writes data itself: each one changes fields on summaryHolder.summary and
 * posts a SummaryCommand to the shared MutableLiveData for an observer elsewhere to act on. Use
 * create to get a holder, then call bind for each position.
 */
package com.lanmenix.cbtdiary.summary.summarylist;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;
import com.lanmenix.cbtdiary.summary.SummaryHolder;
import com.lanmenix.cbtdiary.utilities.DateTransform;
import com.lanmenix.cbtdiary.views.Seekbar;

/**
 * Holds references to every view on the card, found once in the constructor so that bind never has
 * to look them up again.
 */
public class SummaryListViewHolder extends RecyclerView.ViewHolder {

    private final TextView dateTV;
    private final TextView pointsCircle;
    private final TextView diaryEntriesCircle;
    private final TextView inspireDiaryEntriesCircle;
    private final TextView activitiesCircle;
    private final TextView moodLogsCircle;
    private final TextView pointsTV;
    private final TextView diaryEntriesTV;
    private final TextView inspireDiaryEntriesTV;
    private final TextView activitiesTV;
    private final TextView moodLogsTV;
    private final Button diaryViewBtn;
    private final Button inspireDiaryViewBtn;
    private final Button activitiesViewBtn;
    private final EditText pleasedInputEditTV;
    private final EditText improveInputEditTV;
    private final Button emailBtn;
    private final TextView progressTV;
    private final Seekbar seekbar;
    private final Button savePleasedBtn;
    private final TextView pleasedSavedTV;
    private final Button editPleasedBtn;
    private final Button saveImproveBtn;
    private final TextView improveSavedTV;
    private final Button editImproveBtn;
    private final ConstraintLayout pleasedEditLayout;
    private final ConstraintLayout pleasedSavedLayout;
    private final ConstraintLayout improveEditLayout;
    private final ConstraintLayout improveSavedLayout;
    private final Button deleteBtn;

    /**
     * Indexed directly by the seekbar progress. It has 11 entries, index 0 is "Not rated", and
     * that matches setMax(10) in setUpSeekbar.
     */
    private final String [] ratingArray;

    /**
     * Private, so holders are only made through create, which also inflates the card layout.
     */
    private SummaryListViewHolder(View itemView) {
        super(itemView);

        dateTV = itemView.findViewById(R.id.date_text);
        pointsCircle = itemView.findViewById(R.id.points_circle);
        diaryEntriesCircle = itemView.findViewById(R.id.diary_entries_circle);
        inspireDiaryEntriesCircle = itemView.findViewById(R.id.inspire_diary_entries_circle);
        activitiesCircle = itemView.findViewById(R.id.activities_circle);
        moodLogsCircle = itemView.findViewById(R.id.mood_logs_circle);

        pointsTV = itemView.findViewById(R.id.daily_points);
        diaryEntriesTV = itemView.findViewById(R.id.diary_entries);
        inspireDiaryEntriesTV = itemView.findViewById(R.id.inspire_diary_entries);
        activitiesTV = itemView.findViewById(R.id.activities);
        moodLogsTV = itemView.findViewById(R.id.mood_logs);

        diaryViewBtn = itemView.findViewById(R.id.diary_view_button);
        inspireDiaryViewBtn = itemView.findViewById(R.id.inspire_diary_view_button);
        activitiesViewBtn = itemView.findViewById(R.id.activities_view_button);

        pleasedInputEditTV = itemView.findViewById(R.id.pleased_input_edit);
        improveInputEditTV = itemView.findViewById(R.id.improve_input_edit);

        emailBtn = itemView.findViewById(R.id.email_button);
        progressTV = itemView.findViewById(R.id.tv_progress);
        seekbar = itemView.findViewById(R.id.seekbar);

        savePleasedBtn = itemView.findViewById(R.id.save_pleased_button);
        pleasedSavedTV = itemView.findViewById(R.id.pleased_saved);
        editPleasedBtn = itemView.findViewById(R.id.edit_pleased_button);

        saveImproveBtn = itemView.findViewById(R.id.save_improve_button);
        improveSavedTV = itemView.findViewById(R.id.improve_saved);
        editImproveBtn = itemView.findViewById(R.id.edit_improve_button);
        pleasedEditLayout = itemView.findViewById(R.id.pleased_edit_layout);
        pleasedSavedLayout = itemView.findViewById(R.id.pleased_saved_layout);
        improveEditLayout = itemView.findViewById(R.id.improve_edit_layout);
        improveSavedLayout = itemView.findViewById(R.id.improve_saved_layout);

        deleteBtn = itemView.findViewById(R.id.delete_button);

        ratingArray =
                new String[]{
                        "Not rated",
                        "1—Awful",
                        "2—Unsatisfactory",
                        "3—Disappointing",
                        "4—Could be better",
                        "5—Adequate",
                        "6—Fair",
                        "7—Satisfying",
                        "8—Good",
                        "9—Great",
                        "10—Outstanding" };

    }

    /**
     * attachToRoot is false because the RecyclerView attaches the view itself. viewType is
     * ignored, since every row uses the same card.
     */
    public static SummaryListViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.summary_list_card, parent, false);
        return new SummaryListViewHolder(view);
    }

    /**
     * Sets every view and replaces every click listener, so lambdas holding a previously bound
     * summaryHolder are dropped. itemCount is only passed on to FabMargin.
     */
    public void bind(final SummaryHolder summaryHolder, final MutableLiveData<SummaryCommand> commands, int itemCount) {

        DateTransform.setDateDescription(summaryHolder.summary.date_in_millis, dateTV);

        // Clears text so a recycled card shows none of the previous day's answers.
        pleasedSavedTV.setText(null);
        pleasedInputEditTV.setText(null);

        improveSavedTV.setText(null);
        improveInputEditTV.setText(null);

        // The delete button shows only for summaries whose user_created flag is true.
        deleteBtn.setVisibility(View.GONE);
        if(summaryHolder.summary.user_created){
            deleteBtn.setVisibility(View.VISIBLE);
        }

        // Points and mood logs have no view button, so null is passed and setInfoGone skips it.
        setInfoGone(pointsCircle, pointsTV, null);
        setInfoGone(diaryEntriesCircle, diaryEntriesTV, diaryViewBtn);
        setInfoGone(inspireDiaryEntriesCircle, inspireDiaryEntriesTV, inspireDiaryViewBtn);
        setInfoGone(activitiesCircle, activitiesTV, activitiesViewBtn);
        setInfoGone(moodLogsCircle, moodLogsTV, null);

        setLayoutVisibility(pleasedSavedLayout, View.GONE, pleasedEditLayout, View.GONE);
        setLayoutVisibility(improveSavedLayout, View.GONE, improveEditLayout, View.GONE);
        editPleasedBtn.setVisibility(View.GONE);
        editImproveBtn.setVisibility(View.GONE);

        // Non-empty text opens in saved mode with its edit button. Null or "" opens the empty edit
        // layout instead.
        final String pleased_text = summaryHolder.summary.pleased_text;
        if(pleased_text != null && !pleased_text.equalsIgnoreCase("")) {
            setTxtLayoutVisible(pleased_text, pleasedSavedLayout, View.VISIBLE, pleasedEditLayout, View.GONE, editPleasedBtn, pleasedSavedTV);
        }else{
            setLayoutVisibility(pleasedSavedLayout, View.GONE, pleasedEditLayout, View.VISIBLE);
        }

        // Uses the summary's text at the click, so text saved afterwards on this card is edited.
        // Hiding the saved layout also hides the edit button.
        editPleasedBtn.setOnClickListener(view ->
                setTxtLayoutVisible(summaryHolder.summary.pleased_text, pleasedSavedLayout, View.GONE, pleasedEditLayout, View.VISIBLE, editPleasedBtn, pleasedInputEditTV)
        );
        savePleasedBtn.setOnClickListener(view -> {
            updateText(summaryHolder, commands);
            setTxtLayoutVisible(summaryHolder.summary.pleased_text, pleasedSavedLayout, View.VISIBLE, pleasedEditLayout, View.GONE, editPleasedBtn, pleasedSavedTV);
        });
        // Fills the input only when it and its parents are visible. In that mode the stored text
        // is null or empty.
        if(pleasedInputEditTV.isShown()) pleasedInputEditTV.setText(summaryHolder.summary.pleased_text);


        // Same saved/edit switch as for the pleased text, applied to the improve fields.
        final String improve_text = summaryHolder.summary.improve_text;
        if(improve_text != null && !improve_text.equalsIgnoreCase("")) {
            setTxtLayoutVisible(improve_text, improveSavedLayout, View.VISIBLE, improveEditLayout, View.GONE, editImproveBtn, improveSavedTV);
        }else{
            setLayoutVisibility(improveSavedLayout, View.GONE, improveEditLayout, View.VISIBLE);
        }
        editImproveBtn.setOnClickListener(view ->
                setTxtLayoutVisible(summaryHolder.summary.improve_text, improveSavedLayout, View.GONE, improveEditLayout, View.VISIBLE, editImproveBtn, improveInputEditTV)
        );
        saveImproveBtn.setOnClickListener(view -> {
            updateText(summaryHolder, commands);
            setTxtLayoutVisible(summaryHolder.summary.improve_text, improveSavedLayout, View.VISIBLE, improveEditLayout, View.GONE, editImproveBtn, improveSavedTV);
        });
        if(improveInputEditTV.isShown()) improveInputEditTV.setText(summaryHolder.summary.improve_text);
        
        // Points and mood logs are set inline because they have no view button. A count of 0 or
        // less hides both the circle and its label.
        if(summaryHolder.num_points > 0) {
            pointsCircle.setVisibility(View.VISIBLE);
            pointsTV.setVisibility(View.VISIBLE);
            pointsCircle.setText(String.valueOf(summaryHolder.num_points));
        }else{
            pointsCircle.setVisibility(View.GONE);
            pointsTV.setVisibility(View.GONE);
        }

        // A count above zero shows the number in the circle along with the view button. For
        // example, 3 entries shows "3"; 0 hides all three views again.
        if(summaryHolder.num_diary_entries > 0){
            setInfoVisible(diaryEntriesCircle, diaryEntriesTV, diaryViewBtn, summaryHolder.num_diary_entries);
        }else{
            setInfoGone(diaryEntriesCircle, diaryEntriesTV, diaryViewBtn);
        }

        if(summaryHolder.num_inspire_entries > 0) {
            setInfoVisible(inspireDiaryEntriesCircle, inspireDiaryEntriesTV, inspireDiaryViewBtn, summaryHolder.num_inspire_entries);
        }else{
            setInfoGone(inspireDiaryEntriesCircle, inspireDiaryEntriesTV, inspireDiaryViewBtn);
        }

        if(summaryHolder.num_activities > 0) {
            setInfoVisible(activitiesCircle, activitiesTV, activitiesViewBtn, summaryHolder.num_activities);
        }else{
            setInfoGone(activitiesCircle, activitiesTV, activitiesViewBtn);
        }

        if(summaryHolder.num_mood_logs > 0) {
            moodLogsCircle.setVisibility(View.VISIBLE);
            moodLogsTV.setVisibility(View.VISIBLE);
            moodLogsCircle.setText(String.valueOf(summaryHolder.num_mood_logs));
        }else{
            moodLogsCircle.setVisibility(View.GONE);
            moodLogsTV.setVisibility(View.GONE);
        }

        // Runs after the text sections, so its listener's call to updateText sees the layouts as
        // they were just set.
        setUpSeekbar(summaryHolder, commands);

        // The third argument tells the three lists apart. -1 marks the unused index.
        diaryViewBtn.setOnClickListener(view -> {
            commands.postValue(new SummaryCommand(summaryHolder, -1, SummaryListFragment.CBTDIARY, SummaryCommand.Command.VIEW));
        });
        inspireDiaryViewBtn.setOnClickListener(view -> {
            commands.postValue(new SummaryCommand(summaryHolder, -1, SummaryListFragment.AFFIRMATION_DIARY, SummaryCommand.Command.VIEW));
        });
        activitiesViewBtn.setOnClickListener(view -> {
            commands.postValue(new SummaryCommand(summaryHolder, -1, SummaryListFragment.HEALTHY_ACTIVITIES_DIARY, SummaryCommand.Command.VIEW));
        });

        // Lets the user pick which entries to send, then posts SEND with the chosen position.
        emailBtn.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder
                    .setTitle(R.string.txtchooseentriestoemail)
                    .setItems(R.array.senddiary, (dialogInterface, which) -> {
                        // which is the position picked from R.array.senddiary. The list index is
                        // unused here (-1).
                        commands.postValue(new SummaryCommand(summaryHolder, which, -1, SummaryCommand.Command.SEND));
                    });
            AlertDialog dialog = builder.create();
            // The list view is taken after create() and styled before show(), giving a white 2px
            // divider between items.
            ListView listView = dialog.getListView();
            listView.setDivider(new ColorDrawable(Color.WHITE));
            listView.setDividerHeight(2);
            dialog.show();
        });

        // Posts UPDATE with user_created cleared; this summary is not deleted here. The button
        // stays visible until the next bind, which hides it because the flag is now false.
        deleteBtn.setOnClickListener(view -> {
            summaryHolder.summary.user_created = false;
            commands.postValue(new SummaryCommand(summaryHolder, -1, -1, SummaryCommand.Command.UPDATE));
        });

        // Called last, with this holder's adapter position and the list size, so the helper can
        // work out the card's bottom margin.
        FabMargin.fabBottomMargin(this, getAdapterPosition(), itemCount, 144);

    }

    /**
     * Sets the saved and edit layouts of one text section in a single call; callers choose each
     * visibility.
     */
    private void setLayoutVisibility(final ConstraintLayout savedLayout, final int savedLayoutVisibility, final ConstraintLayout editLayout, final int editLayoutVisibility){
        savedLayout.setVisibility(savedLayoutVisibility);
        editLayout.setVisibility(editLayoutVisibility);
    }

    /**
     * The edit button always takes the saved layout's visibility, so it shows only in saved mode.
     * savedTV can be the EditText: the edit click passes the input field, so switching to edit
     * mode copies the stored text into it.
     */
    private void setTxtLayoutVisible(final String savedTxt, final ConstraintLayout savedLayout, final int savedLayoutVisibility, final ConstraintLayout editLayout, final int editLayoutVisibility, final Button editBtn, final TextView savedTV){
        setLayoutVisibility(savedLayout, savedLayoutVisibility, editLayout, editLayoutVisibility);
        editBtn.setVisibility(savedLayoutVisibility);
        savedTV.setText(savedTxt);
    }

    /**
     * btn may be null for rows without a view button.
     */
    private void setInfoGone(final TextView circle, final TextView txt, final Button btn){
        circle.setVisibility(View.GONE);
        txt.setVisibility(View.GONE);
        if(btn != null) btn.setVisibility(View.GONE);
    }

    /**
     * btn must be non-null. Every caller passes one of the three view buttons.
     */
    private void setInfoVisible(final TextView circle, final TextView txt, final Button btn, final int numEntries){
        circle.setVisibility(View.VISIBLE);
        txt.setVisibility(View.VISIBLE);
        btn.setVisibility(View.VISIBLE);
        circle.setText(String.valueOf(numEntries));
    }

    /**
     * Reads only inputs that are showing, so a section in saved mode keeps its stored text instead
     * of taking an empty or stale input. Saving one section also commits text typed in the other,
     * if that one is open. It marks the summary as not user-created, hides delete, and posts
     * INSERT.
     */
    private void updateText(SummaryHolder summaryHolder, MutableLiveData<SummaryCommand> commands){
        if (pleasedInputEditTV.isShown()) summaryHolder.summary.pleased_text = pleasedInputEditTV.getText().toString();
        if (improveInputEditTV.isShown()) summaryHolder.summary.improve_text = improveInputEditTV.getText().toString();
        summaryHolder.summary.user_created = false;
        deleteBtn.setVisibility(View.GONE);
        commands.postValue(new SummaryCommand(summaryHolder, -1, -1, SummaryCommand.Command.INSERT));
    }

    /**
     * The old listener is removed before setProgress, so restoring the stored rating never fires a
     * listener tied to a previously bound summary.
     */
    private void setUpSeekbar(final SummaryHolder summaryHolder, final MutableLiveData<SummaryCommand> commands){
        seekbar.setMax(10);
        seekbar.setOnSeekBarChangeListener(null);
        final int day_rating;
        // day_rating is used unchanged as the index into ratingArray, so it must lie between 0 and
        // 10. For example, 7 shows "7—Satisfying".
        if(summaryHolder != null) day_rating = summaryHolder.summary.day_rating;
        else day_rating = 0;
        // Sets the label directly because setProgress runs with no listener attached and so cannot
        // update it.
        progressTV.setText(ratingArray[day_rating]);
        seekbar.setProgress(day_rating);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the label follows the thumb while dragging; nothing is saved until the
                // touch ends.
                progressTV.setText(ratingArray[progress]);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // updateText runs first so open text inputs are committed along with the rating.
                // The new progress is then stored in day_rating and UPDATE is posted.
                updateText(summaryHolder, commands);
                summaryHolder.summary.day_rating = seekBar.getProgress();
                summaryHolder.summary.user_created = false;
                deleteBtn.setVisibility(View.GONE);
                commands.postValue(new SummaryCommand(summaryHolder, -1, -1, SummaryCommand.Command.UPDATE));
            }
        });
    }

}
