/*
 * Calls b() on the given e instance once its Lifecycle reaches ON_DESTROY; because the constructor
 * registers the observer, constructing it is the only setup needed.
 */
package com.jwplayer.ima;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverIc implements LifecycleObserver {

    private e manager;

    public PrivateLifecycleObserverIc(Lifecycle lifecycle, e manager) {
        this.manager = manager;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        manager.b();
    }
}
