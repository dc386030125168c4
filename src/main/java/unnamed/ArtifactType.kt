package unnamed

/**
 * The kind of content an artifact reference opens: an article, a slide show, or one of unknown
 * kind (a bookmark, a collection item without content). Parcels store it by name.
 */
enum class ArtifactType {
    Article,
    SlideShow,
    Unknown
}
