package unnamed

/**
 * A block quote with an optional cite attribute.
 */
data class BlockQuote(
    val cite: String?
) : ButtonBase()
