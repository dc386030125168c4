/*
 * Holds a type name and a content page feed fragment, with equality, hash and text all built from
 * both fields.
 */
package unnamed

class ContentPage2(val __typename: String, private val contentPageFeedFragment: ContentPageFeedFragment) {
    override fun equals(other: Any?): Boolean =
        this === other || other is ContentPage2 && __typename == other.__typename && contentPageFeedFragment == other.contentPageFeedFragment

    /**
     * Uses the usual multiply-by-31 combination, so two pages that are equal also hash equal.
     */
    override fun hashCode(): Int = (__typename.hashCode() * 31 + contentPageFeedFragment.hashCode())

    override fun toString(): String = "ContentPage(__typename=$__typename, contentPageFeedFragment=$contentPageFeedFragment)"
}
