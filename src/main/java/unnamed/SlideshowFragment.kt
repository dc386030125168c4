/*
 * Value holder pairing an id with an optional content page and slideshow, with equality, hashing
 * and text built over all three fields.
 */
package unnamed

class SlideshowFragment(
    val id: Int,
    val contentPage: ContentPage7?,
    val slideShow: SlideShow?
) : DataModel {
    override fun equals(any: Any?): Boolean {
        if (this === any) return true
        if (any !is SlideshowFragment) return false
        val that = any
        if (id != that.id) return false
        if (contentPage != that.`contentPage`) return false
        if (slideShow != that.slideShow) return false
        return true
    }

    override fun hashCode(): Int {
        var i = id.hashCode()
        // Null fields contribute 0, so equal instances hash equally under the 31-multiplier
        // scheme.
        i = i * 31 + (if (contentPage == null) 0 else contentPage.hashCode())
        return i * 31 + (if (slideShow == null) 0 else slideShow.hashCode())
    }

    override fun `toString`(): String {
        return "SlideshowFragment(id=" + id + ", contentPage=" + contentPage + ", slideShow=" + slideShow + ')'
    }
}
