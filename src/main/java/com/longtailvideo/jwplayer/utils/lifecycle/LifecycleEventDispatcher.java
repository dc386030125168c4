/*
 * Registers itself on a Lifecycle when constructed, and on ON_DESTROY calls dispose on each
 * listener stored for that event.
 */
package com.longtailvideo.jwplayer.utils.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;

public class LifecycleEventDispatcher implements LifecycleObserver {

  private List<LifecycleDisposable> disposables;

  public LifecycleEventDispatcher(Lifecycle lifecycleOwner) {
    lifecycleOwner.addObserver(this);
    disposables = new ArrayList<>();
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private void handleLifecycleDestroy() {
    for (LifecycleDisposable observable : disposables) {
      observable.dispose();
    }
  }

  public final void addListener(LifecycleEvent event, LifecycleEventListener listener) {
    // Events other than ON_DESTROY fall through, and their listener is not stored.
    switch (event) {
      case ON_DESTROY:
        // The cast requires the listener to implement LifecycleDisposable, or it throws
        // ClassCastException.
        disposables.add((LifecycleDisposable) listener);
        break;
    }
  }
}
