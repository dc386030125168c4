package unnamed

/**
 * Represents metadata in the artifact specific to Ads.
 * @param adsDisabled Whether ads are disabled.
 * @param targeting Map of targeting parameters from artifact.
 */
data class ArtifactAdsMetadata(
    val adsDisabled: Boolean = false,
    val targeting: Map<String, Any?> = emptyMap(),
)
