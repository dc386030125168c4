package unnamed;

public final class LifecycleStateHolder {
   public LifecycleState2 state;
   public LifecycleObserver2 observer;

   /**
    * The observer runs while state is the lower of the current and target states. Only afterwards
    * does state become the target.
    */
   public final void dispatchEvent(LifecycleOwner2 owner, LifecycleEvent event) {
      LifecycleState2 targetState = event.getTargetState();
      LifecycleState2 current = this.state;
      LifecycleState2 lowest = current;
      // A null target leaves state unchanged during the callback, then sets it to null.
      if (targetState != null) {
         if (targetState.compareTo(current) < 0) {
            lowest = targetState;
         }
      }

      this.state = lowest;
      this.observer.onStateChanged(owner, event);
      this.state = targetState;
   }
}
