package unnamed

/**
 * The kind of an article page: a standard article, a slide show, or one the app doesn't know.
 */
enum class ContentType {
    Article,
    SlideShow,
    Unknown,
}
