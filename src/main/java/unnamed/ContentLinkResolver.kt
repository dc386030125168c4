package unnamed

import java.io.InputStream
import org.jsoup.Jsoup
import org.jsoup.nodes.Document

/**
 * The article HTML parser's link step (HtmlBodyParser, set up by HtmlParserFactory): [parse] reads
 * an article body's HTML, and [process] resolves the links of the parsed blocks to in-app
 * destinations: a link to one of the site's own articles or slideshows (ArticleUrlParser, against
 * [contextHolder]'s context) is recorded in [dataHolder] as the artifact it opens.
 */
class ContentLinkResolver(
    @JvmField val contextHolder: ContextHolder,
    @JvmField val dataHolder: DataHolder,
) {
    /** The document of the last [parse]; HtmlBodyParser renders its body. */
    var document: Document? = null
        private set

    /** Parses the HTML of [stream] (UTF-8); links stay as written. */
    fun parse(stream: InputStream): Document =
        Jsoup.parse(stream, "UTF-8", "").also { document = it }

    /** Resolves the links of [body] and of every block inside it; returns [body]. */
    fun process(body: Container): BlockNode {
        resolve(body)
        return body
    }

    private fun resolve(node: BlockNode) {
        for (element in node.elements) {
            val url = when (element) {
                is Clickable -> element.url
                is Button -> element.url
                else -> null
            }
            if (url != null && ArticleUrlParser.isArticleUrl(contextHolder.context, url)) {
                dataHolder.put(url, ArticleUrlParser.parseArticleUrl(url))
            }
        }
        if (node is Container) {
            node.content.forEach { resolve(it) }
        }
    }
}
