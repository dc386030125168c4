/*
 * Reverses the content collection's auto-scroll direction when a horizontal scroll comes to rest
 * at either edge, then restarts its auto-scroll.
 */
package com.fenvetix.pregbaby.ui.nav.home.contentcollection;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger;
import unnamed.MeasuredValueLogMessage;

public final class ContentCollectionScrollListener extends RecyclerView.OnScrollListener {
    public final ContentCollectionRecyclerView recyclerView;

    public ContentCollectionScrollListener(ContentCollectionRecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Logger.e("ContentCollectionRecyclerView", null, new MeasuredValueLogMessage(newState, 3));
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ContentCollectionRecyclerView contentCollectionRecyclerView = this.recyclerView;
            // The end check runs first, so when the content fits and neither side can scroll, the
            // direction becomes EndToStart. When neither edge is reached, the direction is left as
            // it was, and auto-scroll restarts on every idle.
            if (!contentCollectionRecyclerView.canScrollHorizontally(1)) {
                contentCollectionRecyclerView.scrollDirection = ContentCollectionRecyclerView.ScrollDirection.EndToStart;
            } else if (!contentCollectionRecyclerView.canScrollHorizontally(-1)) {
                contentCollectionRecyclerView.scrollDirection = ContentCollectionRecyclerView.ScrollDirection.StartToEnd;
            }
            contentCollectionRecyclerView.restartAutoScroll();
        }
    }
}
