package unnamed

/**
 * The outcome of a repository or API call: an [ApiSuccess] carrying the data, or an [ApiError]
 * telling what went wrong.
 */
sealed class ApiResult<out T> : ConsentFeedData

/**
 * A call that succeeded, with what it returned.
 */
data class ApiSuccess<out T>(@JvmField val data: T) : ApiResult<T>()
