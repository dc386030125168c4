/*
 * Pushes the player's viewable flag to a set of ViewableStateListener objects and to the player's
 * JavaScript through a trigger('viewable') call, resending the last pendingViewable value on
 * refresh and on ad play. The constructor observes resume, pause and destroy events, passes itself
 * to both event handlers with AD_PLAY and READY, and posts a FullscreenController task after 500
 * ms. onResume reposts that task, onPause cancels it, and onDestroy cancels it as well.
 */
package unnamed;

import android.os.Handler;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ViewabilityTracker implements PlaybackStateListener, CuesListener, Resumable, PlayerEventListener, AdPlayListener {
    public final JWPlayerView playerView;
    public final JsTriggerBridge bridge;
    public final com.longtailvideo.jwplayer.h.a.a.j adEvents;
    public final com.longtailvideo.jwplayer.h.a.a.a playbackEvents;
    /**
     * While this is null, refresh and onAdPlay send nothing.
     */
    public Boolean pendingViewable = null;
    public Handler handler = null;
    /**
     * A CopyOnWriteArraySet can be iterated while listeners are added or removed, without
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    public ViewabilityTracker(LifecycleEventDispatcher lifecycleEventDispatcher, JWPlayerView playerView, JsTriggerBridge jsTriggerBridge, com.longtailvideo.jwplayer.h.a.a.j setupEventHandler, com.longtailvideo.jwplayer.h.a.a.a adEventHandler) {
        this.playerView = playerView;
        this.bridge = jsTriggerBridge;
        this.adEvents = setupEventHandler;
        this.playbackEvents = adEventHandler;
        // new Handler() binds to the constructing thread's Looper, so construction must run on a
        // thread that has one, and delayed tasks run there.
        this.handler = new Handler();
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent2.ON_DESTROY, this);
        adEventHandler.U(AdEventType.AD_PLAY, this);
        setupEventHandler.U(SetupEvent.READY, this);
        this.handler.postDelayed(new FullscreenController(this, 19), 500L);
    }

    @Override
    public final void refresh() {
        Boolean viewable = this.pendingViewable;
        if (viewable != null) {
            notifyViewable(viewable);
        }
    }
    /**
     * Listeners are updated before the script is evaluated, and the script encodes viewable as 1
     * for true or 0 for false.
     */
    public final void notifyViewable(boolean viewable) {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((ViewableStateListener) it.next()).expectedVisible = viewable;
        }
        JsTriggerBridge jsTriggerBridge = this.bridge;
        jsTriggerBridge.getClass();
        String script = StringFormatter.join("trigger('viewable', ", "{ \"viewable\": " + (viewable ? 1 : 0) + " }", ");");
        MessageParser messageParser = jsTriggerBridge.jsBridge;
        messageParser.evaluate("playerInstance.".concat(script));
    }

    public final void cancelPendingCheck() {
        // Passing null removes every pending callback and message on this handler, including tasks
        // posted at construction and on resume.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onDestroy() {
        cancelPendingCheck();
        this.playbackEvents.Y(AdEventType.AD_PLAY, this);
        this.adEvents.Y(SetupEvent.READY, this);
    }

    @Override
    public final void onPause() {
        cancelPendingCheck();
    }

    @Override
    public final void onResume() {
        // Each resume posts a new task, so resuming twice without a pause in between can queue two
        // of them.
        this.handler.postDelayed(new FullscreenController(this, 19), 500L);
    }

    @Override
    public final void onAdPlay(AdPlayEvent adPlayEvent) {
        Boolean viewable = this.pendingViewable;
        if (viewable != null) {
            notifyViewable(viewable);
        }
    }


}
