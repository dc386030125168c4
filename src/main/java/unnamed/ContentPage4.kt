/*
 * Value holder pairing a __typename string with a ContentPageFeedFragment.
 */
package unnamed

class ContentPage4(
        val __typename: String,
        val contentPageFeedFragment: ContentPageFeedFragment
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is ContentPage4) {
            return (__typename == other.__typename
                    && contentPageFeedFragment == other.contentPageFeedFragment)
        }
        return false
    }

    override fun hashCode(): Int {
        var result = __typename.hashCode()
        // Mixes both field hashes with the multiplier 31, so objects that equals treats as equal
        // get the same hash.
        result = 31 * result + contentPageFeedFragment.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name is ContentPage, not the class name.
        return "ContentPage(__typename=$__typename, contentPageFeedFragment=${contentPageFeedFragment})"
    }

}
