/*
 * A contract for objects that expose an int-array state, react to state changes and jump to their
 * current state.
 */
package unnamed;

public interface StatefulView {
    void jumpToCurrentState();

    int[] getState();

    boolean onStateChange(int[] state);
}
