/*
 * Pairs a type name string with a PollContentPage and gives them value equality, where both must
 * match for equals. The hash is typename.hashCode() * 31 plus the page's hash, wrapping on Int
 * overflow.
 */
package unnamed

class ContentPage(val typename: String, val pollContentPage: PollContentPage) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentPage) return false
        if (!(typename == other.typename)) return false
        if (!(pollContentPage == other.pollContentPage)) return false
        return true
    }

    override fun hashCode(): Int {
        var i = (typename.hashCode() * 31)
        i = (i + pollContentPage.hashCode())
        return i
    }

    override fun toString(): String {
        return "ContentPage(__typename=$typename, pollContentPage=$pollContentPage)"
    }
}
