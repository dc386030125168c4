/*
 * Retrofit GET to /info that sends the given string as the url query parameter, letting Retrofit
 * encode it.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.zdcore

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ZdCoreApi {
    @GET("/info")
    fun callZdCoreApi(
        @Query(value = "url", encoded = false) queryUrl: String
    ): Call<ZdCoreModel>
}
