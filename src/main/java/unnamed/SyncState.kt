package unnamed

/**
 * Where the app calendar sync stands: not run yet, running, done, or failed. Stored as a
 * preference by its preference value.
 */
enum class SyncState {
    Initial,
    Running,
    Synced,
    Failed;

    companion object
}
