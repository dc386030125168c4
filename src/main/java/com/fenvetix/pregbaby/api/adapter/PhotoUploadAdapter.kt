/*
 * Builds a Retrofit instance for a base URL given by the caller, which parses XML responses with
 * the injected SimpleXml converter.
 */
package com.fenvetix.pregbaby.api.adapter

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

class PhotoUploadAdapter(
    private val httpClient: OkHttpClient,
    private val xmlConverter: SimpleXmlConverterFactory
) {

    fun retrofitInstance(baseUrl: String): Retrofit {
        return Retrofit.Builder().apply {
            // Retrofit rejects a base URL whose path does not end with "/".
            baseUrl(baseUrl)
            client(httpClient)
            addConverterFactory(xmlConverter)
        }.build()
    }
}
