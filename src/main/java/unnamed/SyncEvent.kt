package unnamed

/**
 * An event of the calendar's record sync, which RecordSynchronizer takes with the store's snapshot
 * (PregnancyInfoSuspendLambda's default kind): MetadataUpdate, the calendar's metadata changed.
 */
interface SyncEvent
