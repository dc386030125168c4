package unnamed

/** Where a day of the highlighted week stands against today: already past, today, or to come. */
enum class HighlightMode {
    Past,
    Current,
    Future
}
