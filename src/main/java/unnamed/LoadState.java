/*
 * Three load states: not started, pending and complete.
 */
package unnamed;

public enum LoadState {
    UNSTARTED,
    PENDING,
    COMPLETE
}
