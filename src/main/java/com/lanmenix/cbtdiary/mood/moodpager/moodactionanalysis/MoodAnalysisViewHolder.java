/*
 * Binds one analysis row to a card that shows the action as a title with a list of mood averages
 * below it. Tapping that list or the info button toggles it between three lines and full length.
 */
package com.lanmenix.cbtdiary.mood.moodpager.moodactionanalysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;

public class MoodAnalysisViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView listItem;
    private final TextView description;

    private boolean expanded;

    private final Context context;

    public static MoodAnalysisViewHolder create(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mood_analysis_card, parent, false);
        return new MoodAnalysisViewHolder(view);
    }

    private MoodAnalysisViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        listItem = itemView.findViewById(R.id.list_item);
        // Title clicks reach onClick but fall outside its id check, so they change nothing.
        listItem.setOnClickListener(this);
        description = itemView.findViewById(R.id.description);
        description.setOnClickListener(this);
        itemView.findViewById(R.id.btn_info).setOnClickListener(this);
    }

    /**
     * Text is built by index, so averageRatings must be at least as long as moods.
     */
    public void bind(final MoodAnalysisHolder moodAnalysisHolder, final int itemCount) {
        listItem.setText(moodAnalysisHolder.moodAction);
        listItem.setTextSize(20f);
        // Cleared first, so a recycled row with no moods shows no old text.
        description.setText("");
        if (moodAnalysisHolder.moods != null) {
            String ratings = "";
            for (int i = 0; i < moodAnalysisHolder.moods.size(); i++) {
                // For moods Calm and Sad with averages 3 and 1 this gives "Calm: 3\nSad: 1\n".
                ratings = ratings + moodAnalysisHolder.moods.get(i) + ": " + moodAnalysisHolder.averageRatings.get(i) + "\n";
            }
            String averageRatings = context.getString(R.string.txt_average_ratings);
            // The header is shown only when at least one mood line was built.
            if (!ratings.equalsIgnoreCase("")) {
                averageRatings = averageRatings + ratings;
                description.setText(averageRatings);
            }
        }
        // Uses the adapter position and the item count to set the bottom margin for this card.
        FabMargin.fabBottomMarginReverse(this, getAdapterPosition(), itemCount);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_info || id == R.id.description) {
            // Collapsing restores a three-line limit with an ellipsis; expanding lifts the limit
            // to 100 lines.
            if (expanded){
                description.setEllipsize(TextUtils.TruncateAt.END);
                description.setMaxLines(3);
                expanded = false;
            } else{
                description.setEllipsize(null);
                description.setMaxLines(100);
                expanded = true;
            }
        }
    }
}
