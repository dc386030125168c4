/*
 * Represents a failed API result carrying a message, error code, HTTP code (-1 by default), an
 * error type and a cause.
 */
package unnamed

data class ApiError(
        val message: String = "",
        val errorCode: String = "",
        val httpCode: Int = -1,
        val type: ApiErrorType = ApiErrorType.General,
        val cause: Throwable? = null,
        val cached: Any? = null,
) : ApiResult<Nothing>() {
    companion object {
        @JvmStatic
        fun withCached(e: ApiError, cached: Any?): ApiError {
            // Copies every field but swaps in the given cached value.
            return ApiError(e.message, e.errorCode, e.httpCode, e.type, e.cause, cached)
        }
    }
}
