package unnamed

/**
 * Told the system bars' insets of a window (see [InsetsHelper]): the top inset and the bottom
 * inset, in pixels, for the screen to pad or move its bars by.
 */
interface InsetsListener {
    fun applyInsets(top: Int, bottom: Int)
}
