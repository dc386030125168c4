/*
 * Adapter that shows a list of recent search terms as rows, binding each string to a view holder
 * inflated from the recent-search layout. It starts with an empty list, and setRecentSearches
 * swaps in the whole list and redraws every row.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.R;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchItemViewHolder> {


    Context context;

    List<String> searchTerms;

    public RecentSearchAdapter(Context context) {
        this.context = context;
        searchTerms = new ArrayList<>();
    }

    @Override
    public RecentSearchItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       LayoutInflater inflator = LayoutInflater.from(parent.getContext());
        return new RecentSearchItemViewHolder(inflator.inflate(R.layout.view_recent_search_view_holder, parent, false), context);
    }

    @Override
    public void onBindViewHolder(RecentSearchItemViewHolder holder, int position) {
        holder.setContent(searchTerms.get(position));
    }

    @Override
    public int getItemCount() {
        return searchTerms.size();
    }

    public void setRecentSearches(List<String> recentSearches) {
        // The caller's list is kept by reference, not copied, so later changes to it show up only
        // after another notifyDataSetChanged.
        searchTerms = recentSearches;
        notifyDataSetChanged();
    }
}
