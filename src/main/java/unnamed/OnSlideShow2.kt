/*
 * Data holder for an id, optional content page and slide show.
 */
package unnamed

data class OnSlideShow2(val id: Int, val contentPage: ContentPage?, val slideShow: SlideShow?) {
    override fun toString(): String {
        return "OnSlideShow(id=$id, contentPage=$contentPage, slideShow=$slideShow)"
    }
}
