/*
 * Holds the views of one result row and fills them from a ResultHolder. The adapter creates
 * holders through create, toggles the ll panel and reads viewButton directly, then calls bind.
 * bind turns the raw scale score into a percentage for the text and progress bar, picks the low,
 * average or high interpretation, swaps the button icon for the expanded state and sets margins so
 * the last row stays clear of the floating button.
 */
package com.lanmenix.cbtdiary.quiz.results;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;
import com.lanmenix.cbtdiary.utilities.ColorSetter;
import com.lanmenix.cbtdiary.utilities.SetDP;

public class ResultListViewHolder extends RecyclerView.ViewHolder {

    private final TextView scaleTitleTV;
    private final TextView scaleDescriptionTV;
    private final TextView scaleScoreTV;
    private final TextView scaleTextTV;
    private final ProgressBar pbScale;
    /**
     * Left visible to the package so the adapter can attach the click listener and toggle the
     * panel.
     */
    final Button viewButton;
    protected final LinearLayout ll;
    /**
     * Cached layout params of the button and the panel; bind changes their margins on every
     * rebind.
     */
    private final RelativeLayout.LayoutParams lp;
    private final RelativeLayout.LayoutParams params;

    private ResultListViewHolder(final View v) {
        super(v);
        scaleTitleTV = v.findViewById(R.id.scale_title);
        scaleDescriptionTV = v.findViewById(R.id.scale_description);
        scaleScoreTV = v.findViewById(R.id.scale_score);
        scaleTextTV = v.findViewById(R.id.scale_text);
        pbScale = v.findViewById(R.id.pb_scale);
        viewButton = v.findViewById(R.id.total_view_button);
        ll = v.findViewById(R.id.ll);
        lp = (RelativeLayout.LayoutParams) viewButton.getLayoutParams();
        params = (RelativeLayout.LayoutParams)ll.getLayoutParams();
    }

    public static ResultListViewHolder create(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.results_scale_item, parent, false);
        return new ResultListViewHolder(view);
    }

    public void bind(final ResultHolder resultHolder, final boolean isExpanded, final int itemCount) {
        final Context context = viewButton.getContext();

        //get strings to work with
        String scoreString;

        //converts raw score into a percentage
        int finalScore;

        scaleTitleTV.setText(resultHolder.result.trait_title);

        scaleDescriptionTV.setText(resultHolder.result.description);


        // Without a matching score the score text, bar and interpretation are cleared, so a
        // recycled row does not show the values of the row it showed before.
        if (resultHolder.scaleScore != null) {
            String scoreText;

            int questions = resultHolder.result.question_count;

            // Each question scores 0 to 4, so questions * 4 is the maximum raw score; 5 questions
            // with a raw 13 give 100 / 20 * 13 = 65.
            finalScore = (int) Math.round((100.0 / (questions * 4)) * resultHolder.scaleScore.score);

            scoreText = context.getResources().getString(R.string.txtscore);
            scoreString = scoreText + ": " + finalScore;
            scaleScoreTV.setText(scoreString);
            pbScale.setMax(100);
            pbScale.setProgress(finalScore);

            // Bands are 0 to 33 low, 34 to 66 average and 67 or more high.
            if (finalScore <= 33) {
                scaleTextTV.setText(resultHolder.result.low_text);
            } else if (finalScore >= 67) {
                scaleTextTV.setText(resultHolder.result.high_text);
            } else {
                scaleTextTV.setText(resultHolder.result.average_text);
            }
        } else {
            scaleScoreTV.setText("");
            pbScale.setProgress(0);
            scaleTextTV.setText("");
        }

        // Arrow-up icon while the panel is open, add icon while it is closed.
        if (isExpanded){
            viewButton.setBackground(context.getResources().getDrawable(ColorSetter.setArrowUpButton(context)));
        } else {
            viewButton.setBackground(context.getResources().getDrawable(ColorSetter.setAddButton(context)));
        }

        //sets button margins
        SetDP dpval = new SetDP(context);

        //required for moving up main fab
        FabMargin.fabBottomMargin(this, this.getAdapterPosition(), itemCount, 144);

        // The panel starts without margins, as a recycled holder may keep the expanded last row's.
        params.topMargin = dpval.dp0;
        params.bottomMargin = dpval.dp0;
        // Only the last row gets a 60 dp button margin, every other row 5 dp; an expanded last row
        // also gets a 60 dp bottom and minus 60 dp top margin on its panel.
        if (this.getAdapterPosition() + 1 == itemCount){
            lp.bottomMargin = dpval.dp60;
            if (isExpanded && (this.getAdapterPosition()+1 == itemCount)){
                params.bottomMargin = dpval.dp60;
                params.topMargin = dpval.dpminus60;
            }
        } else {
            lp.bottomMargin = dpval.dp5;
        }
    }
}
