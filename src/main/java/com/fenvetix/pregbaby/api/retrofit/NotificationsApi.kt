/*
 * Retrofit calls for the user's notifications: fetch them, acknowledge them, and post a list of
 * read markers. Each call takes the base URL as a path segment placed before the version, plus an
 * Authorization header and a userkey query parameter. Each returns a Call that the caller must
 * execute or enqueue.
 */
package com.fenvetix.pregbaby.api.retrofit

import com.fenvetix.pregbaby.api.model.NotificationRead
import com.fenvetix.pregbaby.api.model.NotificationResponse
import kotlin.jvm.JvmSuppressWildcards
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsApi {

    companion object {
        /**
         * All three paths use this constant, so changing it moves every notification call to
         * another API version.
         */
        const val VERSION = "v3"
    }

    /**
     * With encoded = true, the base URL is inserted without percent-escaping its slashes and
     * colon, so the final address is the base URL followed directly by v3/user/notifications.
     */
    @GET("{base_url}$VERSION/user/notifications")
    fun getAllNotifications(
        @Path(
            value = "base_url",
            encoded = true
        ) baseUrl: String, @Header("Authorization") authHeader: String,
        @Query("userkey") userKey: String
    ): Call<NotificationResponse>

    @GET("{base_url}$VERSION/user/acknowledge")
    fun acknowledgeNotifications(
        @Path(
            value = "base_url",
            encoded = true
        ) baseUrl: String, @Header("Authorization") authHeader: String,
        @Query("userkey") userKey: String
    ): Call<Void>

    @POST("{base_url}$VERSION/user/read")
    @JvmSuppressWildcards
    fun markAllNotificationsRead(
        @Path(
            value = "base_url",
            encoded = true
        ) baseUrl: String, @Header("Authorization") authHeader: String,
        @Query("userkey") userKey: String,
        @Body notifications: List<NotificationRead>
    ): Call<NotificationResponse>
}
