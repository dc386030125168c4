/*
 * Pairs a type name with a slideshow fragment as a value: equality and hash use both fields, and
 * toString prints the type name under the key __typename.
 */
package unnamed

class OnSlideShow(
    val typename: String,
    val slideshowFragment: SlideshowFragment
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OnSlideShow) return false

        return typename == other.typename &&
                slideshowFragment == other.slideshowFragment
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + slideshowFragment.hashCode()
        return result
    }

    override fun toString(): String =
        "OnSlideShow(__typename=$typename, slideshowFragment=$slideshowFragment)"
}
