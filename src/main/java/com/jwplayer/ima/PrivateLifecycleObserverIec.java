/*
 * Registers itself with the given Lifecycle in its constructor and, once that lifecycle reaches
 * ON_DESTROY, sets the static field f.j to null.
 */
package com.jwplayer.ima;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverIec implements LifecycleObserver {
    private f handler;

    public PrivateLifecycleObserverIec(Lifecycle lifecycle, f handler) {
        this.handler = handler;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        f.j = null;
    }
}
