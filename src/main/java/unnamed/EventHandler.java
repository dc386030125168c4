/*
 * Callback that handles a work spec under a given dispatch strategy.
 */
package unnamed;

public interface EventHandler {
    void handle(WorkSpec workSpec, DispatchStrategy strategy);
}
