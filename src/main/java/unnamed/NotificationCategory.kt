package unnamed

/** The sections the notification settings screen groups the notification types under. */
enum class NotificationCategory {
    General,
    Promotions,
    Tools,
    Reminders,
    Community
}
