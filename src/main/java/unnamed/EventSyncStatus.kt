package unnamed

/**
 * The sync status of calendar events under the name their rows and the event sync use: the same
 * four states as [SyncStatus], stored by name.
 */
typealias EventSyncStatus = SyncStatus
