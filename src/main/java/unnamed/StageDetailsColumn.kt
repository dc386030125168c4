package unnamed

/**
 * One column of a stage page as [StageDetailsRepository.buildStageDetails] builds it: its [label],
 * the page's [artifactId] and [title], the parsed [content] of the column's HTML, its [sources]
 * (the default sources first) and the [ads] metadata (targeting with the column's content type).
 */
data class StageDetailsColumn(
    val label: StageDetailLabel,
    val artifactId: Long,
    val title: String,
    val content: List<BlockNode>,
    val sources: List<BlockNode>,
    val ads: ArtifactAdsMetadata,
)
