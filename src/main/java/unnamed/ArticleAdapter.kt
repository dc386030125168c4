package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.fenvetix.abtests.RemoteConfig
import com.fenvetix.pregbaby.api.model.article.Artifact
import com.fenvetix.pregbaby.api.model.article.ContentReference
import com.fenvetix.pregbaby.api.model.article.RelatedArtifact
import com.fenvetix.pregnancytracker.R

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
    val onLinkClick: (Context, String) -> Any?,
    val onImageCtaClick: (String) -> Any?,
    val onTableOfContentToggle: () -> Any?,
    val onTableOfContentItemClick: (ContentReference) -> Any?,
    val onRelatedArticleClick: (RelatedArtifact) -> Any?,
    val onVideoClick: (StoryType, String, TrackingMetadata) -> Any?,
    val onSourcesToggle: () -> Any?,
    val onClickProductAddToRegistry: (Artifact.SlideShow.Slide, Retailer2) -> Any?,
    val onClickProductBuy: (Artifact.SlideShow.Slide, Retailer2) -> Any?,
    val onSlideSpecsToggle: (Long) -> Any?,
    val onClickLogSymptom: (SymptomItem2, String) -> Any?,
    val createFieldInfo: ((Any?) -> Any?)? = null,
) : BaseDiffAdapter(context) {

    /** The spacing and divider setup in force while a host adapter appends this adapter's rows. */
    var itemConfig: ItemConfig? = null

    override fun registerFactories(factories: ViewFactoryMap) {
        factories.register(
            intArrayOf(R.layout.view_holder_article_text, R.layout.view_holder_article_related_articles_header),
            ArticleTextItem::Holder
        )
        factories.register(intArrayOf(R.layout.view_holder_article_image), ArticleImageItem::Holder)
        // Runs before this class's properties are set: the click callback is read at click time.
        factories.register(intArrayOf(R.layout.view_holder_article_related_article)) { view ->
            ItemViewHolder2(view) { related: Any? -> onRelatedArticleClick(related as RelatedArtifact) }
        }
    }

    /**
     * The rows of [article]: its hero image and its summary's paragraphs, its body's paragraphs, then its
     * [related] content (RelatedArticlesQuery's pages) under the related articles heading, each row a tap
     * that opens the page.
     */
    fun articleRows(article: MediaResource, related: List<*>?): List<ListItem5> {
        val rows = mutableListOf<ListItem5>()
        article.source.heroImage?.let { rows.add(ArticleImageItem(ImageBlock(it.width, it.height, it.url, it.altText.orEmpty()))) }
        appendBody(article.source.summary, rows, onLinkClick)
        appendBody(article.source.body, rows, onLinkClick)
        val pages = related.orEmpty().filterIsInstance<RelatedContentData>()
        if (pages.isNotEmpty()) {
            rows.add(ArticleTextItem(context.getString(R.string.native_article__related_articles__title),
                R.layout.view_holder_article_related_articles_header))
        }
        // A page's link is its first mapped url, made absolute against the site (the graph's endpoints).
        val endpoints = if (pages.isEmpty()) null else App.appComponent.providerJ.get() as Analytics2
        pages.forEachIndexed { index, page ->
            val mappings = page.urlMappings?.mapNotNullTo(ArrayList()) { (it as UrlMapping?)?.urlMapping }
            val url = ContentUrls.resolveFirstUrl(endpoints!!, mappings).orEmpty()
            val type = if (page.pageType == ContentPageType.SlideShow) ArtifactType.SlideShow else ArtifactType.Article
            val artifact = RelatedArtifact(page.id.toLong(), url, page.imgUrlMain, page.title.orEmpty(), page.teaser, type)
            rows.add(ContentItem3(CardContent(page.title, page.teaser, page.imgUrlMain), artifact, index < pages.size - 1))
        }
        return rows
    }

    /** [reminder]: the article's rows, or its loaded content (ContentWithProgressFragment hands on the ContentEvent). */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val rows = if (data is ContentEvent) articleRows(data.content.value as MediaResource, data.related) else data as List<*>
        appendItems(listBuilder, true, rows)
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

    companion object {
        /**
         * A paragraph or heading of the parsed body (a Container the parser closed for it) becomes one
         * text row; other containers (and a paragraph holding an image) are walked for theirs, loose
         * text runs make a row of their own and an image a row of its own. The stage details tabs
         * (BaseItemFactory.addArticleContent) list their page's body with it too.
         */
        @JvmStatic
        fun appendBody(nodes: List<BlockNode>, rows: MutableList<ListItem5>, onLinkClick: (Context, String) -> Any?) {
            var loose = SpannableStringBuilder()
            fun flushLoose() {
                if (loose.isNotBlank()) rows.add(ArticleTextItem(loose.trim(), R.layout.view_holder_article_text))
                loose = SpannableStringBuilder()
            }
            for (node in nodes) {
                when {
                    node is TextValue2 || node === LineBreak -> loose.append(textOf(node, onLinkClick))
                    node is ImageBlock -> {
                        flushLoose()
                        rows.add(ArticleImageItem(node))
                    }
                    node is Container && node.elements.any { it is HtmlParagraph || it is MarkdownHeader } && !hasImage(node) -> {
                        flushLoose()
                        val text = textOf(node, onLinkClick).trim()
                        if (text.isNotEmpty()) rows.add(ArticleTextItem(text, R.layout.view_holder_article_text))
                    }
                    node is Container -> {
                        flushLoose()
                        appendBody(node.content, rows, onLinkClick)
                    }
                    else -> flushLoose()
                }
            }
            flushLoose()
        }

        private fun hasImage(node: BlockNode): Boolean =
            node is ImageBlock || (node is Container && node.content.any { hasImage(it) })

        /** The text of [node]; a run inside a link (its Clickable context) taps through onLinkClick. */
        private fun textOf(node: BlockNode, onLinkClick: (Context, String) -> Any?): CharSequence = when (node) {
            is TextValue2 -> {
                val link = node.elements.firstNotNullOfOrNull { it as? Clickable }
                if (link == null) node.text else SpannableString(node.text).apply {
                    setSpan(CallbackClickableSpan(link.url, null, null, onLinkClick), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            LineBreak -> "\n"
            is Container -> node.content.fold(SpannableStringBuilder()) { text, child -> text.append(textOf(child, onLinkClick)) }
            else -> ""
        }
    }
}
