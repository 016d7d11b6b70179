/*
 * Displays InfoHolder rows through ListAdapter, choosing a header or item view holder by type, and
 * gives each holder the shared command LiveData so taps flow back to the fragment.
 */
package com.lanmenix.cbtdiary.info.infolist;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public class InfoListAdapter extends ListAdapter<InfoHolder, InfoListBaseViewHolder> {
    public static final int HEADER_TYPE = 0;
    public static final int ARTICLE_TYPE = 1;
    public static final int FAQ_TYPE = 2;
    public static final int EXAMPLE_TYPE = 3;

    private static final DiffUtil.ItemCallback<InfoHolder> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<InfoHolder>() {
        @Override
        public boolean areItemsTheSame(InfoHolder oldItem, InfoHolder newItem) {
            // Reference equality: rows built from the same Info object count as the same item, so
            // rows from a fresh parse never match older ones.
            boolean infoMatch = oldItem.info==newItem.info;
            boolean headerMatch = true;
            // Checked only when the old row has header text; item rows with null headerText match
            // on info alone.
            if(oldItem.headerText!=null)
                headerMatch= oldItem.headerText.equals(newItem.headerText);
            return infoMatch && headerMatch;
        }

        // Returning false makes every matched row rebind after each filter, which refreshes header
        // arrows whose isExpanded flags filterList changes in place.
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(InfoHolder oldItem, InfoHolder newItem) {
            return false; //always rebinds the item
        }
    };

    private final MutableLiveData<InfoCommand> mCommands;

    InfoListAdapter(final MutableLiveData<InfoCommand> commands) {
        super(DIFF_CALLBACK);
        mCommands = commands;
    }

    @NonNull
    @Override
    public InfoListBaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Only headers get their own holder; FAQ, article and example types all use
        // InfoListViewHolder, with the view type passed on.
        if (viewType == HEADER_TYPE)
            return InfoListHeaderViewHolder.create(parent, viewType);
        else
            return InfoListViewHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoListBaseViewHolder holder, int position) {
        final InfoHolder infoHolder = getItem(position);
        final boolean isExpanded = infoHolder.isExpanded;
        holder.bind(infoHolder, mCommands, isExpanded, getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        final InfoHolder infoHolder = getItem(position);
        // Headers are checked first because they also carry an Info; item rows need a non-null
        // info, and isFaq outranks the article and example flags.
        if (infoHolder.isHeader) return HEADER_TYPE;
        else if (infoHolder.info.isFaq) return FAQ_TYPE;
        else if (infoHolder.isArticle) return ARTICLE_TYPE;
        else if (infoHolder.isExample) return EXAMPLE_TYPE;
        else return InfoListAdapter.ARTICLE_TYPE;
    }
}
