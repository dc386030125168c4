package unnamed

import com.google.gson.Gson
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class GeoFetcher(
    private val service: V1Service
) {
    /**
     * Fetches geo information from the service; failures are logged and returned as an error result.
     */
    suspend fun fetch(): ApiResult<GeoResponse> = try {
        val response = service.fetchV1()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            CalendarUtils.toApiError(HttpException(response))
        } else {
            // The body is the service's JSON object; a missing field reads as empty.
            ApiSuccess(Gson().fromJson(body.charStream(), GeoResponse::class.java))
        }
    } catch (e: Throwable) {
        // Rethrown so coroutine cancellation propagates instead of becoming an error result.
        if (e is CancellationException) throw e
        Logger.error("GeoServiceRetrofit", e, { "Error fetching geo info" })
        CalendarUtils.toApiError(e)
    }
}
