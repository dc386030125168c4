package unnamed

/**
 * A list row whose appearance on screen is tracked: [getIdentifier] names the content (a null or
 * filtered name is not tracked) and [createImpression] builds the impression sent when the row
 * becomes visible.
 */
interface ContentRenderer {
    fun getIdentifier(): String?

    fun createImpression(): Impression
}
