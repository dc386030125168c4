package unnamed

/** Where a daily read comes from: the daily post, the curated reads or the recommended ones. */
enum class ReadType {
    DailyPost,
    Curated,
    Recommended
}
