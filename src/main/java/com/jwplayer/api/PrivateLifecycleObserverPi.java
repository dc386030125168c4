/*
 * Ties cleanup and pause/resume work of a b_2 instance to an Android Lifecycle; the constructor
 * registers the observer and the lifecycle then calls the three annotated handlers. On destroy, it
 * removes matching entries from three weak-reference lists in player.e_3 and calls b on o_2 for
 * two objects. It then calls c() on each UI component and clears the map, and finally empties the
 * fields of player.N. Pause and resume call d() or e() on every entry of a_5, and pause is skipped
 * when M.a() returns true.
 */
package com.jwplayer.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jwplayer.ui.j;
import com.longtailvideo.jwplayer.analytics.l;
import com.longtailvideo.jwplayer.c.a.b;
import com.longtailvideo.jwplayer.core.update.c_2;
import com.longtailvideo.jwplayer.core.v;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class PrivateLifecycleObserverPi implements LifecycleObserver {
    private b_2 player;

    /**
     * Registering here means constructing the observer is the only setup a caller needs.
     */
    public PrivateLifecycleObserverPi(Lifecycle lifecycle, b_2 player) {
        this.player = player;
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void handleLifecycleDestroy() {
        b_2 player = this.player;
        player.deregisterActivityForPip();
        c_2 updateHandler = player.e_3;
        v playbackService = player.d_3;
        com.longtailvideo.jwplayer.core.a.d.c_2 jwplayerMediaControllerDestroyListener = player.p_2;
        com.longtailvideo.jwplayer.analytics.c_2 analyticsControllerDestroyListener = player.n_2;
        WeakReference<v> weakServiceRef = null;
        // Each list is searched by identity, comparing the target each weak reference still holds;
        // when several references match, the last one found is the one removed.
        Iterator iter = updateHandler.e.iterator();
        while(iter.hasNext()) {
            WeakReference ref = (WeakReference)iter.next();
            if (ref.get() == playbackService) {
                weakServiceRef = ref;
            }
        }
        // The list stores the WeakReference wrappers, so the wrapper found above, not the target,
        // is what must be passed to remove.
        if (weakServiceRef != null) updateHandler.e.remove(weakServiceRef);
        WeakReference<com.longtailvideo.jwplayer.core.a.d.c_2> controllerRef = null;
        iter = updateHandler.f.iterator();
        while(iter.hasNext()) {
            WeakReference ref = (WeakReference)iter.next();
            if (ref.get() == jwplayerMediaControllerDestroyListener) {
                controllerRef = ref;
            }
        }
        updateHandler.f.remove(controllerRef);

        WeakReference<com.longtailvideo.jwplayer.analytics.c_2> analyticsRef = null;
        iter = updateHandler.g_3.iterator();
        while(iter.hasNext()) {
            WeakReference ref = (WeakReference)iter.next();
            if (ref.get() == analyticsControllerDestroyListener) {
                analyticsRef = ref;
            }
        }
        updateHandler.g_3.remove(analyticsRef);
        // Calls b on o_2 with the same two objects that the resume handler passes to a.
        player.o_2.b(player.q_2);
        player.o_2.b(player.E);
        j playerUi = player.L.a;
        // Every component gets c() before the map is cleared; clearing only after the loop avoids
        // changing the map while its values are being iterated.
        Iterator componentIterator = playerUi.a.values().iterator();

        while(componentIterator.hasNext()) {
            com.jwplayer.ui.c.c_2 component = (com.jwplayer.ui.c.c_2)componentIterator.next();
            component.c();
        }

        playerUi.a.clear();
        b pipHandler = player.N;
        // pipHandler.a is used for the b call before the three fields are set to null, so this
        // order must be kept.
        pipHandler.a();
        pipHandler.a.b(pipHandler);
        pipHandler.a = null;
        pipHandler.c = null;
        pipHandler.b = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void handleLifecyclePause() {
        b_2 playerImpl = this.player;
        // When M.a() returns true, the d() calls are skipped, while the resume handler below calls
        // e() on every listener regardless.
        if (!playerImpl.M.a()) {
            Iterator listenerIterator = playerImpl.a_5.iterator();

            while(listenerIterator.hasNext()) {
                l listener = (l)listenerIterator.next();
                listener.d();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void handleLifecycleResume() {
        b_2 player = this.player;
        // Calls a on o_2 with the same two objects that the destroy handler passes to b, each time
        // the lifecycle resumes.
        player.o_2.a(player.q_2);
        player.o_2.a(player.E);
        Iterator listenerIterator = player.a_5.iterator();

        while(listenerIterator.hasNext()) {
            l listener = (l)listenerIterator.next();
            listener.e();
        }
    }
}
