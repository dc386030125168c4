package unnamed

/** The daily reminders the user can turn on; the name is kept in dialog arguments and alarms. */
enum class ReminderType {
    PrenatalVitamins,
    Water
}
