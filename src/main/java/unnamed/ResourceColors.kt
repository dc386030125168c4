package unnamed

/** The context resource helpers (colours, drawables, permissions, system services): AndroidX ContextCompat. */
typealias ResourceColors = androidx.core.content.ContextCompat
