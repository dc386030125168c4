/*
 * Shows one recent search query as a list row; tapping the row sends that query back to the
 * calendar search activity through submitSearch.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;

import java.lang.ref.WeakReference;

public class RecentSearchesViewHolder extends RecyclerView.ViewHolder {

    //    We don't alias a strong reference to the activity, to avoid creeping leaks.
    private WeakReference<CalendarSearchActivity> activityRef;
    private TextView recentSearch;
    private View root;

    private RecentSearchesViewHolder(View itemView) {
        super(itemView);
        recentSearch = itemView.findViewById(R.id.recent_search);
        root = itemView.findViewById(R.id.root);
    }

    private void performSearch(String query, View view) {
        // The activity may already have been collected, for example after it was destroyed while
        // the list lingered; then get() returns null and the tap is ignored.
        CalendarSearchActivity activity = activityRef.get();
        if (null != activity) {
            activity.submitSearch(query);
        }
    }

    public static RecentSearchesViewHolder build(WeakReference<CalendarSearchActivity> activity, ViewGroup parent) {
        // Each holder keeps the activity it was built for.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_recent_search_item, parent, false);
        RecentSearchesViewHolder holder = new RecentSearchesViewHolder(view);
        holder.activityRef = activity;
        return holder;
    }

    public void populate(String result) {
        recentSearch.setText(result);

        // Setting the listener on every populate replaces the previous one, so a recycled holder
        // always searches for the text it currently shows.
        root.setOnClickListener((view) -> performSearch(result, view));

    }

}
