/*
 * Detaches a b_2 instance from its event sources when its Lifecycle is destroyed, after the
 * constructor has registered the observer. On ON_DESTROY it calls b on each of the fields c, d,
 * e_3 and j with an event type and the instance. The events covered are PLAY, ERROR, PAUSE, IDLE,
 * PLAYLIST_COMPLETE, AD_BREAK_START, AD_BREAK_END and CAST. It then removes the instance as an
 * accessibility state change listener from o.
 */
package com.jwplayer.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.longtailvideo.jwplayer.core.a.b.k;
import com.longtailvideo.jwplayer.core.a.b.l;

public class PrivateLifecycleObserverChh implements LifecycleObserver {
    private b_2 player;

    public PrivateLifecycleObserverChh(Lifecycle lifecycle, b_2 player) {
        this.player = player;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        this.player.c.b(k.PLAY, this.player);
        this.player.c.b(k.ERROR, this.player);
        this.player.c.b(k.PAUSE, this.player);
        this.player.c.b(k.IDLE, this.player);
        this.player.d.b(l.PLAYLIST_COMPLETE, this.player);
        this.player.e_3.b(com.longtailvideo.jwplayer.core.a.b.a_2.AD_BREAK_START, this.player);
        this.player.e_3.b(com.longtailvideo.jwplayer.core.a.b.a_2.AD_BREAK_END, this.player);
        this.player.j.b(com.longtailvideo.jwplayer.core.a.b.e.CAST, this.player);
        this.player.o.removeAccessibilityStateChangeListener(this.player);
    }
}
