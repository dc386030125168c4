package unnamed

/** What a content card shows: its [title], [description] and the [imageUrl] of its picture, if any. */
data class CardContent(
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val imageUrl: String?,
)
