package unnamed

/**
 * One page of the baby-size images pager on the stage details screen: the image and the caption
 * (title and description) shown under it while the page is current.
 */
data class SxMetrics(
    @JvmField val imageUrl: String,
    @JvmField val title: String?,
    @JvmField val description: String?,
)
