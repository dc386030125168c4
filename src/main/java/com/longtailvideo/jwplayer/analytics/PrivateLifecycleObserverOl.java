/*
 * Ties an analytics tracker to a host lifecycle: the constructor registers this observer, and when
 * the host is destroyed the tracker's monitor is disabled.
 */
package com.longtailvideo.jwplayer.analytics;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverOl implements LifecycleObserver {

    private AnalyticsTracker tracker;

    public PrivateLifecycleObserverOl(Lifecycle lifecycle, AnalyticsTracker tracker) {
        this.tracker = tracker;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy(){
        tracker.monitor.disable();
    }
}
