package unnamed

/**
 * Hotspot entries and sourcesHtml may be null; equality compares all five fields. [images] are
 * the interactive image URLs (as the stage page JSON names interactiveImageUrl).
 */
data class YourBabyData(
    val title: String,
    val images: ArrayList<String>,
    val hotspots: List<Hotspot?>,
    val html: String,
    val sourcesHtml: String?
)
