/*
 * Holds an artifact's ad settings. By default ads are enabled and there is no targeting.
 */
package com.fenvetix.pregbaby.api.model.article

data class ArtifactAdsMetadata(
    val adsDisabled: Boolean = false,
    val targeting: Map<String, List<String>> = emptyMap(),
)
