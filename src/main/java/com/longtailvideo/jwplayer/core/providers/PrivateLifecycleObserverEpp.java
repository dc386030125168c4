/*
 * Binds a media provider to the host lifecycle: destroy tears the provider down, and pause marks
 * it as no longer in the foreground.
 */
package com.longtailvideo.jwplayer.core.providers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class PrivateLifecycleObserverEpp implements LifecycleObserver {

    private MediaProvider provider;

    public PrivateLifecycleObserverEpp(Lifecycle lifecycle, MediaProvider provider) {
        this.provider = provider;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy(){
        // ON_DESTROY is delivered once per lifecycle, so destroy() runs once for each host.
        provider.destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause(){
        provider.isInForeground = false;
    }
}
