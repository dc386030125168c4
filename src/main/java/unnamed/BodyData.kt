package unnamed

/**
 * Only images and sourcesHtml may be absent. Title, hotspots and html are always present. [images]
 * are the interactive image URLs, as in its sibling YourBabyData.
 */
data class YourBodyData(
    val title: String,
    val images: ArrayList<String>?,
    val hotspots: List<Hotspot>,
    val html: String,
    val sourcesHtml: String?,
)
