package unnamed

import retrofit2.HttpException
import retrofit2.Response

/**
 * Turns a REST call's response into the repositories' result: an HTTP error status becomes the
 * error result of its HttpException; a successful body goes through [mapResult]'s mapper, and a
 * missing body or a body the mapper makes nothing of is a missing-data error.
 */
object ResultUtils {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> mapResult(response: Response<*>, mapper: (Any?) -> Any?): ApiResult<T> {
        if (!response.isSuccessful) return CalendarUtils.toApiError(HttpException(response))
        val body = response.body()
            ?: return ApiError(message = "Empty response body", httpCode = response.code(), type = ApiErrorType.MissingData)
        val mapped = mapper(body)
            ?: return ApiError(message = "Response could not be read", httpCode = response.code(), type = ApiErrorType.MissingData)
        return ApiSuccess(mapped as T)
    }
}
