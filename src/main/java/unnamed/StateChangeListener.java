package unnamed;

import androidx.lifecycle.LifecycleOwner;
/**
 * Receives lifecycle state changes.
 */
public interface StateChangeListener extends androidx.lifecycle.LifecycleObserver {
  /**
   * Called when a state transition event happens.
   *
   * @param source   The source of the event
   * @param event The event
   */
  void onStateChanged(LifecycleOwner source, androidx.lifecycle.Lifecycle.Event event);
}
