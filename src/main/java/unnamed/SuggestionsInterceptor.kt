package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * ServiceFactory2 adds it to the email validation service's own client (kind 1): the service answers
 * in JSON (the Gson converter reads it), so each request asks for JSON.
 */
class SuggestionsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
