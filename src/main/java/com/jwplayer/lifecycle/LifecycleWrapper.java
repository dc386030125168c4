/*
 * Forwards an androidx Lifecycle's resume, pause, stop and destroy callbacks to LifecycleListener
 * objects, while create and start are ignored. Each listener is wrapped in a
 * LifecycleObserverWrapper that is registered on a Lifecycle held only weakly. A concurrent map
 * keyed by listener makes sure one listener has at most one wrapper registered.
 */
package com.jwplayer.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LifecycleWrapper {

  /**
   * Held weakly, so once the Lifecycle has been collected, addObserver returns without registering
   * anything.
   */
  private final WeakReference<Lifecycle> owner;
  /**
   * Keys use the listener's equals and hashCode, so equal listeners share one slot.
   */
  private final Map<LifecycleListener, LifecycleObserverWrapper> observers = new ConcurrentHashMap<>();

  public LifecycleWrapper(Lifecycle owner) {
    this.owner = new WeakReference<>(owner);
  }

  public final void addObserver(LifecycleListener listener) {
    Lifecycle owner = this.owner.get();
    if (owner == null) {
      return;
    }

    LifecycleObserverWrapper observerWrapper = new LifecycleObserverWrapper(listener);
    // Adding listener L twice puts a second wrapper in the map, and the first is removed from the
    // Lifecycle, so L still gets one callback per event.
    LifecycleObserverWrapper previous = observers.put(listener, observerWrapper);
    if (previous != null) {
      owner.removeObserver(previous);
    }
    owner.addObserver(observerWrapper);
  }

  // Forwards the owner's lifecycle callbacks to a LifecycleListener.
  public static class LifecycleObserverWrapper implements DefaultLifecycleObserver {
    private final LifecycleListener observer;

    public LifecycleObserverWrapper(LifecycleListener listener) {
      observer = listener;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
      // NA
    }

    @Override
    public void onResume(LifecycleOwner owner) {
      observer.onResume();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
      observer.onPause();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
      observer.onDestroy();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
      // NA
    }

    @Override
    public void onStop(LifecycleOwner owner) {
      observer.onStop();
    }

  }
}
