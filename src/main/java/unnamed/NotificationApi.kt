/*
 * Retrofit endpoints for the user's notifications, each with userkey as a query parameter. One
 * fetches them, one posts a list of read markers and gets a NotificationResponse back, and one
 * acknowledges them with an empty body back.
 */
package unnamed

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NotificationApi {

    @GET("v3/user/notifications")
    suspend fun fetchNotifications(@Query("userkey") userKey: String): Response<NotificationResponse>

    @POST("v3/user/read")
    suspend fun markNotificationsRead(
        @Query("userkey") userKey: String,
        @Body notifications: List<NotificationRead>,
    ): Response<NotificationResponse>

    @GET("v3/user/acknowledge")
    suspend fun acknowledgeNotifications(@Query("userkey") userKey: String): Response<Unit>
}
