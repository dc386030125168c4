package unnamed

/**
 * The home feed's stage navigation: whether the feed can step back to the previous stage and
 * forward to the next one (the bottom navigation row's arrows).
 */
data class Navigation(
    val canGoBack: Boolean,
    val canGoForward: Boolean,
)
