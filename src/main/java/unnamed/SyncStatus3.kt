package unnamed

/**
 * The record sync status of users, children and addresses under the name their rows use: the
 * same four states as [SyncStatus], stored by name.
 */
typealias SyncStatus3 = SyncStatus
