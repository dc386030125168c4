package unnamed

/**
 * One address suggestion of the address autocomplete: the main line (street), the secondary line
 * (town, region) and the full address. The list and the filled-in field show the full address.
 */
open class RequestTimeout(
    @JvmField val primaryText: String,
    @JvmField val secondaryText: String,
    @JvmField val fullText: String
) {
    /** The text the address field takes when this suggestion is chosen. */
    val text: String
        get() = fullText

    override fun toString(): String = fullText
}
