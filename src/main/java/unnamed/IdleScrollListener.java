/*
 * Calls the callback's h once each time the list comes to rest after it has actually moved.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class IdleScrollListener extends RecyclerView.OnScrollListener {
    public final x47 callback;
    public boolean scrolled;

    public IdleScrollListener(x47 callback) {
        this.callback = callback;
        this.scrolled = false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. The flag is cleared before the call, so each
        // movement yields a single call.
        if (newState == 0 && this.scrolled) {
            this.scrolled = false;
            this.callback.h();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) {
            this.scrolled = true;
        }
    }
}
