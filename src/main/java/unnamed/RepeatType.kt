package unnamed

/** How often a loyalty reward action can earn points: once a day, once a week, or only once. */
enum class RepeatType {
    Daily,
    Weekly,
    OneTime,
}
