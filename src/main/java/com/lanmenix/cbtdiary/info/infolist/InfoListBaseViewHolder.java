package com.lanmenix.cbtdiary.info.infolist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenix.cbtdiary.R;

/**
 * Base for the header and item rows of the info lists.
 */
public abstract class InfoListBaseViewHolder extends RecyclerView.ViewHolder {

    InfoListBaseViewHolder(final View itemView) {
        super(itemView);
    }

    /**
     * Headers get the header layout and FAQ rows the FAQ layout. Article, example and plain rows
     * share the card layout.
     */
    public static InfoListBaseViewHolder create(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == InfoListAdapter.HEADER_TYPE) {
            return new InfoListHeaderViewHolder(
                    inflater.inflate(R.layout.info_list_header, parent, false));
        } else if (viewType == InfoListAdapter.FAQ_TYPE) {
            return new InfoListViewHolder(
                    inflater.inflate(R.layout.info_list_item_faq, parent, false), viewType);
        } else {
            return new InfoListViewHolder(
                    inflater.inflate(R.layout.info_list_item_article, parent, false), viewType);
        }
    }

    /**
     * itemCount is the adapter's total row count, headers included.
     */
    public abstract void bind(final InfoHolder infoHolder,
                              final MutableLiveData<InfoCommand> commands,
                              final boolean isExpanded,
                              final int itemCount);
}
