/*
 * Bundles the parts of one artifact's content for display; every field except adsMetadata has an
 * empty or null default, so callers must always supply ads metadata.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.article.ArtifactContentMetadata
import com.fenvetix.pregbaby.api.model.article.ContentReference

data class ArtifactContent(
    val title: String? = null,
    val heroImage: Image? = null,
    val summary: List<BlockNode> = listOf(),
    val teaser: String? = null,
    val tableOfContent: List<ContentReference> = listOf(),
    val body: List<BlockNode> = listOf(),
    val sources: List<BlockNode> = listOf(),
    val contentMetadata: ArtifactContentMetadata = ArtifactContentMetadata(),
    val adsMetadata : ArtifactAdsMetadata
)
