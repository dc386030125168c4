/*
 * Builds a single Retrofit instance when the adapter is constructed, using a default OkHttp client
 * and Gson conversion.
 */
package com.fenvetix.pregbaby.ui.video

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class JWPlayerRestAdapterJSON {

    private val retrofitInstance = Retrofit.Builder().baseUrl("https://cdn.jwplayer.com")
        .client(OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun getRetrofitInstance(): Retrofit {
        return retrofitInstance
    }
}
