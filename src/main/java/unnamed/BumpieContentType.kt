package unnamed

/**
 * The pages of the bumpies screen (BumpiesActivity's pager: the bumpies, then the timelapse), by
 * [pageIndex]; the screen is opened on a page by putting its index in "EXTRA.bumpieContentType".
 */
enum class BumpieContentType(val pageIndex: Int) {
    Bumpies(0),
    Timelapse(1),
}
