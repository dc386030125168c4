/*
 * Supplies a Behavior object to whatever holds this provider.
 */
package unnamed;

public interface BehaviorProvider {
    Behavior getBehavior();
}
