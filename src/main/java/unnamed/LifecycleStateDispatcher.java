/*
 * Records a load's outcome and posts the completion to each registered load-state listener on a
 * handler's thread. It clears the shared static instance when the lifecycle dispatcher reports
 * destroy.
 */
package unnamed;

import android.os.Handler;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LifecycleStateDispatcher implements LoadStateListener, PlaybackStateListener {
    public static LifecycleStateDispatcher instance;
    /**
     * CopyOnWriteArraySet ignores duplicate listeners and lets onComplete iterate a snapshot while
     * listeners are added or removed.
     */
    public final CopyOnWriteArraySet<LoadStateListener> observers = new CopyOnWriteArraySet<>();
    public LoadState state = LoadState.UNSTARTED;
    public boolean succeeded = false;
    public final Handler handler;
    public final String tag;

    public LifecycleStateDispatcher(LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, ReaderUtils readerUtils, PlayerContainer container, String tag) {
        this.handler = handler;
        this.tag = tag;
        // This registration ties onDestroy to the lifecycle's ON_DESTROY event.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
    }

    @Override
    public final void onComplete(boolean succeeded) {
        this.succeeded = succeeded;
        this.state = LoadState.COMPLETE;
        // Notify every registered listener on the handler's thread.
        for (LoadStateListener listener : this.observers) {
            this.handler.post(new LoadStateNotifier(this, listener, 1));
        }
    }

    @Override
    public final void onDestroy() {
        instance = null;
    }
}
