/*
 * Posts a Notification carried inside a broadcast intent. It reads the id from
 * EXTRA.notification_id and the Notification from EXTRA.notification, then passes both to
 * NotificationManager.notify. A missing intent, id, notification or manager ends the call without
 * posting.
 */
package com.fenvetix.pregbaby.ui.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import unnamed.Logger

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Logger.debug("NotificationReceiver", null) { "onReceive" }
        if (intent == null) return

        // A missing extra reads as -1, so it is rejected by the same check as any negative id.
        val id = intent.getIntExtra("EXTRA.notification_id", -1).takeIf { it >= 0 } ?: return

        // Reading the parcelable may fail; a failure is logged and treated as missing
        val parcelable: Parcelable? = intent.extras?.let { extras ->
            try {
                // On API 33 and above the class-typed getParcelable is used. Older versions fall
                // back to the untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("EXTRA.notification", Notification::class.java)
                } else {
                    extras.getParcelable<Parcelable>("EXTRA.notification")
                }
            } catch (e: Throwable) {
                Logger.error("BundleUtils", e) { "Failed to read parcelable" }
                null
            }
        }
        val notification = parcelable as Notification? ?: return

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return

        Logger.debug("NotificationReceiver", null) { "onReceive - notify $id" }
        // Posting with an id that is already showing replaces that notification.
        notificationManager.notify(id, notification)
    }
}
