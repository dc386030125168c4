/*
 * Data holder pairing a type name with a feed fragment, with a shortened toString.
 */
package unnamed

data class ContentPage9(
    val typename: String,
    val feedFragment: ContentPageFeedFragment
) {
    override fun toString(): String =
        "ContentPage(__typename=$typename, contentPageFeedFragment=$feedFragment)"
}
