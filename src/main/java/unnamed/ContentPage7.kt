package unnamed

/**
 * __typename is kept as received beside the page's data fragment.
 */
data class ContentPage7(
    val __typename: String,
    val contentPageDataFragment: ContentPageDataFragment,
) {
    /** The string form keeps the response type name, ContentPage. */
    override fun toString(): String = "ContentPage(__typename=$__typename, contentPageDataFragment=$contentPageDataFragment)"
}
