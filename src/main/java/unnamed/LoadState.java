package unnamed;

/**
 * Five states; declaration order fixes each constant's ordinal.
 */
public enum LoadState {
    LOADING, READY, RESUMED, PAUSED, DESTROYED
}
