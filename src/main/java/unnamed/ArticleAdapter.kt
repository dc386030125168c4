package unnamed

import android.content.Context
import com.fenvetix.abtests.RemoteConfig
import com.fenvetix.pregbaby.api.model.article.Artifact
import com.fenvetix.pregbaby.api.model.article.ContentReference
import com.fenvetix.pregbaby.api.model.article.RelatedArtifact

/**
 * The native article screen's list (NativeArticleFragment, and ListItemBuilderAdapter's mode 4 that
 * nests it): the article's rows, with the screen's callbacks for links, image CTAs, the table of
 * contents, related articles, videos, the sources section, roundup products, slide specs and
 * symptom logging. [owner] scopes the rows' work to the view's lifecycle; the advisory board and
 * disclaimer strings fill the article's footer rows.
 */
class ArticleAdapter(
    context: Context,
    val owner: LifecycleOwner2,
    val config: RemoteConfig,
    val boardDisclaimer: String,
    val boardUrl: String,
    val editorialProcessUrl: String,
    val disclaimerUrl: String,
    val onLinkClick: (Context, String) -> Unit,
    val onImageCtaClick: (String) -> Unit,
    val onTableOfContentToggle: () -> Unit,
    val onTableOfContentItemClick: (ContentReference) -> Unit,
    val onRelatedArticleClick: (RelatedArtifact) -> Unit,
    val onVideoClick: (StoryType, String, TrackingMetadata) -> Unit,
    val onSourcesToggle: () -> Unit,
    val onClickProductAddToRegistry: (Artifact.SlideShow.Slide, Retailer2) -> Unit,
    val onClickProductBuy: (Artifact.SlideShow.Slide, Retailer2) -> Unit,
    val onSlideSpecsToggle: (Long) -> Unit,
    val onClickLogSymptom: (SymptomItem2, String) -> Unit,
    val createFieldInfo: ((Any?) -> Any?)? = null,
) : BaseDiffAdapter(context) {

    /** The spacing and divider setup in force while a host adapter appends this adapter's rows. */
    var itemConfig: ItemConfig? = null

    override fun registerFactories(factories: ViewFactoryMap) {
    }

    override fun buildItems(obj: MutableList<ListItem5>, reminder: Any) {
        appendItems(obj, true, reminder as List<*>)
    }

    /**
     * Appends the article's rows in [content] to [builder]; [withHeader] false leaves out the
     * first (header) row, which a host adapter shows itself.
     */
    fun appendItems(builder: MutableList<ListItem5>, withHeader: Boolean, content: List<*>) {
        val rows = if (withHeader) content else content.drop(1)
        for (item in rows) {
            builder.add(item as ListItem5)
        }
    }

    /** Takes [items] out of the shown list; [animate] false submits without item animations. */
    fun removeItems(items: List<*>, animate: Boolean, payload: Any?) {
        val remaining = currentList.filterNot { it in items }
        submitList(remaining)
    }

    /** Shows [items] (the list without its slideshow header row), then runs [callback]. */
    fun removeSlideshowHeader(items: List<*>, payload: Any?, callback: Runnable?) {
        submitList(items, callback)
    }
}
