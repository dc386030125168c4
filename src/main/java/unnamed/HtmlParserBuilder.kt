package unnamed

/**
 * The parts of an article HTML parser as its factory and the article parser set them up:
 * [environment] is the host callback's environment, [linkResolver] resolves the body's links,
 * [elementHandlers] run on the raw HTML first, [textHandlers] on the parsed blocks last,
 * [nodeFilters] take the tags the parser does not render itself and [nodeTransformers] are the
 * parser's loggers.
 */
class HtmlParserBuilder(val environment: Any?) {
    var linkResolver: ContentLinkResolver? = null
    val elementHandlers: MutableList<HtmlPreProcessor> = ArrayList()
    val textHandlers: MutableList<HtmlPostProcessor> = ArrayList()
    val nodeFilters: MutableList<HtmlTagHandler> = ArrayList()
    val nodeTransformers: MutableList<Any?> = ArrayList()
}
