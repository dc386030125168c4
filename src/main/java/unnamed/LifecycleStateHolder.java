/*
 * Forwards lifecycle events to one observer while tracking the holder's state.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

public final class LifecycleStateHolder {
   public Lifecycle.State state;
   public LifecycleObserver2 observer;

   public final void dispatchEvent(LifecycleOwner owner, Lifecycle.Event event) {
      Lifecycle.State targetState = event.getTargetState();
      Lifecycle.State current = this.state;
      Lifecycle.State lowest = current;
      if (targetState != null) {
         // During the callback the state is the lower of current and target, and after it the
         // target. RESUMED with ON_PAUSE shows STARTED both times, while CREATED with ON_START
         // shows CREATED during the call and STARTED after.
         if (targetState.compareTo(current) < 0) {
            lowest = targetState;
         }
      }

      this.state = lowest;
      this.observer.onStateChanged(owner, event);
      this.state = targetState;
   }
}
