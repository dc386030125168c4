package unnamed

import okhttp3.Interceptor
import okhttp3.Response

/**
 * ServiceFactory2 adds it to the registry info service's own client (its default kind): the service
 * answers in JSON (the Gson converter reads RegistryInfoSummaryJson), so each request asks for JSON.
 */
class RegistryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
