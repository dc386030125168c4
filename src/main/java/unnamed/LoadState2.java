/*
 * Five load states, declared in ordinal order from LOADING to DESTROYED.
 */
package unnamed;

public enum LoadState2 {
    LOADING, READY, RESUMED, PAUSED, DESTROYED
}
