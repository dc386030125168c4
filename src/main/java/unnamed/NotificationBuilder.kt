package unnamed

/** Builds a notification for a channel: AndroidX NotificationCompat.Builder. */
typealias NotificationBuilder = androidx.core.app.NotificationCompat.Builder
