/*
 * Builds a Retrofit instance for the GraphQL endpoint that parses responses with
 * GraphqlAdapterFactory and sends the auth cookies.
 */
package com.fenvetix.pregbaby.api.adapter

import com.fenvetix.authentication.AuthCookieManager
import com.fenvetix.pregbaby.api.endpoint.GraphqlEndpoint
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class GraphqlAdapter(
    private val okHttpClient: OkHttpClient,
    private val authCookieManager: AuthCookieManager,
    private val endpoint: GraphqlEndpoint
) {

    fun getRetrofitInstance(): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(endpoint.getUrl())
            addConverterFactory(GraphqlAdapterFactory)
            // newBuilder derives a separate client that carries the cookie jar, leaving the
            // injected OkHttpClient unchanged. Each call builds a new client and a new Retrofit.
            client(okHttpClient.newBuilder().cookieJar(authCookieManager).build())
        }.build()
    }
}
