package unnamed

/**
 * Pairs a __typename string with a content page feed fragment; toString prints it as ContentPage.
 */
data class ContentPage6(
    val __typename: String,
    val contentPageFeedFragment: ContentPageFeedFragment
) {
    override fun toString(): String =
        "ContentPage(__typename=$__typename, contentPageFeedFragment=$contentPageFeedFragment)"
}
