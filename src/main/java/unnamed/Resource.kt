package unnamed

/**
 * A value loaded for a screen and where its loading stands: not started ([ResourceIdle]), in
 * progress ([ResourceLoading], perhaps with earlier data), done ([ResourceSuccess]) or failed
 * ([ResourceError], perhaps with stale data).
 */
sealed class Resource {
    abstract val data: Any?
}

/** Nothing requested yet. */
class ResourceIdle : Resource() {
    override val data: Any? get() = null

    override fun equals(other: Any?): Boolean = other is ResourceIdle

    override fun hashCode(): Int = ResourceIdle::class.hashCode()

    override fun toString(): String = "ResourceIdle"
}

/** Loading; [data] is what was shown before, if anything. */
data class ResourceLoading(override val data: Any? = null) : Resource()

/** Loaded. */
data class ResourceSuccess(override val data: Any?) : Resource()

/**
 * Failed with [message] and [code] (an HTTP status, or 500 for a local failure); [cause] is the
 * throwable behind it, [request] what was asked for and [data] what was shown before, if anything.
 */
data class ResourceError(
    val message: String = "",
    val code: Int = -1,
    val type: ApiErrorType = ApiErrorType.General,
    val cause: Throwable? = null,
    val request: Any? = null,
    override val data: Any? = null
) : Resource() {
    val error: Throwable?
        get() = cause
}
