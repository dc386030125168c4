/*
 * Rewrites outgoing OkHttp requests so their bodies are sent gzip-encoded, leaving other requests
 * untouched.
 */
package unnamed

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response

class GzipRequestInterceptor(val mediaType: MediaType) : Interceptor {
    // Compresses the body of any non-GET request that has no Content-Encoding yet
    override fun intercept(chain: Interceptor.Chain): Response {
        // Requests with a null body also pass through as they are; the rest keep their method and
        // get a GzipRequestBody built from the original request and this interceptor.
        return chain.proceed(
            chain.request().takeIf { request ->
                request.header("Content-Encoding") != null || request.method == "GET" || request.body == null
            } ?: chain.request().let {
                it.newBuilder().header("Content-Encoding", "gzip")
                    .method(it.method, GzipRequestBody(it, this))
                    .build()
            }
        )
    }
}
