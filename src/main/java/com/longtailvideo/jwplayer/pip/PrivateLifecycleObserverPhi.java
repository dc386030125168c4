package com.longtailvideo.jwplayer.pip;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Keeps the host's hostPaused flag in step with the host lifecycle: it is set on pause and cleared
 * on resume, with registration done in the constructor.
 */
public class PrivateLifecycleObserverPhi implements LifecycleObserver {
    private PictureInPictureHost host;

    public PrivateLifecycleObserverPhi(Lifecycle lifecycle, PictureInPictureHost host) {
        this.host = host;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause(){
        // Only the flag is written here, and no host method is called.
        host.hostPaused = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume(){
        host.hostPaused = false;
    }

}
