package unnamed

/**
 * Only images and sourcesHtml may be absent. Title, hotspots and html are always present.
 */
data class YourBodyData(
    val title: String,
    val images: ArrayList<ResourceImage>?,
    val hotspots: List<Hotspot>,
    val html: String,
    val sourcesHtml: String?,
)
