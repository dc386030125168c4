package unnamed

/** How often a reminder repeats: every day, every week, or just once. */
enum class ReminderFrequency {
    Daily,
    Weekly,
    OneTime,
}
