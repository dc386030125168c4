/*
 * Relays host pause and resume events to the stream manager passed in, which is held for the
 * observer's lifetime. The observer registers itself on construction and handles no other
 * lifecycle events.
 */
package com.longtailvideo.jwplayer.ima.dai;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverDc implements LifecycleObserver {

    private DaiStreamManager streamManager;

    public PrivateLifecycleObserverDc(Lifecycle lifecycle, DaiStreamManager streamManager) {
        this.streamManager = streamManager;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause(){
        streamManager.onHostPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume(){
        streamManager.onHostResume();
    }
}
