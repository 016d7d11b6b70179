/*
 * Binds one mood-list card: a heading with the row's date and time, a text body built from its
 * moods, actions and comment, and edit and delete buttons that post MoodPagerCommand values into
 * the LiveData given by the adapter. The body starts clipped and toggles between short and long
 * form when tapped or when the info button is pressed.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodlist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;
import com.lanmenix.cbtdiary.mood.moodpager.MoodPagerCommand;
import com.lanmenix.cbtdiary.utilities.DateTransform;

public class MoodListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private boolean expanded;
    private final TextView listItemTV;
    private final TextView descriptionTV;
    private final ImageButton editBtn;
    private final ImageButton deleteBtn;

    /**
     * Heading, body text and info button all share this holder as click listener; onClick tells
     * them apart by id.
     */
    private MoodListViewHolder(View itemView) {
        super(itemView);

        listItemTV = itemView.findViewById(R.id.list_item);
        listItemTV.setOnClickListener(this);

        descriptionTV = itemView.findViewById(R.id.description);
        descriptionTV.setOnClickListener(this);

        itemView.findViewById(R.id.btn_info).setOnClickListener(this);
        editBtn = itemView.findViewById(R.id.edit_button);
        deleteBtn = itemView.findViewById(R.id.delete_button);
    }

    public static MoodListViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mood_list_comments_card, parent, false);
        return new MoodListViewHolder(view);
    }

    public void bind(final MoodListHolder moodListHolder, final MutableLiveData<MoodPagerCommand> commands,
                     final int itemCount) {
        if(moodListHolder != null) {
            String listItemText = DateTransform.getDateTimeFromMillisLocale(moodListHolder.dateInMillis);
            listItemTV.setText(listItemText);

            // getAdapterPosition is read when the button is clicked, not at bind time, so the
            // command carries the row's current position.
            editBtn.setOnClickListener(v->
                    commands.postValue(new MoodPagerCommand(getAdapterPosition(), moodListHolder,
                            MoodPagerCommand.Command.VIEW)));
            deleteBtn.setOnClickListener(v->
                    commands.postValue(new MoodPagerCommand(getAdapterPosition(), moodListHolder,
                            MoodPagerCommand.Command.DELETE)));

            // Only moods with a nonzero rating are listed, each shown as rating minus one, and
            // ratings must hold at least as many entries as moods; a mood Calm stored with rating
            // 3 becomes the line " Calm: 2" after a newline.
            String description = "";
            if (moodListHolder.moods != null){
                for (int i=0; i<moodListHolder.moods.size(); i++){
                    if(moodListHolder.ratings.get(i)!=0){
                        description += "\n " + moodListHolder.moods.get(i) + ": " + (moodListHolder.ratings.get(i)-1);
                    }
                }
            }
            String actions = "";
            if(moodListHolder.moodActions != null) {
                for (int j = 0; j < moodListHolder.moodActions.size(); j++) {
                    // Empty action names are left out.
                    if(!moodListHolder.moodActions.get(j).equalsIgnoreCase(""))
                    actions += "\n " + moodListHolder.moodActions.get(j);
                }
            }
            String comment = "";
            if(moodListHolder.comment != null) {
                comment = moodListHolder.comment;
            }
            // Mood lines alone stay as they are; otherwise the pieces are joined in the order
            // comment, actions, moods. For example, actions with mood lines but no comment yield a
            // newline, the action lines, another newline and the mood lines.
            if(!comment.equalsIgnoreCase("") || !actions.equalsIgnoreCase("")) {
                if (!actions.equalsIgnoreCase("") && !description.equalsIgnoreCase("") && comment.equalsIgnoreCase("")) {
                    description = "\n" + actions + "\n" + description;
                } else if (!actions.equalsIgnoreCase("")  && !description.equalsIgnoreCase("")) {
                    description = "\n" + comment + "\n" + actions + "\n" + description;
                } else if (actions.equalsIgnoreCase("") && !description.equalsIgnoreCase("")) {
                    description = "\n" + comment + "\n" + description;
                } else if (!comment.equalsIgnoreCase("")  && !actions.equalsIgnoreCase("") && description.equalsIgnoreCase("")) {
                    description = "\n" + comment + "\n" + actions;
                } else if (comment.equalsIgnoreCase("") && !actions.equalsIgnoreCase("") && description.equalsIgnoreCase("")) {
                    description = actions;
                } else {
                    description = "\n" + comment;
                }
            }

            descriptionTV.setText(description);
        }
        // Runs even when the row is null, passing the position and item count to FabMargin.
        FabMargin.fabBottomMarginReverse(this, getAdapterPosition(), itemCount);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Collapsed shows three lines ending in an ellipsis; expanded removes the ellipsis and
        // allows up to 100 lines. The flag belongs to the holder and bind does not reset it.
        if (id == R.id.btn_info || id == R.id.description) {
            if (expanded) {
                descriptionTV.setEllipsize(TextUtils.TruncateAt.END);
                descriptionTV.setMaxLines(3);
                expanded = false;
            } else {
                // force android to wrap the text
                descriptionTV.setEllipsize(null);
                //force android to contain more lines of text
                descriptionTV.setMaxLines(100);
                expanded = true;
            }
        }
    }
}
