/*
 * Keeps the signed-in member's notifications and unread count as LiveData, updated from a
 * notifications service. Every request needs the member's id and access token from the
 * application, returns silently without them, and sends a bearer header plus a Base64 user key.
 * Replies go through NotificationsCallback to onAcknowledge or onNotifications, which alone write
 * the mutable LiveData exposed read-only as notifications and unreadCount.
 */
package com.fenvetix.pregbaby.api.repository

import android.util.Base64
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.Notification
import com.fenvetix.pregbaby.api.model.NotificationRead
import com.fenvetix.pregbaby.api.model.NotificationResponse
import com.fenvetix.pregbaby.api.retrofit.NotificationsApi
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.util.NetworkUtil

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class NotificationRepository @Inject constructor(
    private val notificationsApi: NotificationsApi,
    private val application: PregBabyApplication,
    private val datastore: Datastore
) {
    /**
     * Read once at construction, then used both in the encoded user key and as each read record's
     * countryCode.
     */
    private val contentLocale = application.getString(R.string.content_locale)
    /**
     * Starts as an empty list rather than null, so notifications.value has no items before the
     * first fetch.
     */
    private val notificationsLiveData = MutableLiveData(emptyList<Notification>())
    private val unreadCountLiveData = MutableLiveData(0)

    val notifications: LiveData<List<Notification>> = notificationsLiveData
    val unreadCount: LiveData<Int> = unreadCountLiveData

    private fun bearerHeader(token: String): String {
        return "Bearer $token"
    }

    private fun notificationsBaseUrl(): String {
        return NetworkUtil.getBaseUrl(application, NetworkUtil.UrlType.NOTIFICATIONS, datastore)
    }

    private fun encodeUserKey(userKey: Long): String {
        // The key is the Base64 of "locale,memberId", e.g. locale en_US and member 42 encode
        // "en_US,42"; NO_WRAP keeps the result free of line breaks.
        return Base64.encodeToString("$contentLocale,$userKey".toByteArray(), Base64.NO_WRAP) ?: ""
    }

    /**
     * Adapts a Retrofit Callback to plain functions: successful and HTTP-error responses both
     * reach responseHandler, while network or conversion failures go to failureHandler, which by
     * default only logs the request.
     */
    inner class NotificationsCallback<T>(
        private val responseHandler: (Response<T>) -> Unit,
        private val failureHandler: (Call<T>, Throwable) -> Unit = { call, t ->
            Log.e("NotificationRepository", "Notifications request failed: ${call.request()}", t)
        }
    ) : Callback<T> {

        override fun onFailure(call: Call<T>, t: Throwable) {
            failureHandler(call, t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            responseHandler(response)
        }
    }

    fun acknowledgeNotifications() {
        // The member id and the token must both be present; if either is null, nothing is sent and
        // the state stays as it is.
        val userKey = application.member?.bcMemberId ?: return
        val token = application.member?.authAccessToken ?: return

        notificationsApi
            .acknowledgeNotifications(notificationsBaseUrl(), bearerHeader(token), encodeUserKey(userKey))
            .enqueue(NotificationsCallback(::onAcknowledge))
    }

    fun fetchNotifications() {
        val userKey = application.member?.bcMemberId ?: return
        val token = application.member?.authAccessToken ?: return

        notificationsApi
            .getAllNotifications(notificationsBaseUrl(), bearerHeader(token), encodeUserKey(userKey))
            .enqueue(NotificationsCallback(::onNotifications))
    }

    fun markAllNotificationsRead() {
        // Uses the list from the last fetch; a null value sends nothing.
        notifications.value?.let { markNotificationsRead(notificationsBaseUrl(), it) }
    }

    fun markNotificationRead(notification: Notification) {
        markNotificationsRead(notificationsBaseUrl(), listOf(notification))
    }

    internal fun onAcknowledge(response: Response<Void>) {
        if (response.isSuccessful) {
            // Only a successful acknowledge zeroes the count; the list is left unchanged.
            unreadCountLiveData.value = 0
        }
    }

    internal fun onNotifications(response: Response<NotificationResponse>) {
        if (response.isSuccessful) {
            // A successful reply with no body changes nothing; a null list becomes empty, while
            // the unread count is taken as sent.
            response.body()?.let {
                notificationsLiveData.value = it.notifications ?: emptyList()
                unreadCountLiveData.value = it.unreadCount
            }
        } else {
            Log.e("NotificationRepository", "Notifications response with missing body: ${response.errorBody()}")
        }
    }

    private fun markNotificationsRead(baseUrl: String, notifications: List<Notification>) {
        // An empty list makes no request.
        if (notifications.isNotEmpty()) {
            val userKey = application.member?.bcMemberId ?: return
            val token = application.member?.authAccessToken ?: return

            // The reply is handled like a fetch, so it replaces both the list and the unread
            // count.
            notificationsApi
                .markAllNotificationsRead(baseUrl, bearerHeader(token), encodeUserKey(userKey), toNotificationReads(notifications, userKey))
                .enqueue(NotificationsCallback(::onNotifications))
        }
    }

    private fun toNotificationRead(notification: Notification, bcMemberId: Long): NotificationRead {
        return NotificationRead().apply {
            contentId = notification.contentId
            countryCode = contentLocale
            userId = bcMemberId
            action = notification.action
        }
    }

    private fun toNotificationReads(notifications: List<Notification>, bcMemberId: Long): List<NotificationRead> {
        return notifications.map { toNotificationRead(it, bcMemberId) }
    }
}
