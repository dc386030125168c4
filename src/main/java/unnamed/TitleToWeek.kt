package unnamed

/**
 * The details of a bumpie-tab item event for analytics: the item's [title] (its file name), the
 * [action] taken on it and the [day] it was made.
 */
data class TitleToWeek(val title: String?, val action: String, val day: String)
