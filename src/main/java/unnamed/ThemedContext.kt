package unnamed

/**
 * A context with a theme of its own over the host's (AppCompat's ContextThemeWrapper), which the
 * tooltip and consent screens inflate under.
 */
typealias ThemedContext = androidx.appcompat.view.ContextThemeWrapper
