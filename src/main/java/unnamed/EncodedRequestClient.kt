package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import retrofit2.HttpException
import retrofit2.Response

/**
 * Wraps NotificationApi for NotificationRepository. Every failure except coroutine cancellation
 * comes back as an [ApiError] instead of being thrown.
 */
class EncodedRequestClient(
    private val api: NotificationApi,
) {
    /**
     * The user key: the string comes first despite the parameter order. For example, "abc" and 5
     * give "abc,5", encoded as padded standard Base64 "YWJjLDU=".
     */
    @OptIn(ExperimentalEncodingApi::class)
    private fun encodeBase64(
        timestampMillis: Long,
        token: String,
    ): String = Base64.Default.encode("$token,$timestampMillis".encodeToByteArray())

    /** Acknowledges the user's notifications (the unread count starts again from 0). */
    suspend fun fetchRecord(
        timestampMillis: Long,
        authToken: String,
    ): ApiResult<Unit> =
        try {
            val response = api.acknowledgeNotifications(encodeBase64(timestampMillis, authToken))
            if (response.isSuccessful) ApiSuccess(Unit) else CalendarUtils.toApiError(HttpException(response))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            CalendarUtils.toApiError(e)
        }

    /** The user's notifications and unread count. */
    suspend fun fetchItem(
        timestampMillis: Long,
        authToken: String,
    ): ApiResult<NotificationResponse> =
        try {
            api.fetchNotifications(encodeBase64(timestampMillis, authToken)).toApiResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            CalendarUtils.toApiError(e)
        }

    /**
     * Marks the batch read. Takes authToken before timestampMillis, unlike the other calls. The
     * encoder still receives them in its own order.
     */
    suspend fun submitBatch(
        authToken: String,
        timestampMillis: Long,
        batch: List<NotificationRead>,
    ): ApiResult<NotificationResponse> =
        try {
            api
                .markNotificationsRead(
                    encodeBase64(timestampMillis, authToken),
                    batch,
                ).toApiResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            CalendarUtils.toApiError(e)
        }

    /** A successful response with a body is a success; an empty body is missing data. */
    private fun <T : Any> Response<T>.toApiResult(): ApiResult<T> {
        if (!isSuccessful) return CalendarUtils.toApiError(HttpException(this))
        val body = body() ?: return ApiError(message = "Response body is empty", httpCode = code(), type = ApiErrorType.MissingData)
        return ApiSuccess(body)
    }
}
