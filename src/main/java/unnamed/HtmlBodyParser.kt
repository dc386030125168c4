/*
 * Turns an HTML body into a list of BlockNode trees. A parse entry point builds a RootContext,
 * walks the body through renderChildren and renderNode, and lets each tag choose a TransitionState
 * context. withContext keeps a stack of these contexts through parent links, so pushElement always
 * attaches output to the innermost one. Once the walk ends, the root context's elements are
 * wrapped in a Container ending with EndOfContent and passed through nodeParser.process, and then
 * every post-processor runs. Tags with no built-in case go to tagHandlers, and abort throws when
 * none of them accepts the tag.
 */
package unnamed

import java.io.InputStream
import java.io.StringReader
import java.util.Locale
import com.fenvetix.pregbaby.api.model.VideoPlatform
import org.jsoup.Jsoup

/**
 * The current context lives in a field, so one instance walks one document at a time; resources is
 * handed unchanged to each tag handler.
 */
class HtmlBodyParser(
    val resources: Configuration2?,
    private val nodeParser: ContentLinkResolver,
    private val preProcessors: List<HtmlPreProcessor>,
    private val postProcessors: List<HtmlPostProcessor>,
    private val tagHandlers: List<HtmlTagHandler>,
    logger: List<Any?>,
) : Logger4 by LoggerDelegate(logger) {

    /**
     * The innermost active context, or null outside a parse, in which case pushElement fails.
     */
    private var context: TransitionState? = null

    /**
     * Logs at fatal level and then throws IllegalStateException; the Nothing return type lets
     * callers use it inside when branches.
     */
    fun abort(reason: String): Nothing {
        logFatalWithCause(TAG) { "Aborted with reason: $reason" }
        throw IllegalStateException("Aborted with reason: $reason")
    }

    /**
     * Null or empty input is returned as is; otherwise the text of every HtmlTextNode is joined in
     * document order and trimmed, e.g. "<p> a<b>b</b> </p>" gives " ab " and then "ab".
     */
    fun stripHtmlTags(html: String?): String? {
        logDebugWithCause(TAG) { "Stripping html tags" }
        if (html.isNullOrEmpty()) return html
        val doc = Jsoup.parse(html)
        return doc.nodeStream(HtmlNode::class.java).map { node ->
            if (node !is HtmlTextNode) ""
            else node.wholeText
        }.collect(EncodingUtils.joining("")).trim().also {
            logDebugWithCause(TAG) { "Stripped html tags" }
        }
    }

    /**
     * Links the new context to the previous one, runs the block, then detaches it and restores the
     * previous context, so later pushes go to the outer level again.
     */
    private inline fun withContext(context: TransitionState, block: () -> Unit) {
        val oldContext = this.context
        context.parent = oldContext
        this.context = context
        block()
        context.detach()
        this.context = oldContext
    }

    /**
     * Unlike parseHtmlText, this path runs no newline stripping and no pre-processors on the
     * input.
     */
    fun parseHtmlStream(stream: InputStream): List<BlockNode> {
        logDebugWithCause(TAG) { "Running nodeParser" }
        val context = RootContext(nodeParser)
        withContext(context) { renderChildren(nodeParser.parse(stream).body(), null) }
        logDebugWithCause(TAG) { "Running post processors" }

        // EndOfContent is always the last child, after everything rendered from the body.
        val body = Container(context.elements).apply { children.add(EndOfContent()) }
        val nodes = listOf(nodeParser.process(body))

        applyPostProcessors(nodes)
        logDebugWithCause(TAG) { "Parsing finished successfully" }
        return nodes
    }

    /**
     * Line breaks are removed rather than turned into spaces, so "a\nb" becomes "ab", and
     * non-breaking spaces become plain spaces; null input stays null.
     */
    fun parseHtmlText(text: String?): List<BlockNode> {
        logDebugWithCause(TAG) { "Parsing HTML text:\n$text" }
        var preprocessedText = text
            ?.replace("\r", "")
            ?.replace("\n", "")
            ?.replace('\u00A0', ' ') // HTML whitespace character

        logDebugWithCause(TAG) { "Running preprocessors" }
        // Pre-processors run in list order, each receiving the previous one's output.
        preProcessors.forEach {
            logDebugWithCause(TAG) { "Executing pre-processor: $it" }
            preprocessedText = it.process(preprocessedText)
        }
        logDebugWithCause(TAG) { "Running parsing phase" }

        // When the text is null or empty after pre-processing, nothing is parsed, but
        // post-processors still receive the empty list.
        val nodes: List<BlockNode> = if (preprocessedText.isNullOrEmpty()) {
            emptyList()
        } else {
            val context = RootContext(nodeParser)
            withContext(context) { renderChildren(nodeParser.parse(preprocessedText!!.byteInputStream()).body(), null) }

            val body = Container(context.elements).apply { children.add(EndOfContent()) }
            listOf(nodeParser.process(body))
        }

        logDebugWithCause(TAG) { "Running post processors" }
        applyPostProcessors(nodes)
        logDebugWithCause(TAG) { "Parsing finished successfully" }
        return nodes
    }

    /**
     * Post-processors run in list order on the same list, and their results are not used.
     */
    private fun applyPostProcessors(nodes: List<BlockNode>) {
        postProcessors.forEach {
            logDebugWithCause(TAG) { "Executing post-processor: $it" }
            it.process(nodes)
        }
    }

    /**
     * Renders the child nodes of [element], inside [newContext] when one is given.
     */
    fun renderChildren(element: HtmlElement, newContext: TransitionState?) {
        // With a context given, this re-enters itself with null inside withContext, so the
        // children's output lands in that context.
        if (newContext != null) {
            withContext(newContext) { renderChildNodes(element, this) }
        } else {
            element.childNodes().forEach { child ->
                when (child) {
                    is HtmlCommentNode -> Unit
                    is HtmlElement -> renderNode(child)
                    is HtmlTextNode -> {
                        val text = child.wholeText
                        // Empty text is dropped, and whitespace-only text is dropped only when
                        // both neighbours are <br> elements; " " in "<br> <br>" is skipped but
                        // kept in "a<br> ".
                        if (
                            text.isNotEmpty()
                            && (
                                text.trim().isNotEmpty()
                                || !isLineBreak(child.nextSibling())
                                || !isLineBreak(child.previousSibling())
                            )
                        ) {
                            // The text is pushed untrimmed, with its surrounding whitespace.
                            pushElement(TextValue2(child.wholeText))
                        }
                    }
                    else -> abort("Unsupported child node: $child")
                }
            }
        }
    }

    private fun renderNode(element: HtmlElement) {
        val tagName = element.tagName()
        when (tagName) {
            "h1", "h2", "h3", "h4", "h5", "h6" -> {
                // The level is the digit after "h", e.g. "h3" gives 3.
                val level = tagName.substring(1).toInt()
                // Only h2 falls back to a slug when its id is empty; other levels keep an empty
                // id. Example slug: "Week 5: Growth!" gives "week-5-growth".
                val id = element.attr("id").takeIf {
                    level != 2 || it.isNotEmpty()
                } ?: element.text().lowercase(Locale.ROOT)
                    .filter { it.isLetterOrDigit() || it == ' ' }
                    .replace(' ', '-')
                renderChildren(element, MarkdownHeader(id, level))
            }
            "strike", "del", "s" -> { renderChildren(element, Strikethrough()) }
            "u" -> { renderChildren(element, Underline()) }
            "em", "i" -> { renderChildren(element, Italic()) }
            "strong", "b" -> { renderChildren(element, Bold()) }
            "p" -> { renderChildren(element, HtmlParagraph()) }
            "center" -> { renderChildNodes(element, this) }
            "ul" -> { renderChildren(element, ListContainer(false)) }
            "ol" -> { renderChildren(element, ListContainer(true)) }
            "li" -> {
                // Unordered items get -1 here but are still wrapped in OrderedListItem.
                val idx = listItemNumber(element)
                renderChildren(element, OrderedListItem(idx))
            }
            "div" -> renderDiv(element)
            "blockquote" -> {
                if (element.className() == "quote") {
                    renderQuote(element)
                } else {
                    // An empty cite attribute becomes null.
                    renderChildren(element, BlockQuote(element.attr("cite").takeIf { it.isNotEmpty() }))
                }
            }
            "hr" -> {
                val type = when (element.className()) {
                    "dotted" -> ThematicBreakType.Dotted
                    "dashed" -> ThematicBreakType.Dashed
                    else -> ThematicBreakType.Default
                }
                pushElement(ThematicBreakBlock(type))
            }
            "span" -> {
                // A span without a class adds no context and renders its children in place.
                when (element.className()) {
                    "citation" -> renderChildren(element, Citation())
                    "" -> renderChildNodes(element, this)
                    else -> renderDefaultTag(element)
                }
            }
            "sub" -> { renderChildren(element, Subscript()) }
            "sup" -> { renderChildren(element, Superscript()) }
            "a" -> {
                val href = element.absUrl("href")
                // Without an href, children render with no link context. Class names must match
                // exactly; both "linkBtn_" and "linkBtn_ cta" give full-width buttons, and any
                // other class gives a Clickable.
                val newContext = if (href.isEmpty()) null else when (element.className()) {
                    "linkBtn_" -> Button(href, ButtonType.DefaultFullWidth)
                    "linkBtn_ cta" -> Button(href, ButtonType.DefaultFullWidth)
                    "linkBtn_ inline" -> Button(href, ButtonType.Default)
                    "linkBtn_ promo" -> Button(href, ButtonType.Promo)
                    "linkBtn_ secondary" -> Button(href, ButtonType.Secondary)
                    else -> Clickable(href)
                }
                renderChildren(element, newContext)
            }
            "img" -> {
                val src = element.absUrl("src")
                // An img with an empty src is dropped. Non-numeric sizes such as "100px" become
                // null.
                if (src.isNotEmpty()) {
                    val alt = element.attr("alt")
                    val width = element.attr("width").toIntOrNull()
                    val height = element.attr("height").toIntOrNull()
                    pushElement(ImageBlock(width, height, src, alt))
                }
            }
            "br" -> renderBr(element)
            else -> renderDefaultTag(element)
        }
    }

    private fun renderBr(element: HtmlElement) {
        // Inside a <p> a <br> is a plain newline; elsewhere its neighbouring <br> tags decide the output.
        val parent = element.parent()
        if (parent == null || parent.tagName() != "p") {
            // A run of <br> tags is collapsed onto its first tag. For "<br><br><br>" outside a
            // <p>, the first pushes LineBreak and the other two push nothing; a lone <br> pushes
            // "\n".
            when {
                isLineBreak(element.previousSibling())
                    || (isLineBreak(element.previousElementSibling())
                        && element.previousSibling().let { it is HtmlTextNode && it.wholeText.trim().isEmpty() }) -> {}
                isLineBreak(element.nextSibling()) -> pushElement(LineBreak)
                isLineBreak(element.nextElementSibling())
                    && element.nextSibling().let { it is HtmlTextNode && it.wholeText.trim().isEmpty() } ->
                    pushElement(LineBreak)
                else -> pushElement(TextValue2("\n"))
            }
        } else {
            pushElement(TextValue2("\n"))
        }
    }

    /**
     * Only elements with class quoteText are rendered inside the quote. The first "attribution"
     * element supplies just its text as the citation, and other children are skipped.
     */
    private fun renderQuote(element: HtmlElement) {
        val quoteTexts = element.getElementsByClass("quoteText")
        if (quoteTexts.isEmpty()) {
            renderDefaultTag(element)
            return
        }
        val attribution = element.getElementsByClass("attribution").firstOrNull()
        val quoteNewContext = BlockQuote(attribution?.text())

        withContext(quoteNewContext) {
            for (child in quoteTexts) {
                renderChildNodes(child, this)
            }
        }
    }

    private fun renderDiv(element: HtmlElement) {
        require(element.tagName() == "div")
        val className = element.className()
        // Content marked as hidden for the app is skipped entirely.
        if (className.contains("hideForBcApp")) return
        // Class names are compared as whole strings, so "note extra" falls to the default
        // handling.
        when (className) {
            "" -> {
                if (element.attr("data-transform") == "expandablePanel") {
                    renderChildren(
                        element,
                        ItemCollector(element.attr("data-symptom-id").toLongOrNull()),
                    )
                } else {
                    renderChildren(element, HtmlParagraph())
                }
            }
            "center" -> renderChildNodes(element, this)
            "embeddedImage" -> {
                // All caption texts are joined with spaces; with none, the image renders without
                // an ImageCredit wrapper. The caption text is not rendered itself.
                val title = element.getElementsByClass("caption").stream()
                    .map { it.text() }
                    .collect(EncodingUtils.joining(" "))
                    .takeIf { it.isNotEmpty() }
                val newContext = title?.let { ImageCredit(title) }
                if (newContext != null) {
                    withContext(newContext) { renderEmbeddedImage(element, this) }
                } else {
                    renderEmbeddedImage(element, this)
                }
            }
            "embeddedImage bodyVideo" -> {
                // A div without a video id falls back to the tag handlers.
                element.attr("data-jw-video-id")
                    .takeIf { it.isNotEmpty() }
                    ?.let { pushElement(Video2(it, VideoPlatform.Jw)) }
                    ?: renderDefaultTag(element)
            }
            "imgDivider" -> {
                // A leaf divider needs exactly one child element and a first span with class
                // dividerLeaf; anything else goes to the tag handlers.
                val childCount = if (element.childNodeSize() == 0) 0 else element.childrenSize()
                if (childCount == 1 && element.getElementsByTag("span").firstOrNull()?.className() == "dividerLeaf") {
                    pushElement(ThematicBreakBlock(ThematicBreakType.Leaf))
                } else {
                    renderDefaultTag(element)
                }
            }
            "FDimage" -> renderChildNodes(element, this)
            "spacer" -> renderChildNodes(element, this)
            "spacerLg" -> renderChildNodes(element, this)

            "stageSection" -> renderChildNodes(element, this)
            "stageSectionDivider sectionDivider" -> renderChildNodes(element, this)
            "FDblock" -> renderChildren(element, HtmlParagraph())
            "quote" -> renderQuote(element)
            "note" -> renderChildren(element, HtmlParagraph())
            "takeaways" -> renderChildren(element, Takeaways())
            else -> { renderDefaultTag(element) }
        }
    }

    private fun renderDefaultTag(tag: HtmlElement) {
        val tagName = tag.tagName()
        val attributes = tag.attributes().associate { it.key to it.value }
        // The getter handed to handlers returns the tag's opening from debugDescription.
        val handler = object : InnerHtmlGetter {
            override fun innerHtml(): String = tag.debugDescription()
        }
        logInfo(TAG) { "Handling tag <$tagName> with attributes: $attributes" }
        // Handlers are asked lazily in list order, and the first non-null result wins. An
        // IgnoreChildren result with ignore false renders the children in place, and with ignore
        // true it drops the element and its contents. An Abort result or no result throws.
        tagHandlers.asSequence().map {
            it.create(resources, tagName, attributes, handler)
        }.filterNotNull().firstOrNull()?.let {
            when (it) {
                is ProcessResult.IgnoreChildren -> if (!it.ignore) { renderChildNodes(tag, this) }
                is ProcessResult.Abort -> abort("Unsupported tag <${tag.tagName()}> with attributes: ${tag.attributes()}")
            }
            return
        }
        abort("Unsupported tag <$tagName> with attributes: $attributes")
    }

    fun pushElement(element: BlockNode) {
        // With no active context, error throws IllegalStateException.
        context?.attach(element) ?: error("No html context to push new element: $element")
    }

    companion object {
        /**
         * The single tag used by every log call in this class.
         */
        private const val TAG = "ParentPortal"

        /**
         * The tag's opening as the logs show it: its name and its data- attributes, e.g.
         * `<div data-jw-video-id="abc">`.
         */
        private fun HtmlElement.debugDescription(): String =
            attributes().filter { it.key.startsWith("data-") }
                .joinToString(separator = "", prefix = "<" + tagName(), postfix = ">") { " " + it.key + "=\"" + it.value + "\"" }

        /**
         * Renders the children with no new context, so their output joins whatever context is
         * current.
         */
        private fun renderChildNodes(el: HtmlElement, printer: HtmlBodyParser) {
            printer.renderChildren(el, null)
        }

        /**
         * Every img descendant, at any depth, goes through renderNode; all other content of the
         * element is ignored.
         */
        private fun renderEmbeddedImage(el: HtmlElement, printer: HtmlBodyParser) {
            el.getElementsByTag("img").forEach { printer.renderNode(it) }
        }
    }
}

