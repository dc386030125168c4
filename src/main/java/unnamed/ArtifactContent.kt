package unnamed

/**
 * adsMetadata is the only field without a default, so every caller must supply it.
 */
data class ArtifactContent(
    val title: String? = null,
    val heroImage: Image? = null,
    val summary: List<SectionItem> = listOf(),
    val teaser: String? = null,
    val tableOfContent: List<TocEntry> = listOf(),
    val body: List<SectionItem> = listOf(),
    val sources: List<Source> = listOf(),
    val contentMetadata: ContentMetadata = ContentMetadata(),
    val adsMetadata : ArtifactAdsMetadata
)
