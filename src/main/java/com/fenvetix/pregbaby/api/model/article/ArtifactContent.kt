/*
 * Bundles the displayable parts of one piece of content with its editorial and ad metadata, so one
 * object carries everything needed to render it.
 */
package com.fenvetix.pregbaby.api.model.article

import com.fenvetix.pregbaby.ui.article.ArticleElement

/**
 * Every field has a default, and the lists default to empty rather than null, so callers can
 * iterate them without checks.
 */
data class ArtifactContent(
    val title: String? = null,
    val heroImage: ArticleElement.Image? = null,
    val summary: List<ArticleElement> = emptyList(),
    val teaser: String? = null,
    val tableOfContent: List<ContentReference> = emptyList(),
    val body: List<ArticleElement> = emptyList(),
    val sources: List<ArticleElement> = emptyList(),
    val contentMetadata: ArtifactContentMetadata = ArtifactContentMetadata(),
    val adsMetadata: ArtifactAdsMetadata = ArtifactAdsMetadata()
)
