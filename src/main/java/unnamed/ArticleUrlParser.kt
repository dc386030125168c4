package unnamed

import android.content.Context
import android.net.Uri
import com.fenvetix.pregnancytracker.R

/**
 * Recognises links to the site's own articles and slideshows, which the app opens natively: the
 * link's host is the site's (the baby_center_base_url resource), and its first path segment is the
 * artifact's id after its kind's letter, "a" for an article and "s" for a slideshow.
 */
object ArticleUrlParser {

    private val ARTIFACT_SEGMENT = Regex("^([as])(\\d+)$")

    @JvmStatic
    fun isArticleUrl(context: Context, url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        val siteHost = Uri.parse(context.getString(R.string.baby_center_base_url)).host
        val host = uri.host
        if (host.isNullOrEmpty() || siteHost.isNullOrEmpty() || !host.equals(siteHost, ignoreCase = true)) return false
        val first = uri.pathSegments.firstOrNull() ?: return false
        return ARTIFACT_SEGMENT.matches(first)
    }

    /** The artifact the link points at; a link without an id segment gives an unknown artifact. */
    @JvmStatic
    fun parseArticleUrl(url: String): ArtifactReference {
        val match = Uri.parse(url).pathSegments.firstOrNull()?.let { ARTIFACT_SEGMENT.matchEntire(it) }
            ?: return ArtifactReference(null, url, ArtifactType.Unknown)
        val type = if (match.groupValues[1] == "s") ArtifactType.SlideShow else ArtifactType.Article
        return ArtifactReference(match.groupValues[2].toLongOrNull(), url, type)
    }
}
