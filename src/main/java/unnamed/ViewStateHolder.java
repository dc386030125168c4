/*
 * Exposes state as a coroutine Flow; clear does nothing unless overridden.
 */
package unnamed;

public interface ViewStateHolder {
    default void clear() {
    }

    kotlinx.coroutines.flow.Flow getState();
}
