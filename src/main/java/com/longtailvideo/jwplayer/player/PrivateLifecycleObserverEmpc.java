/*
 * Drives the player core from the host lifecycle. Pause deactivates it. Resume sets the display
 * view's visibility from the current player state and reactivates it. Destroy marks the core
 * destroyed, deactivates it and releases it.
 */
package com.longtailvideo.jwplayer.player;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jwplayer.pub.api.PlayerState;

public class PrivateLifecycleObserverEmpc implements LifecycleObserver {

    private PlayerCore player;

    public PrivateLifecycleObserverEmpc(Lifecycle lifecycle, PlayerCore player) {
        this.player = player;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy(){
        PlayerCore core = this.player;
        // The flag is set before setActive(false) and release(true), so both calls run with the
        // core already marked destroyed.
        core.isDestroyed = true;
        core.setActive(false);
        this.player.release(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private  void handleLifecyclePause(){
        player.setActive(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume(){
        boolean wasIdle = player.stateModel.state == PlayerState.IDLE;
        // 4 hides the view unless the player is idle
        player.displayView.setVisibility(!wasIdle ? 4 : 0);
        player.setActive(true);
    }
}
