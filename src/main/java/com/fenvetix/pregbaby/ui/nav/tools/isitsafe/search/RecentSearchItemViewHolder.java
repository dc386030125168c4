/*
 * Shows one recent search term in a list row and, when the row's text is tapped, sends a local
 * broadcast with the action "recent_search" that carries the term under "search_term". The
 * constructor keeps the Context so the click can reach the LocalBroadcastManager, and setContent
 * must run before any tap.
 */
package com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;

public class RecentSearchItemViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private TextView searchText;

    public RecentSearchItemViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        searchText = view.findViewById(R.id.search_text);
    }

    /**
     * The click only forwards the term, so what happens next depends on whichever receiver is
     * registered for "recent_search" on the same LocalBroadcastManager.
     */
    private void onSearchItemClicked(String text, View view) {
        sendRecentSearchBroadcast(text);
    }

    private void sendRecentSearchBroadcast(String searchText) {
        Intent intent = new Intent("recent_search");
        intent.putExtra("search_term", searchText);

        // A LocalBroadcastManager broadcast is delivered only to receivers registered with this
        // manager inside the app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void setContent(String text) {
        searchText.setText(text);
        // The lambda captures the term passed in, so each rebind of a recycled row replaces the
        // listener and a tap always sends the term currently shown.
        searchText.setOnClickListener(((view) -> onSearchItemClicked(text, view)));
    }
}
