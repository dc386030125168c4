package unnamed

/**
 * The content collection landing screen's state (ContentCollectionViewModel's): the loaded
 * collection ([data]) and the web link it is shared by, when it has one ([shareUrl]).
 */
data class LandingState(
    val data: ContentCollection,
    val shareUrl: String?,
)
