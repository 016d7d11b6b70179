/*
 * Binds an FAQ, article or example row: title, description, an action button whose icon or text
 * label depends on the row, a rating where the layout has one, and click listeners that post VIEW
 * with the row's InfoHolder. Title, button, card and rating views are null-checked, so a layout
 * may omit them; the description view is used unconditionally.
 */
package com.lanmenix.cbtdiary.info.infolist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.MutableLiveData;

import com.lanmenix.cbtdiary.R;
import com.lanmenix.cbtdiary.fab.FabMargin;

public class InfoListViewHolder extends InfoListBaseViewHolder {
    private final TextView articleTitle;
    private final TextView articleDescription;
    private final ImageButton btnRead;
    private final RatingBar ratingBar;
    private final CardView card;
    private final TextView info;

    InfoListViewHolder(final View view, int viewType) {
        super(view);
        articleTitle = view.findViewById(R.id.article_title);
        articleDescription = view.findViewById(R.id.article_description);
        info = view.findViewById(R.id.info);
        card = view.findViewById(R.id.card);
        btnRead = view.findViewById(R.id.btn_read);
        ratingBar = view.findViewById(R.id.rating_bar);
    }

    @Override
    public void bind(final InfoHolder infoHolder, final MutableLiveData<InfoCommand> commands,
                     final boolean isExpanded, final int itemCount) {
        if(articleTitle!=null)
            articleTitle.setText(infoHolder.info.title);
        articleDescription.setText(infoHolder.info.description);
        final int pos = getAdapterPosition();
        if(btnRead!=null){
            // Reset first because holders are recycled; otherwise the previous row's visibility,
            // background and icon would remain.
            btnRead.setVisibility(View.INVISIBLE);
            btnRead.setBackground(null);
            btnRead.setImageResource(0);
            // For FAQs link_title picks the affordance and must be non-null, since
            // equalsIgnoreCase is called on it. Privacy policy or Website shows as text in info;
            // Settings, History, Customize, Tutorial, Mood and Read each show the button with
            // their own icon; any other value leaves the button invisible.
            if(infoHolder.info.isFaq) {
                // Cleared so a recycled row does not keep an earlier label.
                info.setText("");
                if (infoHolder.info.link_title.equalsIgnoreCase("Privacy policy") ||
                        infoHolder.info.link_title.equalsIgnoreCase("Website")) {
                    info.setText(infoHolder.info.link_title);
                    info.setVisibility(View.VISIBLE);
                } else if (infoHolder.info.link_title.equalsIgnoreCase("Settings")) {
                    btnRead.setVisibility(View.VISIBLE);
                    btnRead.setImageResource(R.drawable.ic_more);
                } else if (infoHolder.info.link_title.equalsIgnoreCase("History")) {
                    btnRead.setVisibility(View.VISIBLE);
                    btnRead.setImageResource(R.drawable.ic_date);
                } else if (infoHolder.info.link_title.equalsIgnoreCase("Customize")) {
                    btnRead.setVisibility(View.VISIBLE);
                    btnRead.setImageResource(R.drawable.ic_edit);
                } else if (infoHolder.info.link_title.equalsIgnoreCase("Tutorial")) {
                    btnRead.setVisibility(View.VISIBLE);
                    btnRead.setImageResource(R.drawable.ic_tutorial);
                } else if (infoHolder.info.link_title.equalsIgnoreCase("Mood")) {
                    btnRead.setVisibility(View.VISIBLE);
                    btnRead.setImageResource(R.drawable.ic_mood);
                } else if (infoHolder.info.link_title.equalsIgnoreCase("Read")) {
                    btnRead.setVisibility(View.VISIBLE);
                    btnRead.setImageResource(R.drawable.ic_read);
                }
            } else {
                // Non-FAQ rows always show the read icon.
                btnRead.setVisibility(View.VISIBLE);
                btnRead.setImageResource(R.drawable.ic_read);
            }
            // BaseInfoListFragment turns this VIEW command into launchViewFragment with the item's
            // id and rating.
            btnRead.setOnClickListener(view -> {
                commands.postValue(
                        new InfoCommand(infoHolder,
                                pos,
                                InfoCommand.Command.VIEW));
            });
        }
        // With a card the whole card is the tap target; without one the info text is, so that
        // layout must contain the info view.
        if(card!=null) {
            if(ratingBar!=null)
                ratingBar.setRating(infoHolder.rating);
            card.setOnClickListener(view -> {
                commands.postValue(
                        new InfoCommand(infoHolder,
                                pos,
                                InfoCommand.Command.VIEW));
            });
        } else {
            info.setOnClickListener(view -> {
                commands.postValue(
                        new InfoCommand(infoHolder,
                                pos,
                                InfoCommand.Command.VIEW));
            });
        }
        // Same FabMargin call as header rows.
        FabMargin.fabBottomMargin(this, pos, itemCount, 144);
    }
}
