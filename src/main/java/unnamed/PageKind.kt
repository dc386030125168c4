package unnamed

/** The kind of content page a preview opens: an article, a slide show, or one the app does not know. */
enum class PageKind {
    Article,
    SlideShow,
    Unknown,
}
