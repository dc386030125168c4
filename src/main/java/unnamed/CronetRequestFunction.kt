/*
 * Starts a Cronet request to url with the given headers, a User-Agent header and caching disabled.
 * It then suspends until CronetCallback resumes the continuation with a UrlResponseInfo or null.
 */
package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine
import org.chromium.net.UrlResponseInfo

private suspend fun fireCronetRequest(url: RequestUrl, headers: Map<String, String>) = suspendCancellableCoroutine<UrlResponseInfo?> { cont ->
    val callback = CronetCallback(cont)
    val request = cronetEngine.newUrlRequestBuilder(url.value, callback, pool)
    headers.forEach { request.addHeader(it.key, it.value) }
    request.addHeader("User-Agent", AppLifecycleTracker.getCachedString())
    request.disableCache()
    request.build().start()
}
