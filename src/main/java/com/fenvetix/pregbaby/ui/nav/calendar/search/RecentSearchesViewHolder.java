package com.fenvetix.pregbaby.ui.nav.calendar.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;

import java.lang.ref.WeakReference;

/**
 * Row showing one past query. Tapping it reruns that query on the activity.
 */
public class RecentSearchesViewHolder extends RecyclerView.ViewHolder {

    //    We don't alias a strong reference to the activity, to avoid creeping leaks.
    private static WeakReference<CalendarSearchActivity> activityRef;
    private TextView recentSearch;
    private View root;

    private RecentSearchesViewHolder(View itemView) {
        super(itemView);
        recentSearch = itemView.findViewById(R.id.recent_search);
        root = itemView.findViewById(R.id.root);
    }

    private static void performSearch(String query, View view) {
        // The activity may already be collected. In that case the tap does nothing.
        CalendarSearchActivity activity = activityRef.get();
        if (null != activity) {
            activity.submitSearch(query);
        }
    }

    public static RecentSearchesViewHolder build(WeakReference<CalendarSearchActivity> activity, ViewGroup parent) {
        // The field is static, so the latest build call sets the activity for every holder,
        // including ones built earlier.
        activityRef = activity;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_recent_search_item, parent, false);
        return new RecentSearchesViewHolder(view);
    }

    public void populate(String result) {
        recentSearch.setText(result);

        // The listener captures this row's text, so a recycled row that is rebound searches its
        // new value.
        root.setOnClickListener((view) -> performSearch(result, view));

    }

}
