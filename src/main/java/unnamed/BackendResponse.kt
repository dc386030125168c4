package unnamed

import java.net.URL

/**
 * The answer of the event upload backend to one request: the HTTP status, where a redirect points
 * (null when it is no redirect) and how long the backend asks to wait before the next request.
 */
data class BackendResponse(
    @JvmField val code: Int,
    @JvmField val redirectUrl: URL?,
    @JvmField val nextRequestWaitMillis: Long,
)
