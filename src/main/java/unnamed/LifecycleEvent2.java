/*
 * Six lifecycle events declared from creation to destruction, so ordinals 0 to 5 follow that
 * order.
 */
package unnamed;

public enum LifecycleEvent2 {
   ON_CREATE,
   ON_START,
   ON_RESUME,
   ON_PAUSE,
   ON_STOP,
   ON_DESTROY;
}
