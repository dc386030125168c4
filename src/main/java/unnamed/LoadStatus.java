/*
 * Enumerates six load states, from pending and running to complete, failed or cleared.
 */
package unnamed;

public enum LoadStatus {
    PENDING,
    RUNNING,
    WAITING_FOR_SIZE,
    COMPLETE,
    FAILED,
    CLEARED
}
