package unnamed

/**
 * The growth tracker's sync service (GrowthTrackerSyncWorker's): sends the user's records that
 * changed on the device and gets back the records changed on the server since [sync]'s start
 * timestamp (all of them when null), with the server's new sync time.
 */
interface GrowthService {

    /** An [ApiSuccess] carries the server's records and sync time; an [ApiError] says why not. */
    suspend fun sync(startTimestamp: Long?, records: List<GrowthTrackerRecord>): ApiResult<GrowthSyncResponse>
}

/** What a sync brings back: the server's sync time and the records it sends down. */
class GrowthSyncResponse(
    val timestamp: Long,
    val records: List<GrowthTrackerRecord>,
)
