package unnamed

/**
 * The error results that repositories return when a call or its mapping fails.
 */
object Results {

    /** The error result of [error]: its message and the error as the cause. */
    @JvmStatic
    fun failure(error: Throwable): ApiError = ApiError(message = error.message.orEmpty(), cause = error)

    /** The same as [failure]. */
    @JvmStatic
    fun errorOf(error: Throwable): ApiError = failure(error)

    /** A failed [result] passed on as this call's result. */
    @JvmStatic
    fun failureOf(result: ApiResult<*>): ApiError = result as ApiError
}
