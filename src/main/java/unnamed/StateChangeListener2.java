/*
 * Callback told whether the work item with the given id is currently constrained.
 */
package unnamed;

public interface StateChangeListener2 {

    void onStateChanged(WorkIdentifier workSpecId, boolean isConstrained);
}
