package unnamed

/**
 * __typename holds the GraphQL type name of the returned object.
 */
public data class ContentPage3(
    val __typename: String,
    val contentPageFeedFragment: ContentPageFeedFragment
) {
    /** The string form keeps the response type name, ContentPage. */
    override fun toString(): String = "ContentPage(__typename=$__typename, contentPageFeedFragment=$contentPageFeedFragment)"
}
