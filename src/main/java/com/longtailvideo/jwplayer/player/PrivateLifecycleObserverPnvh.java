/*
 * Routes host lifecycle events to the player controller. Pause and resume call its host hooks.
 * Destroy runs the pause hook and then detaches the controller from the ad and playback event
 * handlers.
 */
package com.longtailvideo.jwplayer.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.longtailvideo.jwplayer.core.events.types.AdEventType;
import com.longtailvideo.jwplayer.core.events.types.PlaybackEventType;

public class PrivateLifecycleObserverPnvh implements LifecycleObserver {

    private PlayerController controller;

    public PrivateLifecycleObserverPnvh(Lifecycle lifecycle, PlayerController controller) {
        this.controller = controller;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy(){
        controller.onHostPause();
        // The controller is unregistered for AD_PLAY and READY only after the pause hook has run,
        // so it is no longer registered for those two event types once the host is gone.
        controller.adEventHandler.removeListener(AdEventType.AD_PLAY, controller);
        controller.playbackEventHandler.removeListener(PlaybackEventType.READY, controller);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause(){
        controller.onHostPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume(){
        controller.onHostResume();
    }

}
