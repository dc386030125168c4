package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * Wraps NotificationApi. Every failure except coroutine cancellation comes back as an error
 * response instead of being thrown.
 */
class EncodedRequestClient(
    private val api: NotificationApi,
) : RequestClient {
    /**
     * Token comes first despite the parameter order. For example, token "abc" and timestamp 5 give
     * "abc,5", encoded as padded standard Base64 "YWJjLDU=".
     */
    @OptIn(ExperimentalEncodingApi::class)
    private fun encodeBase64(
        timestampMillis: Long,
        token: String,
    ): String = Base64.Default.encode("$token,$timestampMillis".encodeToByteArray())

    override suspend fun fetchRecord(
        timestampMillis: Long,
        authToken: String,
    ): CoreResponse<List<Notification>> =
        try {
            api
                .fetchNotifications(encodeBase64(timestampMillis, authToken))
                .mapResponse(::toRecordNode)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            toErrorResponse(e)
        }

    override suspend fun fetchItem(
        timestampMillis: Long,
        authToken: String,
    ): CoreResponse<AcknowledgeStatusResponse> =
        try {
            api
                .acknowledgeNotifications(encodeBase64(timestampMillis, authToken))
                .mapResponse(::toItemNode)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            toErrorResponse(e)
        }

    /**
     * Takes authToken before timestampMillis, unlike the other calls. The encoder still receives
     * them in its own order.
     */
    override suspend fun submitBatch(
        authToken: String,
        timestampMillis: Long,
        batch: ArrayList<Notification>,
    ): CoreResponse<NotificationResponse> =
        try {
            api
                .markNotificationsRead(
                    encodeBase64(timestampMillis, authToken),
                    batch,
                ).mapResponse(::toBatchNode)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            toErrorResponse(e)
        }
}
