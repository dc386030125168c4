/*
 * Abstract callback base: subclasses implement onStart and onStop for a StateObserver, and
 * listener holds a ControllerCallback that subclasses share.
 */
package unnamed;

public abstract class EventCallback2 {

    public ControllerCallback listener;

    public abstract void onStart(StateObserver params);

    public abstract void onStop(StateObserver params);
}
