package unnamed

import java.util.concurrent.CancellationException

class GeoFetcher(
    private val service: V1Service
) {
    /**
     * Fetches geo information from the service; failures are logged and returned as an error result.
     */
    suspend fun fetch(): LegacyResult<GeoResponse> = try {
        service.fetchV1().mapData(GeoResponse::toGeoModel)
    } catch (e: Throwable) {
        // Rethrown so coroutine cancellation propagates instead of becoming an error result.
        if (e is CancellationException) throw e
        Logger.error("GeoServiceRetrofit", e, { "Error fetching geo info" })
        e.toErrorState()
    }
}
