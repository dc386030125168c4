package unnamed

/**
 * The player that plays a video story. Parcels carry it by name.
 */
enum class ToolsArticleType {
    /** The JW Player video player. */
    Jw,
}
