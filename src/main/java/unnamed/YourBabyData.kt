package unnamed

/**
 * Hotspot entries and sourcesHtml may be null; equality compares all five fields.
 */
data class YourBabyData(
    val title: String,
    val images: ArrayList<ResponseBody>,
    val hotspots: List<Hotspot?>,
    val html: String,
    val sourcesHtml: String?
)
