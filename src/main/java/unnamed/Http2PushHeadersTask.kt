package unnamed

import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Connection

/**
 * OkHttp's HTTP/2 push of request headers for a stream. Library code that R8 had merged into
 * DeferredAction (kind 2); no app code reaches it, the build uses OkHttp's own, and it stays out.
 */
class Http2PushHeadersTask(
    private val connection: Http2Connection?,
    private val count: Int,
    private val requestHeaders: List<*>
) : () -> Any? {

    override fun invoke(): Any? {
        val result = connection as Http2Connection
        val streamId = requestHeaders as List<Header>
        return Http2Connection.f(result, count, streamId)
    }
}
