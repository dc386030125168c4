/*
 * Declares a Retrofit call that fetches one video's metadata by its id.
 */
package com.fenvetix.pregbaby.ui.video

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface JWPlayerAPI {

    @GET("/v2/media/{videoId}")
    fun getMetaData(@Path("videoId") key: String): Call<JWVideoMetaData>

}