/**
 * Only an element named br counts; null and text nodes give false.
 */
fun isLineBreak(node: HtmlNode?): Boolean = node is HtmlElement && node.tagName() == "br"

/**
 * Returns the number of an ordered list item, or -1 when the item is not inside an ordered list.
 */
fun listItemNumber(item: HtmlElement): Int {
    // Walks up to the nearest ul or ol ancestor, which alone decides whether the item is numbered.
    var list: HtmlElement? = item.parent()
    while (list != null) {
        val name = list.tagName()
        if (name == "ul" || name == "ol") {
            break
        }
        list = list.parent()
    }
    if (list == null || list.tagName() == "ul") {
        return -1
    }
    // An explicit value attribute overrides the counting.
    val value = item.attr("value").toIntOrNull()
    if (value != null) {
        return value
    }
    // Finds the nearest preceding li sibling and skips other elements between them.
    var previousItem: HtmlElement? = null
    var sibling = item.previousElementSibling()
    while (sibling != null) {
        if (sibling.tagName() == "li") {
            previousItem = sibling
            break
        }
        sibling = sibling.previousElementSibling()
    }
    if (previousItem != null) {
        // The count is recursive, so an earlier value shifts the items after it: with start="3",
        // the items li, li value="10", li are numbered 3, 10, 11.
        return listItemNumber(previousItem) + 1
    }
    // The first item takes the list's start attribute, or 1 when it is missing or not a number.
    return list.attr("start").toIntOrNull() ?: 1
}
