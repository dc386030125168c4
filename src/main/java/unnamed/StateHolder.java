/*
 * Mutable holder for a single AppRepository reference, initially null.
 */
package unnamed;

public final class StateHolder {
    public AppRepository state;
}
