/*
 * Wraps a list item view in a RecyclerView holder without binding any data to it.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NoEntriesViewHolder extends RecyclerView.ViewHolder {
    public NoEntriesViewHolder(View itemView) {
        super(itemView);
    }
}
