/*
 * Shows the saved search history in a RecyclerView, newest entry first, passing each row a weak
 * reference to the calendar search activity; refresh swaps in a new history and redraws all rows.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import unnamed.SearchHistory;

public class RecentSearchesAdapter extends RecyclerView.Adapter<RecentSearchesViewHolder> {
    /**
     * Weak, so the adapter alone does not keep the activity alive.
     */
    private WeakReference<CalendarSearchActivity> mParent;
    private SearchHistory mRecents;

    public RecentSearchesAdapter(CalendarSearchActivity calendarSearchActivity, SearchHistory recents) {
        mParent = new WeakReference<>(calendarSearchActivity);
        mRecents = recents;
    }

    public void refresh(SearchHistory recents) {
        mRecents = recents;
        notifyDataSetChanged();
    }

    @Override
    public RecentSearchesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecentSearchesViewHolder.build(mParent, parent);
    }

    @Override
    public void onBindViewHolder(RecentSearchesViewHolder holder, int position) {
        // Rows run backwards: with three items, position 0 binds index 2 and position 2 binds
        // index 0.
        holder.populate(mRecents.getItems().get(mRecents.getItems().size() - 1 - position));
    }

    @Override
    public int getItemCount() {
        // A null history counts as zero rows.
        return mRecents != null ? mRecents.getItems().size() : 0;
    }
}
