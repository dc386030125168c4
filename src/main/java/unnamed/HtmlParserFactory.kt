package unnamed

/**
 * Makes the article HTML parsers of the native article screen (NativeArticleParser): each parser
 * gets the default setup (its links resolve through [contextHolder] and [dataHolder]), then
 * [extraSetup] when one is given.
 */
class HtmlParserFactory(
    val callback: ControllerCallback,
    val contextHolder: ContextHolder,
    val dataHolder: DataHolder,
    val extraSetup: ((HtmlParserBuilder) -> Unit)?,
) {
    fun defaultSetup(builder: HtmlParserBuilder) {
        builder.linkResolver = ContentLinkResolver(contextHolder, dataHolder)
    }

    /** A parser for one article, configured by [config] (its name for the logs and base URL). */
    fun createParser(config: Configuration2): HtmlBodyParser {
        val builder = HtmlParserBuilder(callback.environment)
        defaultSetup(builder)
        extraSetup?.invoke(builder)
        return HtmlBodyParser(
            config,
            builder.linkResolver ?: ContentLinkResolver(contextHolder, dataHolder),
            builder.elementHandlers,
            builder.textHandlers,
            builder.nodeFilters,
            builder.nodeTransformers,
        )
    }
}
