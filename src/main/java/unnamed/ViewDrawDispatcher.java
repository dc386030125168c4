package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawDispatcher implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final DrawTracker owner;

    public ViewDrawDispatcher(DrawTracker owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        // The work is posted instead of being run inside the draw pass.
        TaskRunnable task = new TaskRunnable(9, this, this);
        // A new task is posted for every draw callback, so each frame queues one.
        MainHandlers.get().post(task);
    }
}
