/*
 * Forwards host lifecycle events to a playback service and registers itself on construction.
 * Destroy, pause and resume each map to a matching service call. Stop also calls onHostPause, so
 * the usual pause-then-stop sequence calls it twice in a row.
 */
package com.longtailvideo.jwplayer.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverWpw implements LifecycleObserver {

    private PlaybackService service;

    public PrivateLifecycleObserverWpw(Lifecycle lifecycle, PlaybackService service) {
        this.service = service;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy(){
        service.onHostDestroy();
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause(){
        service.onHostPause();
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume(){
        service.onHostResume();
    }
    /**
     * Stop reuses the service's pause hook, since the service is given no separate stop call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void handleLifecycleStop(){
        service.onHostPause();
    }
}
