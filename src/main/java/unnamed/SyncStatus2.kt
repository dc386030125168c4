package unnamed

/**
 * The sync status of growth records under the name their rows use: the same four states as
 * [SyncStatus], stored by name.
 */
typealias SyncStatus2 = SyncStatus
