/*
 * Passes the repository's notification LiveData straight through and forwards mark-read requests
 * to it.
 */
package com.fenvetix.pregbaby.ui.nav.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.fenvetix.pregbaby.api.model.Notification
import com.fenvetix.pregbaby.api.repository.NotificationRepository

class NotificationViewModel(private val repository: NotificationRepository) : ViewModel() {

    val notifications: LiveData<List<Notification>>
        get() = repository.notifications

    fun markAllNotificationsRead() {
        repository.markAllNotificationsRead()
    }

    fun markNotificationRead(notification: Notification?) {
        // A null argument throws NullPointerException here.
        repository.markNotificationRead(notification!!)
    }

}
